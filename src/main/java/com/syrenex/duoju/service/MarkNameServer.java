/*
 * Runs at most one remarks request at a time and stops itself once the request succeeds or fails.
 * The names it loads live in a static map that every caller of getMarkName reads, so they outlast
 * the service. The request goes through RxUtil.handleResult and rxSchedulerHelper before reaching
 * the ApiObserver callbacks, where a success rebuilds the map and sets a per-user flag in SpStore.
 */
package com.syrenex.duoju.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.MarNameList;
import com.syrenex.duoju.module.http.exception.ApiException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.util.rx.RxUtil;
import io.reactivex.disposables.Disposable;

/**
 * Fetches the signed-in user's remark names (customer id to mark name) once, keeps them for
 * {@link #getMarkName(String)}, records in SpStore that this user's remarks were loaded, and stops.
 */
public class MarkNameServer extends Service {

    /**
     * Static and concurrent so getMarkName can read it from any thread while onNext rewrites it;
     * it lives as long as the process, not the service.
     */
    private static final Map<String, String> sMarkNames = new ConcurrentHashMap<>();

    private Disposable mRequest;

    /** The remark name given to {@code customerId}, or null when it has none. */
    public static String getMarkName(String customerId) {
        return customerId == null ? null : sMarkNames.get(customerId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that arrives while an earlier request is still pending returns at once; once
        // that request has finished or been disposed, a new start sends a fresh request.
        if (mRequest != null && !mRequest.isDisposed()) {
            return START_NOT_STICKY;
        }
        // Captured before the request, so the success flag is stored under the customer id current
        // at start even if sCustomerId changes before the reply arrives.
        final String customerId = MsApplication.sCustomerId;
        mRequest = MsApplication.getInstance().getApiService().getAllRemarks()
                .compose(RxUtil.<MarNameList>handleResult())
                .compose(RxUtil.<MarNameList>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<MarNameList>() {
                    @Override
                    public void onNext(MarNameList remarks) {
                        // Clearing first replaces the whole set, so remarks absent from the new
                        // reply disappear; between the clear and the puts, a reader may briefly
                        // find no name.
                        sMarkNames.clear();
                        if (remarks.list != null) {
                            for (MarNameList.Remark remark : remarks.list) {
                                // Null entries, empty ids and null names are skipped, while an
                                // empty markName is kept; a repeated id overwrites the earlier
                                // entry.
                                if (remark != null && !TextUtils.isEmpty(remark.customerId) && remark.markName != null) {
                                    sMarkNames.put(remark.customerId, remark.markName);
                                }
                            }
                        }
                        // Set only on success, because onError never writes it; customerId "42"
                        // gives the key "mark_success42", and a null id gives "mark_successnull".
                        MsApplication.getSp().putBoolean("mark_success" + customerId, true);
                        stopSelf();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a request still pending when the service is destroyed, so no callback
        // reaches a service that is already gone.
        if (mRequest != null) {
            mRequest.dispose();
        }
        super.onDestroy();
    }
}
