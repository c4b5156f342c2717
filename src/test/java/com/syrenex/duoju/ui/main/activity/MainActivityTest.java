/*
 * Launches the signed-in MainActivity through AppTest.startMain against the StubServer. The first
 * test checks that all five tab fragments sit in one container with the first tab shown, then
 * checks the user id, the IM login, the init data and one of each start-up request. The second
 * test switches tabs and checks the news-count fetch and its badge, then checks that tapping the
 * selected home tab scrolls it to the top.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.ui.main.fragment.MainFragment;
import com.syrenex.duoju.ui.main.fragment.MainIntroduceFragment;
import com.syrenex.duoju.ui.mine.fragment.MineFragment;

import org.junit.Test;

import java.util.List;

/** The launcher starts its five tabs and the start-up requests; tabs switch. */
public class MainActivityTest extends AppTest {

    /**
     * Returns the last non-hidden fragment in manager order, or null if all of them are hidden.
     */
    private Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void startLoadsFiveTabsAndRunsTheStartUpRequests() {
        MainActivity activity = startMain();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // All five tabs are added at start-up and later shown or hidden, not created on first tap.
        assertEquals(5, tabs.size());
        for (Fragment tab : tabs) {
            assertEquals(R.id.fl_main_container, tab.getId());
        }
        assertTrue(shownTab(activity) instanceof MainIntroduceFragment);

        assertEquals("10086", MsApplication.sCustomerId);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The init bean is filled from the server's seed reply during start-up, before startMain
        // returns.
        assertEquals("qq-group-key-1", MsApplication.initHttpBean.qqGroupKey);
        assertEquals(1, count("GET /app/initPrompt"));
        assertEquals(1, count("GET /juvenile/status"));
        assertEquals(1, count("GET /app/upgrade"));
        // The sid query carries the customer id that startMain stored, "10086".
        assertEquals(1, count("GET /app/getAppPatch?sid=10086"));
    }

    @Test
    public void tabsShowTheirFragmentFetchNewsAndScrollHomeToTop() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.tab_4).performClick();
        idle();
        assertTrue(shownTab(activity) instanceof MineFragment);
        // Opening tab 4 fetches the news count once, and the badge shows the seeded value 4.
        assertEquals(1, count("GET /dynamic/news/number"));
        TextView newsBadge = activity.findViewById(R.id.tab_dynamic_badge);
        assertEquals(View.VISIBLE, newsBadge.getVisibility());
        assertEquals("4", newsBadge.getText().toString());

        activity.findViewById(R.id.tab_0).performClick();
        assertTrue(shownTab(activity) instanceof MainIntroduceFragment);
        // Going back to tab 0 does not fetch the news count again.
        assertEquals(1, count("GET /dynamic/news/number"));

        MainFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                home = (MainFragment) f;
            }
        }
        ScrollView scroll = home.getView().findViewById(R.id.main_scroll);
        // The ScrollView needs a measured and laid-out 10 px high viewport so its content can
        // scroll; unlaid, scrollTo would clamp to 0 and the check would prove nothing.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 300, 10);
        scroll.scrollTo(0, 5);
        assertEquals(5, scroll.getScrollY());
        // Tapping the already-selected home tab scrolls the home page back to 0.
        activity.findViewById(R.id.tab_0).performClick();
        assertEquals(0, scroll.getScrollY());
    }
}
