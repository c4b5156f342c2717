/*
 * Drives the anchor list screen through Robolectric against the test server's anchor data. Each
 * test opens the activity, runs the main looper so queued replies bind, then calls the activity's
 * refresh, load-more and click callbacks directly. It checks both the adapter's rows and how many
 * requests of each page were sent. Server state is edited before opening or between steps to
 * produce duplicate entries, failed replies, a short last page and an empty list.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.ui.main.adapter.MainListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

/** The anchor list pages, refreshes, shows an empty view and opens an entry. */
public class MainListActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards delivers the first page's reply, so callers already see page one bound.
     */
    private MainListActivity open() {
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The rows are read straight from the adapter, so the cast holds only while the recycler uses
     * MainListAdapter.
     */
    private List<HomeListBean.HomeDataDtosBean> shown(MainListActivity activity) {
        return ((MainListAdapter) activity.mMainListRecycler.getAdapter()).getData();
    }

    @Test
    public void opensPageOneRefreshesLoadsMoreAndOpensAnEntry() {
        MainListActivity activity = open();
        // 20 matches the pageSize sent in every list request.
        assertEquals(20, shown(activity).size());

        activity.onRefresh();
        // Opening already sent page 1 once, so a refresh asks for page 1 again rather than the
        // next page.
        assertEquals(2, count("GET /channel/anchorList?pageNum=1&pageSize=20"));

        activity.onLoadMoreRequested();
        // 20 + 10 = 30: page two adds ten rows.
        assertEquals(30, shown(activity).size());
        assertEquals(1, count("GET /channel/anchorList?pageNum=2&pageSize=20"));

        // Only a position is passed, with null adapter and view; 25 falls on a page-two row.
        activity.onItemClick(null, null, 25);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shown(activity).get(25).customerId, next.getStringExtra("customerId"));
    }

    @Test
    public void loadMoreSkipsShownEntriesAndStopsAfterTheLastPage() {
        JSONArray anchors = server.state().getJSONArray("anchors");
        // Copies of entries 18 and 19 are inserted at 20 and 21, so page two begins with two rows
        // page one already showed.
        anchors.add(20, anchors.get(18));
        anchors.add(21, anchors.get(19));
        MainListActivity activity = open();

        activity.onLoadMoreRequested();
        // Page two now carries 12 entries, and 20 + 12 − 2 duplicates = 30.
        assertEquals(30, shown(activity).size());

        // page 2 was the last (lastPageType 1): the page number stays
        activity.onLoadMoreRequested();
        // Because the page number stays at 2, the second load-more asks for page 2 again.
        assertEquals(2, count("GET /channel/anchorList?pageNum=2&"));
        assertEquals(0, count("GET /channel/anchorList?pageNum=3&"));
    }

    /** Scrolls away and back to the last of the first page's 20 entries, as a user does. */
    private void scrollToTheEnd(MainListActivity activity) {
        for (int position : new int[]{0, 10, 19}) {
            activity.mMainListRecycler.scrollToPosition(position);
            // Idling after each scroll lets layout and any load-more it triggers run before the
            // next scroll.
            idle();
        }
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndAPageWithNoListEndsPaging() {
        // replies reach the real main thread, where a throwing onNext is a crash
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors RxJava routes to its global handler, so a throwing subscriber shows up
        // in the list instead of going unseen.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // A null handler puts AndroidSchedulers.mainThread() back on its default main-looper
        // scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        MainListActivity activity = open();
        server.state().put("fail", JSON.parseObject("{\"channel/anchorList\":{\"code\":7,\"message\":\"busy\"}}"));
        scrollToTheEnd(activity);
        // One failed page-2 request, and nothing was added.
        assertEquals(1, count("GET /channel/anchorList?pageNum=2&"));

        server.state().remove("fail");
        // Removes entries 20 to 29, so page 2 now replies with an empty list.
        server.state().getJSONArray("anchors").subList(20, 30).clear();
        scrollToTheEnd(activity);
        // The failed page is asked for again on the next scroll to the end.
        assertEquals(2, count("GET /channel/anchorList?pageNum=2&"));
        scrollToTheEnd(activity);
        // After the empty page no further request is sent, and the first 20 rows stay.
        assertEquals(2, count("GET /channel/anchorList?pageNum=2&"));
        assertEquals(20, shown(activity).size());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void anEmptyReplyShowsTheEmptyViewWhoseTapReloads() {
        server.state().put("anchors", new JSONArray());
        MainListActivity activity = open();
        // With no anchors, the single item is the empty view.
        assertEquals(1, activity.mMainListRecycler.getAdapter().getItemCount());

        // The empty view is child 0; its tap sends page 1 once more.
        activity.mMainListRecycler.getChildAt(0).performClick();
        assertEquals(2, count("GET /channel/anchorList?pageNum=1&"));
    }

    @Test
    public void anErrorToastsTheServersMessage() {
        server.state().put("fail", JSON.parseObject("{\"channel/anchorList\":{\"code\":7,\"message\":\"busy\"}}"));
        MainListActivity activity = open();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // After the error the refresh spinner has been stopped.
        assertEquals(false, activity.mLayoutSw.isRefreshing());
    }
}
