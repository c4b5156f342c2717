/*
 * Launches MainActivity through startMain and drives it with RxBus events, broadcasts, IM
 * messages, new intents, back keys and lifecycle calls. It then checks the dialogs ShadowDialog
 * recorded, the activities and services started, the requests in the StubServer log and the posted
 * notifications. Several tests launch more than once, and earlier activities stay alive until
 * AppTest destroys them. That is why counts here are read as before/after differences.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.AlertMsgBean;
import com.syrenex.duoju.module.bean.PermissionEvent;
import com.syrenex.duoju.module.event.CloseApp;
import com.syrenex.duoju.module.event.IMRefreshCnt;
import com.syrenex.duoju.module.event.IMRelogIn;
import com.syrenex.duoju.module.event.InitEvent;
import com.syrenex.duoju.module.event.LoginEvent;
import com.syrenex.duoju.module.event.PhoneVerifyEvent;
import com.syrenex.duoju.service.MarkNameServer;
import com.syrenex.duoju.service.PlayerService;
import com.syrenex.duoju.ui.mine.activity.AuthPhoneActivity;
import com.syrenex.duoju.ui.mine.activity.FeedbackActivity;
import com.syrenex.duoju.ui.mine.activity.LoginActivity;
import com.syrenex.duoju.ui.mine.activity.VerityDialogActivity;
import com.syrenex.duoju.ui.msg.activity.NIMConversationActivity;
import com.syrenex.duoju.widget.dialog.TeenProtectDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import base.lib.app.util.rx.RxBus;

/** Prompts, the event and broadcast handlers, back to exit, and the two services. */
public class MainEventsTest extends AppTest {
    /**
     * Supplies the system services, broadcasts and started-service records that the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Teen prompts and home pop-ups (the dialogs with a picture) shown so far, as "teen/pop-up". */
    private String prompts() {
        int teen = 0, popUp = 0;
        // Counts every dialog shown during the test, including ones already closed. A dialog
        // counts as a pop-up when its image view is visible, which CustomDialog.setImage sets. For
        // example, one teen prompt and one pop-up give "1/1".
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            teen += d instanceof TeenProtectDialog ? 1 : 0;
            popUp += d.findViewById(R.id.iv_dialog_image).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return teen + "/" + popUp;
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks the right (positive) button of the most recently shown dialog and returns that dialog
     * for further checks.
     */
    private Dialog okLatest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        return dialog;
    }

    private String nextScreen(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
    }

    /**
     * Pausing first lets onResume run again, which repeats its resume-time checks such as the
     * juvenile status.
     */
    private void resume(MainActivity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void promptsSetTheBarrageAndShowTheTeenAndHomePopUpsByInterval() {
        startMain();
        // The recharge notice request fires 10 seconds after launch: nothing is logged at 9
        // seconds and one request at 10.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(0, count("GET /app/notice/recharge"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, count("GET /app/notice/recharge"));
        assertEquals("1/1", prompts());

        // A second launch with unchanged data shows neither prompt again, so the total stays
        // "1/1".
        startMain();
        assertEquals("1/1", prompts());

        // A new pop-up image list and a different stored teen customer id make the third launch
        // show both again, giving "2/2".
        server.state().getJSONObject("initPrompt").getJSONObject("homePopUpConfig")
                .put("popUpImages", Collections.singletonList("http://127.0.0.1:18080/files/pop2.png"));
        MsApplication.getSp().putString("teen_customer_id", "20001");
        MainActivity activity = startMain();
        assertEquals("2/2", prompts());

        // With juvenileModeType 2, resuming shows a forced teen prompt that cannot be cancelled;
        // with 1, the next resume closes it.
        server.state().put("juvenileModeType", 2);
        resume(activity);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced instanceof TeenProtectDialog && forced.isShowing() && !shadowOf(forced).isCancelable());
        server.state().put("juvenileModeType", 1);
        resume(activity);
        assertFalse(forced.isShowing());
    }

    private void alert(String type, String clazz) {
        AlertMsgBean bean = new AlertMsgBean();
        bean.type = type;
        bean.clazz = clazz;
        // These params become extras on the routed intent, checked as "from" below.
        bean.params = "{\"from\":\"alert\"}";
        post(bean);
    }

