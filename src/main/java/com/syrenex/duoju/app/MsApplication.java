package com.syrenex.duoju.app;

import android.app.Application;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.syrenex.duoju.R;

import app.network.api.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The application: holds the one ApiService.
 */
public class MsApplication extends Application {

    private static MsApplication sInstance;
    private ApiService mApiService;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static MsApplication getInstance() {
        return sInstance;
    }

    public ApiService getApiService() {
        if (mApiService == null) {
            mApiService = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }

}
