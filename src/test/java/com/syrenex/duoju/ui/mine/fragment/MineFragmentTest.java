/*
 * Tests the mine tab of MainActivity: opening tab_4 loads the customer centre reply from the test
 * server into the profile, balances, counts, price and banner, and copies the name to
 * NimUserInfoCache, the im_user table and NIMClient's user fields. The later tests change the
 * server state, switch to tab_0 and back to make the tab load again, and then check that im_user
 * is rewritten only on a name or avatar change, that badges hide at zero and that an empty
 * nickname shows the id.
 */
package com.syrenex.duoju.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.main.activity.MainActivity;

import org.junit.Test;

import base.lib.app.db.DbManager;
import q.rorbin.badgeview.QBadgeView;

/** The mine tab shows the centre reply, shares it with the IM side and shows the badges. */
public class MineFragmentTest extends AppTest {

    /**
     * Tab_4 is the mine tab; clicking it shows the fragment and starts its load.
     */
    private MainActivity openMine() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.tab_4).performClick();
        return activity;
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The badge's number on the view, or 0 when it has none or it is hidden. */
    private int badge(MainActivity activity, int id) {
        // Looks among the siblings of the view with that id and returns the first visible
        // QBadgeView's number, so a badge hidden at zero reads as 0, the same as no badge.
        ViewGroup parent = (ViewGroup) activity.findViewById(id).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof QBadgeView && child.getVisibility() == View.VISIBLE) {
                return ((QBadgeView) child).getBadgeNumber();
            }
        }
        return 0;
    }

    @Test
    public void theCentreReplyFillsTheProfileAndReachesTheImSide() {
        MainActivity activity = openMine();
        assertEquals("测试用户", text(activity, R.id.tv_mine_name));
        // tx_hkh is a format string, filled here with the id 10086.
        assertEquals(activity.getString(R.string.tx_hkh, "10086"), text(activity, R.id.tv_mine_customid));
        assertEquals("31", text(activity, R.id.tv_age));
        assertEquals(R.drawable.ic_mine_male,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        // Both balances are shown with two decimals.
        assertEquals("12.50", text(activity, R.id.tv_gain_bal));
        assertEquals("88.00", text(activity, R.id.tv_recharge_bal));
        assertEquals("3", text(activity, R.id.tv_paper_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mine_plate).getVisibility());
        assertEquals("5", text(activity, R.id.tv_focus_cnt));
        assertEquals("8", text(activity, R.id.tv_fans_cnt));
        assertEquals("50" + activity.getString(R.string.txt_fee_min), text(activity, R.id.tv_price_show));
        assertEquals(activity.getString(R.string.edit_info), text(activity, R.id.tv_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_fragment_banner).getVisibility());

        // The same nickname must reach all three IM-side copies, each keyed by the id 10086.
        assertEquals("测试用户", NimUserInfoCache.getInstance().getUserInfo("10086").getName());
        assertEquals("测试用户", DbManager.getInstance().getIMUserBeanDao().load("10086").nickName);
        assertEquals("测试用户", NIMClient.getUserFields("10086").get(UserInfoFieldEnum.Name));

        // Served counts: 2 watchers, 1 guardian, 4 dynamics; the confession badge is hidden or
        // absent, so it reads 0.
        assertEquals(2, badge(activity, R.id.tv_new_watch_me_num));
        assertEquals(1, badge(activity, R.id.tv_new_guardian));
        assertEquals(0, badge(activity, R.id.tv_new_confession));
        assertEquals(4, badge(activity, R.id.tv_new_dynamic));
    }

    @Test
    public void theImUserTableIsWrittenOnlyWhenNameOrAvatarChange() {
        MainActivity activity = openMine();
        // Emptying im_user and loading again with the same name and avatar must leave the table
        // empty, so load() returns null.
        DbManager.getInstance().getWritableDatabase().delete("im_user", null, null);
        activity.findViewById(R.id.tab_0).performClick();
        activity.findViewById(R.id.tab_4).performClick();
        assertNull(DbManager.getInstance().getIMUserBeanDao().load("10086"));

        // A new nickname counts as a change, so the next load writes the row back.
        server.state().getJSONObject("customer").put("nickName", "新名字");
        activity.findViewById(R.id.tab_0).performClick();
        activity.findViewById(R.id.tab_4).performClick();
        assertEquals("新名字", text(activity, R.id.tv_mine_name));
        assertNotNull(DbManager.getInstance().getIMUserBeanDao().load("10086"));
    }

    @Test
    public void badgesHideWhenTheirCountsDropToZeroAndNamesFallBackToTheId() {
        MainActivity activity = openMine();
        JSONObject counts = server.state().getJSONObject("counts");
        // With both counts at 0, both badges read 0 after the reload.
        counts.put("newVisitCount", 0);
        counts.put("watchNumber", 0);
        // An empty nickname makes the name row show the customer id.
        server.state().getJSONObject("customer").put("nickName", "");
        activity.findViewById(R.id.tab_0).performClick();
        activity.findViewById(R.id.tab_4).performClick();
        assertEquals(0, badge(activity, R.id.tv_new_watch_me_num));
        assertEquals(0, badge(activity, R.id.tv_new_guardian));
        assertEquals("10086", text(activity, R.id.tv_mine_name));
    }
}