    @Test
    public void alertsShowTheirDialogsActAndNotify() {
        MainActivity activity = startMain();
        // A type "2" alert for CustomerInfoActivity shows a "to view" button, and confirming it
        // selects tab index 3 instead of starting that class.
        alert("2", CustomerInfoActivity.class.getName());
        assertEquals(activity.getString(R.string.to_view), text(okLatest().findViewById(R.id.tv_dialog_right)));
        assertEquals(3, activity.mBottomTable.getSelectedIndex());

        // For any other class, confirming starts it, carrying the alert's params.
        alert("2", FeedbackActivity.class.getName());
        okLatest();
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("alert", routed.getStringExtra("from"));

        int centre = count("GET /customer/v2/customer/center");
        // A type "3" alert, once confirmed, refetches the customer centre, copies the customer id
        // to the clipboard and starts a view whose data ends with the QQ group key.
        alert("3", null);
        okLatest();
        assertEquals(centre + 1, count("GET /customer/v2/customer/center"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10086", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("qq-group-key-1"));
        // The three alerts posted above leave three notifications.
        assertEquals(3, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void broadcastsAndImEventsReachTheTabsTheCentreAndTheRing() {
        MainActivity activity = startMain();
        app.sendBroadcast(new Intent("sobot_unreadCountBrocast").putExtra("noReadCount", 2).putExtra("content", "hello"));
        int centre = count("GET /customer/v2/customer/center");
        // idle() delivers the two broadcasts. The first fills the customer-service unread count,
        // content and time; the second refetches the customer centre once.
        app.sendBroadcast(new Intent(MainActivity.ACTION_REFRESH_CUSTOMER_INFO));
        idle();
        assertEquals("2", text(activity.findViewById(R.id.tv_kefu_unread)));
        assertEquals("hello", text(activity.findViewById(R.id.tv_kefu_content)));
        assertFalse(text(activity.findViewById(R.id.tv_kefu_time)).isEmpty());
        assertEquals(centre + 1, count("GET /customer/v2/customer/center"));

        // A 500 ms media length and a nonzero ring volume let the ringtone actually play when the
        // message arrives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        NIMClient.receive(NIMClient.newMessage("20001", MsgTypeEnum.text, null));
        // The ringtone lives in a private field, so it is read by reflection.
        Ringtone ring = ReflectionHelpers.getField(activity, "mRingtone");
        assertTrue(ring.isPlaying());

        post(new IMRefreshCnt());
        TextView badge = activity.findViewById(R.id.tab_unread_badge);
        assertEquals("1", badge.getText().toString());
        // Drags from x 0 to x 500. That is beyond 40 dp at any density under 12.5, so the badge
        // dismisses, hides and clears the total unread count.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 0, 0));
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void sessionIntentsAndBusEventsRouteReloadAndLogOut() {
        MainActivity activity = startMain();
        // A session id of "10000" selects tab 3; any other id opens that conversation.
        activity.onNewIntent(new Intent().putExtra("sessionId", "10000"));
        assertEquals(3, activity.mBottomTable.getSelectedIndex());
        activity.onNewIntent(new Intent().putExtra("sessionId", "20001"));
        // peekNextStartedActivity leaves the intent queued, so nextScreen on the next line reads
        // the same start.
        assertEquals("20001", shadowOf(activity).peekNextStartedActivity().getStringExtra("sessionId"));
        assertEquals(NIMConversationActivity.class.getName(), nextScreen(activity));

        post(new PermissionEvent());
        assertEquals(activity.getString(R.string.tx_miss_call), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)));
        int init = count("GET /app/v2/init");
        post(new InitEvent());
        assertEquals(init + 1, count("GET /app/v2/init"));
        int token = count("GET /netEase/getToken");
        post(new IMRelogIn());
        assertEquals(token + 1, count("GET /netEase/getToken"));
        // Code 10040 leads to VerityDialogActivity and 10030 to AuthPhoneActivity.
        post(new PhoneVerifyEvent(10040, "verify"));
        assertEquals(VerityDialogActivity.class.getName(), nextScreen(activity));
        post(new PhoneVerifyEvent(10030, "auth"));
        assertEquals(AuthPhoneActivity.class.getName(), nextScreen(activity));
        post(new CloseApp());
        assertTrue(activity.isFinishing());

        // A forced logout clears the stored user id and restarts at LoginActivity with exactly
        // NEW_TASK and CLEAR_TASK set.
        post(new LoginEvent(true));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", MsApplication.getSp().getString("app_user_id", null));
    }

    @Test
    public void backOnceShowsTheTipAndTwiceExits() {
        MainActivity activity = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the tip; a second back right after it finishes
        // the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.tx_second_click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remarksLoadOncePerUserAndThePlayerIsBoundThenUnbound() {
        // Clearing the player connection first lets the assertion after launch show that startMain
        // bound the service again.
        MsApplication.getPlayerConnection().onServiceDisconnected(null);
        MainActivity activity = startMain();
        assertEquals(MarkNameServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(MsApplication.getPlayerService() != null);

        // Runs the remarks service that the launch started. It fetches all remarks once, stores
        // the mark names, sets the per-user flag "mark_success" plus the customer id, and stops
        // itself.
        MarkNameServer marks = Robolectric.buildService(MarkNameServer.class).create().startCommand(0, 1).get();
        assertEquals(1, count("GET /remark/all"));
        assertEquals("老朋友", MarkNameServer.getMarkName("20001"));
        assertTrue(MsApplication.getSp().getBoolean("mark_success10086", false));
        assertTrue(shadowOf(marks).isStoppedBySelf());
        shadowOf(app).clearStartedServices();
        // With that flag set, a second launch starts no remarks service.
        startMain();
        assertNull(shadowOf(app).getNextStartedService());

        // Listing PlayerService as running makes destroying the activity unbind the player
        // connection.
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(app, PlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(player));
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(MsApplication.getPlayerConnection()));
    }
}
