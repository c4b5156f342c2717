/*
 * Runs MainActivity's location flow, recharge and gift banners and phone-binding dialog under
 * Robolectric with a shadowed Geocoder and the test server. Location tests grant the fine-location
 * permission and seed a last known GPS fix, or skip that. A stored SpUpdateLocationBean, with an
 * owner id and an age in hours, decides whether the app reuses it or locates again. Time is moved
 * with advance or idleFor so that delayed checks, the notice timer and the bind popup fire.
 * Dialogs are read and clicked through ShadowDialog's latest dialog.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.SpUpdateLocationBean;
import com.syrenex.duoju.module.event.DismissHomeBindDialog;
import com.syrenex.duoju.ui.mine.activity.HomeBindPhoneActivity;
import com.syrenex.duoju.ui.mine.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import base.lib.app.util.rx.RxBus;

/** Location, the recharge/gift barrage and the phone-binding remind. */
@Config(shadows = MainLocationNoticeTest.CityGeocoder.class)
public class MainLocationNoticeTest extends AppTest {

    /** The host knows one city (Robolectric's geocoder answers per instance; the location client makes its own). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Reports a geocoder backend as available, so code that checks Geocoder.isPresent() goes
         * on to ask for addresses.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Answers every coordinate pair and any max with the same single address, so the located
         * city does not depend on the seeded Location, which has no coordinates set.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    private void grantWithFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Gives the GPS provider a last known location, so a fix is there as soon as the app asks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
    }

    /**
     * Stores a previous fix as JSON under the preference key, owned by customerId and timestamped
     * hoursAgo hours back; 3600_000 ms is one hour, so hoursAgo 5 gives now minus 18,000,000 ms.
     */
    private void saveFix(String customerId, long hoursAgo) {
        MsApplication.getSp().putString("sp_update_location_data", JSON.toJSONString(new SpUpdateLocationBean("苏州市", "31.3",
                "120.6", "中国", "江苏省", customerId, System.currentTimeMillis() - hoursAgo * 3600_000)));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    private static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aForeignFixStartsTheClientAndTheNewCityIsUploadedSavedAndShown() {
        grantWithFix();
        // The stored fix belongs to 20001, not to the signed-in 10086, so it is not reused even
        // though it is only an hour old.
        saveFix("20001", 1);
        MainActivity activity = startMain();
        assertEquals(1, count("POST /customer/updateCustomerExtInfo/v2/currentCity"));
        // The server receives the city without its final 市, while preferences keep the geocoder's
        // full name.
        assertEquals("杭州", server.state().getJSONObject("customerExt").getString("currentCity"));
        SpUpdateLocationBean saved = JSON.parseObject(MsApplication.getSp().getString("sp_update_location_data", ""),
                SpUpdateLocationBean.class);
        assertEquals("10086", saved.customerId);
        assertEquals("杭州市", saved.currentCity);
        // The label joins province and city with a space.
        assertEquals("浙江省 杭州市", text(activity, R.id.tv_location));
    }

    @Test
    public void aYoungFixIsReusedAnOldOneLocatesAndItsCheckCanForceALogout() {
        grantWithFix();
        // A 5-hour-old fix of the same user is reused: its Jiangsu city is shown, nothing is
        // uploaded and no check follows.
        saveFix("10086", 5);
        MainActivity activity = startMain();
        advance(10);
        assertEquals("江苏省 苏州市", text(activity, R.id.tv_location));
        assertEquals(0, count("POST /customer/updateCustomerExtInfo"));
        assertEquals(0, count("GET /customer/check/location"));

        // At 7 hours the fix is too old, so the same user's fix now leads to a fresh lookup; the
        // reuse limit lies between 5 and 7 hours.
        saveFix("10086", 7);
        // The check's reply carries code 10010 and a message, which leads to the logout dialog
        // below.
        server.state().put("locationCheck", JSON.parseObject("{\"code\":10010,\"message\":\"别处登录\"}"));
        // Re-runs the permission and location path on the started activity; idle runs what it
        // posts.
        activity.postPermissionCheck();
        idle();
        assertEquals("浙江省 杭州市", text(activity, R.id.tv_location));
        assertEquals(1, count("POST /customer/updateCustomerExtInfo"));
        advance(9);
        // The check fires only after a total of advance(10) following a fresh location.
        assertEquals(0, count("GET /customer/check/location"));
        advance(1);
        // The query carries locationPower=true and the geocoded city and province.
        assertEquals(1, count("GET /customer/check/location?locationPower=true&loginCity=杭州市&loginProvince=浙江省"));
        Dialog logout = getLatestDialog();
        assertEquals("别处登录", message(logout));
        logout.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void withoutPermissionNotOpenChecksAndADenialOffersTheSettings() {
        MainActivity activity = startMain();
        Dialog ask = getLatestDialog();
        assertEquals(activity.getString(R.string.location_permission_tips), message(ask));
        // Declining the permission dialog still sends the check, with locationPower=false.
        ask.findViewById(R.id.tv_dialog_left).performClick();
        assertEquals(1, count("GET /customer/check/location?locationPower=false"));

        activity.postPermissionCheck();
        idle();
        // The permission is never granted in this test, so accepting leads to a second false check
        // and then the settings offer.
        getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertEquals(2, count("GET /customer/check/location?locationPower=false"));
        Dialog settings = getLatestDialog();
        assertEquals(activity.getString(R.string.open_permission_location_tips), message(settings));
        settings.findViewById(R.id.tv_dialog_right).performClick();
        // The settings dialog's right button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(activity).getAction());
    }

    @Test
    public void theTimerShowsNewRechargeThenGiftSkipsRepeatsAndBannersOpenTheCustomer() {
        MainActivity activity = startMain();
        // A five-character target name, which the gift banner cuts to three characters plus two
        // dots.
        server.state().getJSONObject("giftNotice").put("targetNickName", "小雨点点滴");
        // The first recharge poll comes after 10 seconds of idling, and its notice fills the
        // banner with the name and the amount with its unit.
        idleFor(10);
        assertEquals(1, count("GET /app/notice/recharge"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_recharge_ani).getVisibility());
        assertEquals("暖阳", text(activity, R.id.tv_recharge_name));
        assertEquals("100 钻石", text(activity, R.id.tv_rechage_coin));
        activity.findViewById(R.id.layout_recharge_ani).performClick();
        // Tapping the recharge banner opens that customer's page.
        assertEquals("20010", started(activity).getStringExtra("customerId"));

        idleFor(15);
        assertEquals(2, count("GET /app/notice/recharge"));
        // By 25 seconds a second recharge poll and the first gift poll have run.
        assertEquals(1, count("GET /app/notice/gift"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_gift_ani).getVisibility());
        assertEquals("晴天", text(activity, R.id.tv_gift_name));
        assertEquals("小雨点..", text(activity, R.id.tv_gift_target_name));
        activity.findViewById(R.id.iv_gift_target_photo).performClick();
        // Tapping the target's photo opens the target, not the sender.
        assertEquals("20001", started(activity).getStringExtra("customerId"));

        idleFor(15);
        assertEquals(2, count("GET /app/notice/gift"));
        // At 40 seconds the second gift poll returns the same notice, which is skipped and leaves
        // the banner hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_gift_ani).getVisibility());
    }

    @Test
    public void aVerifiedUserGetsTwoBindButtonsThatTheDismissEventCloses() {
        // Enables binding and marks the phone as verified, which gives the two-button dialog.
        server.state().getJSONObject("phoneBind").fluentPut("phoneBindingEnable", true).fluentPut("verifiedPhone", true);
        MainActivity activity = startMain();
        advance(5);
        Dialog dialog = getLatestDialog();
        assertEquals("请绑定手机号", message(dialog));
        dialog.findViewById(R.id.tv_dialog_left).performClick();
        Intent change = started(activity);
        assertEquals(HomeBindPhoneActivity.class.getName(), change.getComponent().getClassName());
        // The left button opens the binding page without a phone; the right one passes the
        // verified number.
        assertFalse(change.hasExtra("phone"));
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals("13800000000", started(activity).getStringExtra("phone"));
        RxBus.getDefault().post(new DismissHomeBindDialog());
        // Posting the event closes the dialog at once, without idling the looper.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnverifiedUserGetsTheOneButtonDialogAfterThePopupTime() {
        server.state().getJSONObject("phoneBind").put("phoneBindingEnable", true);
        MainActivity activity = startMain();
        advance(4);
        // At advance(4) the latest dialog is still a different one.
        assertNotEquals("请绑定手机号", message(getLatestDialog()));
        advance(1);
        Dialog dialog = getLatestDialog();
        assertEquals("请绑定手机号", message(dialog));
        // An unverified user gets only the right button, which opens the binding page.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_left).getVisibility());
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals(HomeBindPhoneActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
