/*
 * Holds process-wide state in statics. onCreate stores the instance, getApiService builds one
 * Retrofit service on first use, getSp reaches the preference store, and the player connection's
 * callbacks keep the bound PlayerService. The remaining public statics are written by the setters
 * here or by other code and read directly. Until onCreate runs, getInstance returns null and getSp
 * fails.
 */
package com.syrenex.duoju.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.syrenex.duoju.R;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.HomePhoneBindBean;
import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.db.UserBean;
import com.syrenex.duoju.service.PlayerService;

import app.network.api.ApiService;
import base.lib.app.util.SpStore;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The application: holds the one ApiService, the preference store, the player service binding and
 * the signed-in user's shared state.
 */
public class MsApplication extends Application {

    private static MsApplication sInstance;
    /**
     * Written only by sPlayerConnection; it is null before binding completes and after a
     * disconnect, so callers must check it.
     */
    private static PlayerService sPlayerService;
    private ApiService mApiService;

    public static String sChattingId = "";
    public static String sMutedSessionId = "";
    public static String sCustomerId = "";
    /**
     * These three are copied from the InitBean in setInitBean and read 0 before that.
     */
    public static int sZhuboHour;
    public static int sUnZhuboHour;
    public static int sCheckLocationTime;
    public static boolean sHomeBindShowing;
    public static HomePhoneBindBean sHomePhoneBind;
    public static String sPatchPackageName;
    public static int sJuvenileModeType;
    public static InitPromptBean.JuvenileModeBean sJuvenileMode;
    public static boolean sMainStarted;
    public static CustomerCenterBean mCustomerInfoBean;
    public static InitBean initHttpBean;
    public static boolean isMale;

    private static final ServiceConnection sPlayerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the binder to be a PlayerService.PlayerBinder; any other binder
            // throws ClassCastException here.
            sPlayerService = ((PlayerService.PlayerBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sPlayerService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so getInstance and getSp work from here on.
        sInstance = this;
    }

    public static MsApplication getInstance() {
        return sInstance;
    }

    public ApiService getApiService() {
        if (mApiService == null) {
            // Built once from the base address in resources, with RxJava 2 call adapters and
            // fastjson conversion; later calls return the same object.
            mApiService = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }

    public static SpStore getSp() {
        return SpStore.getInstance(sInstance);
    }

    public static PlayerService getPlayerService() {
        return sPlayerService;
    }

    public static ServiceConnection getPlayerConnection() {
        // Bind and unbind with this same object, because unbindService accepts only a connection
        // that was bound.
        return sPlayerConnection;
    }

    public static void setLoginUser(UserBean user) {
        // A null user, or a user without an id, both give an empty id, never null.
        sCustomerId = user != null && user.customerId != null ? user.customerId : "";
    }

    public static void setCustomerInfo(CustomerCenterBean customerInfo) {
        mCustomerInfoBean = customerInfo;
    }

    public static void setInitBean(InitBean initBean) {
        initHttpBean = initBean;
        // A null bean clears initHttpBean but keeps the three ints and the saved JSON at their
        // last values.
        if (initBean != null) {
            sZhuboHour = initBean.zhuboHour;
            sUnZhuboHour = initBean.unZhuboHour;
            sCheckLocationTime = initBean.checkLocationTime;
            getSp().putString("init_bean", JSON.toJSONString(initBean));
        }
    }
}
