/*
 * Drives RecRandomActivity under Robolectric against the AppTest server: open() sets the user's
 * sex type and builds the activity, clicks are followed by idling the main looper, and the checks
 * read the recorded requests, the server state and the list. The cases are selecting two users and
 * following them in one batch, the group cycle (areaType) that refresh steps through for each sex
 * type, the stop after one empty round, and the failure view whose click loads again.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.CustomerCenterBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Recommended users, selection, follow-all, refresh by group, failure view and back. */
public class RecRandomActivityTest extends AppTest {

    /**
     * The sex type must be in MsApplication.mCustomerInfoBean before the activity is built, since
     * the refresh groups depend on it ("1" cycles four groups, "2" fewer); idling afterwards lets
     * the first load reach the list.
     */
    private RecRandomActivity open(String sexType) {
        CustomerCenterBean me = new CustomerCenterBean();
        me.sexType = sexType;
        MsApplication.mCustomerInfoBean = me;
        RecRandomActivity activity = Robolectric.buildActivity(RecRandomActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles so that work the click posted to the main thread runs before the caller's assertions.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectsFollowsAllAndReturnsOk() {
        RecRandomActivity activity = open("1");
        // The first load asks page 1 of group 1 with pageSize 12 and fills all 12 rows.
        assertEquals(12, activity.mRcvList.getAdapter().getItemCount());
        assertEquals(1, count("GET /app/getRandomCustomer/v3?page=1&pageSize=12&areaType=1"));

        // Positions 0 and 1 select two users; the null adapter and view pass here, so the
        // selection goes by position.
        activity.onItemClick(null, null, 0);
        activity.onItemClick(null, null, 1);
        click(activity, R.id.tv_follow_all);
        assertEquals(1, count("GET /customer/addBatchFollow?targetCustomerIds="));
        // Two follows land on the server in one batch request, after which page 1 with pageSize 12
        // is loaded a second time.
        assertEquals(2, server.state().getJSONArray("follows").size());
        assertEquals(2, count("GET /app/getRandomCustomer/v3?page=1&pageSize=12"));

        click(activity, R.id.iv_return);
        // Returning reports RESULT_OK to the caller and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followAllWithNoneSelectedOnlyPrompts() {
        RecRandomActivity activity = open("1");
        click(activity, R.id.tv_follow_all);
        // With nothing selected, follow-all only shows tx_sel_focusid and sends no batch follow.
        assertEquals(activity.getString(R.string.tx_sel_focusid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("GET /customer/addBatchFollow"));
    }

    @Test
    public void refreshCyclesFourGroupsForMenAndTwoOtherwise() {
        RecRandomActivity male = open("1");
        for (int i = 0; i < 6; i++) {
            click(male, R.id.tv_refresh);
        }
        // group 1 pages 2 and 3, then page 4 is empty: groups 2, 3 and 4 follow, then group 1 again
        assertEquals(1, count("GET /app/getRandomCustomer/v3?page=1&pageSize=6&areaType=4"));
        // Refresh asks page 1 with pageSize 6, so the initial pageSize 12 load is not counted and
        // one match means group 1 came round again exactly once.
        assertEquals(1, count("GET /app/getRandomCustomer/v3?page=1&pageSize=6&areaType=1"));

        // Clearing the recorded requests keeps the male run's group requests out of the female
        // counts.
        server.requests().clear();
        RecRandomActivity female = open("2");
        for (int i = 0; i < 4; i++) {
            click(female, R.id.tv_refresh);
        }
        // Four refreshes for sex type "2" never reach group 3 yet return to group 1, which fits a
        // two-group cycle.
        assertEquals(0, count("GET /app/getRandomCustomer/v3?page=1&pageSize=6&areaType=3"));
        assertEquals(1, count("GET /app/getRandomCustomer/v3?page=1&pageSize=6&areaType=1"));
    }

    @Test
    public void refreshStopsAfterOneRoundWhenEveryGroupIsEmpty() {
        RecRandomActivity activity = open("1");
        // Emptying the server's user list makes every later page empty, so the refresh tries each
        // group once and then stops rather than looping.
        server.state().getJSONArray("randomUsers").clear();
        click(activity, R.id.tv_refresh);
        // page 2 of group 1, then page 1 of groups 2, 3, 4 and 1
        assertEquals(6, count("GET /app/getRandomCustomer/v3"));
        // Empty pages do not replace the rows, so the 12 from the first load stay.
        assertEquals(12, activity.mRcvList.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheFailureViewWhoseReloadRetries() {
        // Every getRandomCustomer/v3 request now answers with code 9.
        server.state().put("fail", JSON.parseObject("{\"app/getRandomCustomer/v3\":{\"code\":9,\"message\":\"down\"}}"));
        RecRandomActivity activity = open("1");
        advance(1);
        // Two requests by then show the failed load was sent a second time before the list was
        // hidden and the failure view shown.
        assertEquals(2, count("GET /app/getRandomCustomer/v3"));
        assertEquals(View.GONE, activity.mRlRecContainer.getVisibility());
        View failed = activity.findViewById(R.id.ll_loading_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());

        // With the failure entry removed, clicking the failure view loads again and brings back
        // the list with 12 rows.
        server.state().remove("fail");
        failed.performClick();
        assertEquals(View.VISIBLE, activity.mRlRecContainer.getVisibility());
        assertEquals(12, activity.mRcvList.getAdapter().getItemCount());
    }
}
