/*
 * Dagger module whose one binding hands out the application's single, lazily built ApiService.
 */
package com.syrenex.duoju.di;

import com.syrenex.duoju.app.MsApplication;

import app.network.api.ApiService;
import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    ApiService provideApiService() {
        return MsApplication.getInstance().getApiService();
    }
}
