/*
 * Tests the mine tab's controls in MainActivity against the test server: the video and paper
 * switches, the price dialog with its range and certification gates, and every row that starts
 * another screen, with its extras and any request sent on the way. openMine() opens the tab and
 * takes away the intents started while opening, so started() reads only what the next click
 * starts. reload() switches tabs to make the tab load the changed server state, and fail() sets
 * the reply the server gives for one path.
 */
package com.syrenex.duoju.ui.mine.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.ui.common.WebViewActivity;
import com.syrenex.duoju.ui.main.activity.CustomerInfoActivity;
import com.syrenex.duoju.ui.main.activity.MainActivity;
import com.syrenex.duoju.ui.mine.activity.*;
import com.syrenex.duoju.ui.order.activity.*;
import com.syrenex.duoju.ui.setting.activity.*;
import com.syrenex.duoju.ui.share.activity.ShareForMoneyActivity;
import com.syrenex.duoju.ui.trend.activity.CustomerTrendActivity;
import com.syrenex.duoju.ui.video.activity.BeautySettingActivity;
import com.syrenex.duoju.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's switches, price dialog and rows. */
public class MineRowsTest extends AppTest {
    /**
     * Base of the page URLs that the rows and banner pages are expected to open.
     */
    private static final String WEB = "http://127.0.0.1:18080/pages/";
    private MainActivity a;

