/*
 * A tab whose view is a plain layout, while the fragment itself follows a count posted on the
 * RxBus. onCreate subscribes to DynamicNewsNumberBean events and stores each newsNumber in
 * mUnreadCount, which getUnreadCount reads. onDestroy disposes the subscription, so the count is
 * tracked for the whole life of the fragment and not only while its view exists.
 */
package com.syrenex.duoju.ui.trend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.lib.app.util.LogUtil;
import base.lib.app.util.rx.RxBus;

import com.syrenex.duoju.R;
import com.syrenex.duoju.module.bean.DynamicNewsNumberBean;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The dynamic tab: a title; keeps the last new-dynamic count posted on the RxBus.
 */
public class TrendFragment extends SupportFragment {

    private static final String TAG = "TrendFragment";
    /**
     * Marked volatile so that a write made on the subscriber's delivery thread is seen by a reader
     * on another thread.
     */
    private volatile int mUnreadCount;
    private Disposable mNewsDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsDisposable = RxBus.getDefault().toFlowable(DynamicNewsNumberBean.class)
                .subscribe(bean -> mUnreadCount = bean.newsNumber,
                        throwable -> LogUtil.log(TAG, "news number: " + throwable));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trend, container, false);
    }

    @Override
    public void onDestroy() {
        if (mNewsDisposable != null) {
            mNewsDisposable.dispose();
        }
        super.onDestroy();
    }

    /** The newsNumber of the last DynamicNewsNumberBean posted since this tab was created. */
    public int getUnreadCount() {
        return mUnreadCount;
    }
}