    private void openMine() {
        a = startMain();
        a.findViewById(R.id.tab_4).performClick();
        // After idling, the empty loop below takes every intent started while the tab opened, so
        // later reads see only the intent from the next click.
        idle();
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    private void reload() {
        a.findViewById(R.id.tab_0).performClick();
        a.findViewById(R.id.tab_4).performClick();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Opens the price dialog from rl_video_online, types the price and confirms; the caller's
     * checks tell whether a request went out.
     */
    private void setPrice(String price) {
        a.findViewById(R.id.rl_video_online).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_price)).setText(price);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Takes the next started intent and fails unless it targets the given screen; it is returned
     * for extra checks.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void fail(String path, String reply) {
        // Sets the server state's "fail" entry to a single path mapped to the reply, so each call
        // replaces the path set before.
        server.state().put("fail", JSON.parseObject("{\"" + path + "\":" + reply + "}"));
    }

    @Test
    public void switchesSendTheirSettingAndAFailureFlipsThemBack() {
        openMine();
        SwitchCompat video = a.findViewById(R.id.sbtn_online);
        SwitchCompat paper = a.findViewById(R.id.sbtn_paper);
        String setting = "GET /customer/v2/customerSetting?customerId=10086&onoff=";
        // Video starts on and paper off, so each click sends the new value: onoff=0 for video and
        // onoff=1 for paper.
        video.performClick();
        assertEquals(1, count(setting + "0&type=video"));
        paper.performClick();
        assertEquals(1, count(setting + "1&type=paper"));
        assertEquals(a.getString(R.string.tx_paper_open), text(R.id.tv_paper_status));

        // A code 1 reply and an HTTP 500 both undo the click: video goes back to off, paper back
        // to on, yet all four clicks sent their request.
        fail("customer/v2/customerSetting", "{\"code\":1,\"message\":\"x\"}");
        video.performClick();
        assertFalse(video.isChecked());
        fail("customer/v2/customerSetting", "{\"code\":500,\"http\":true}");
        paper.performClick();
        assertTrue(paper.isChecked());
        assertEquals(4, count("GET /customer/v2/customerSetting"));
    }

    @Test
    public void priceTakes49To500AndShowsTheNewPriceOrTheServersMessage() {
        openMine();
        String fee = a.getString(R.string.txt_fee_min);
        // Both bounds are checked: 48 and 501 only show tx_hb_input, while 49 and 500 send
        // updateVideoFees and show no toast.
        Object[][] cases = {{"48", false}, {"49", true}, {"500", true}, {"501", false}};
        for (Object[] c : cases) {
            // After the reset, a null latest toast means this case showed none.
            ShadowToast.reset();
            setPrice((String) c[0]);
            boolean sent = (Boolean) c[1];
            // The price is the assertion message, naming the case that failed.
            assertEquals((String) c[0], sent ? 1 : 0, count("GET /app/updateVideoFees?price=" + c[0]));
            assertEquals(sent ? null : a.getString(R.string.tx_hb_input), ShadowToast.getTextOfLatestToast());
        }
        // 500 was the last accepted price, so it is the one shown.
        assertEquals("500" + fee, text(R.id.tv_price_show));

        // A failed update shows the server's message and keeps the shown price at 500.
        fail("app/updateVideoFees", "{\"code\":3,\"message\":\"余额不足\"}");
        setPrice("60");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("500" + fee, text(R.id.tv_price_show));
    }

    @Test
    public void certificationGatesThePriceAndTheEditRow() {
        openMine();
        JSONObject customer = server.state().getJSONObject("customer");
        // While self-certification is in progress, confirming a price gives a dialog with
        // tx_authing_price_change_tips; the zero count below shows neither gated price was sent.
        customer.put("selfCertificationIng", true);
        reload();
        setPrice("60");
        assertEquals(a.getString(R.string.tx_authing_price_change_tips), dialogText(R.id.tv_dialog_message));

        customer.put("selfCertificationIng", false);
        customer.put("certification", false);
        reload();
        setPrice("60");
        // Confirming the uncertified prompt opens AuthActivity with certification false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(started(AuthActivity.class).getBooleanExtra("certification", true));
        assertEquals(0, count("GET /app/updateVideoFees"));

        // The edit row opens CustomerInfoActivity for the served sex type, but AuthActivity once
        // sexType is "2" while uncertified.
        a.findViewById(R.id.tv_edit).performClick();
        started(CustomerInfoActivity.class);
        customer.put("sexType", "2");
        reload();
        a.findViewById(R.id.tv_edit).performClick();
        started(AuthActivity.class);
    }

    @Test
    public void eachRowOpensItsScreenWithItsExtrasAndLongPressesNeedTheMmsFile() {
        // The second banner's action is set to a page URL before opening, so clicking that page
        // later opens it with no title.
        server.state().getJSONObject("customer").getJSONArray("banner").getJSONObject(1).put("action", WEB + "pay");
        openMine();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Long presses on the header and on the name (twice) are handled and return true, yet open
        // no new dialog and start nothing.
        for (int id : new int[]{R.id.iv_mine_header, R.id.tv_mine_name, R.id.tv_mine_name}) {
            assertTrue(a.findViewById(id).performLongClick());
        }
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Each row holds the view id and the expected screen, then optionally an extra key and its
        // value, and a request the click must send once.
        Object[][] rows = {
                {R.id.ll_setting, SettingActivity.class}, {R.id.rl_follow_container, FollowListActivity.class},
                {R.id.rl_fans_container, FanListActivity.class}, {R.id.ll_verity, VerifiedActivity.class},
                {R.id.ll_share_award, ShareForMoneyActivity.class}, {R.id.rl_feed_back, FeedbackActivity.class},
                {R.id.tv_excharge_rmb, CashAlipayActivity.class}, {R.id.one_key_say_hi, GroupIMActivity.class},
                {R.id.rl_bill_detail, OrderDetailActivity.class}, {R.id.ll_poster, PosterActivity.class},
                {R.id.beauty_ll_setting, BeautySettingActivity.class},
                {R.id.ll_dynamic, CustomerTrendActivity.class, "customerId", "10086"},
                {R.id.ll_guardian, GuardianActivity.class, "customerId", "10086"},
                {R.id.ll_confession, ConfessionActivity.class, "customerId", "10086"},
                {R.id.ll_visited_me, WhoVisitedMeActivity.class, "targetId", "10086"},
                {R.id.tv_edit, CustomerInfoActivity.class, "edit", true},
                {R.id.rl_paper_container, WebViewActivity.class, "url", WEB + "stamp"},
                {R.id.ll_money_book, WebViewActivity.class, "url", WEB + "earn"},
                {R.id.ll_common_problems, WebViewActivity.class, "url", WEB + "faq"},
                {R.id.tv_recharge_btn, WebViewActivity.class, "url", WEB + "recharge"},
                {R.id.ll_share_gw, GuanWActivity.class, "url", WEB + "website", "GET /app/v2/init"},
                {R.id.ll_teen, TeenProtectActivity.class, null, null, "GET /app/initPrompt"},
        };
        for (Object[] row : rows) {
            // Rows without a request count "-", which must not change; ll_teen has a null key, so
            // it checks no extra but needs one more /app/initPrompt.
            String request = row.length > 4 ? (String) row[4] : "-";
            int before = count(request);
            a.findViewById((Integer) row[0]).performClick();
            Intent intent = started((Class<?>) row[1]);
            // Values are compared through getExtras().get, so the boolean "edit" and the string
            // ids are matched by type and value.
            if (row.length > 2 && row[2] != null) {
                assertEquals(row[3], intent.getExtras().get((String) row[2]));
            }
            assertEquals(request, before + (row.length > 4 ? 1 : 0), count(request));
        }

        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        int toasts = ShadowToast.shownToastCount();
        // Tapping the id copies 10086 to the clipboard and shows one toast.
        a.findViewById(R.id.tv_mine_customid).performClick();
        assertEquals("10086", clip.getPrimaryClip().getItemAt(0).getText());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The clipboard is overwritten first so the next check proves rl_add_qq copies the id
        // itself.
        clip.setPrimaryClip(ClipData.newPlainText("", "-"));
        int inits = count("GET /app/v2/init");
        // rl_add_qq loads init again, copies the id and starts a QQ group link ending in the
        // encoded k=qq-group-key-1 parameter.
        a.findViewById(R.id.rl_add_qq).performClick();
        assertEquals(inits + 1, count("GET /app/v2/init"));
        assertEquals("10086", clip.getPrimaryClip().getItemAt(0).getText());
        String qq = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && qq.endsWith("k%3Dqq-group-key-1"));

        // With MsApplication.initHttpBean cleared, the FAQ row starts nothing and requests init
        // once more.
        MsApplication.initHttpBean = null;
        a.findViewById(R.id.ll_common_problems).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(inits + 2, count("GET /app/v2/init"));

        // A header click opens the dialog titled cd_header_title, and rl_video_online opens the
        // price dialog with edt_price.
        a.findViewById(R.id.iv_mine_header).performClick();
        assertEquals(a.getString(R.string.cd_header_title), dialogText(R.id.tv_dialog_title));
        a.findViewById(R.id.rl_video_online).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edt_price));

        // Page 0 opens its URL with the title from the server; page 1 opens the pay URL set above
        // with no title.
        ViewGroup pages = ((ConvenientBanner<?>) a.findViewById(R.id.mine_fragment_banner)).getViewPager();
        pages.getChildAt(0).performClick();
        Intent web = started(WebViewActivity.class);
        assertEquals(WEB + "activity", web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));
        pages.getChildAt(1).performClick();
        web = started(WebViewActivity.class);
        assertEquals(WEB + "pay", web.getStringExtra("url"));
        assertNull(web.getStringExtra("title"));
    }
}
