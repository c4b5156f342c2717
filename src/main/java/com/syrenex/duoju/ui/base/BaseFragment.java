/*
 * Unlike BaseActivity, the presenter here comes from field injection in the subclass's inject(),
 * so a subclass that injects nothing leaves it null and unattached. Setup runs in onCreateView and
 * teardown in onDestroyView, so a fragment whose view is recreated repeats binding, injection and
 * attachment for each new view.
 */
package com.syrenex.duoju.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrenex.duoju.di.AppComponent;
import com.syrenex.duoju.di.DaggerAppComponent;

import javax.inject.Inject;

import base.lib.app.presenter.RxPresenter;
import base.lib.app.presenter.contract.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: inflates getLayoutId(), binds views, injects (which supplies mPresenter),
 * attaches the presenter to this fragment, then runs initViews().
 */
public abstract class BaseFragment<T extends RxPresenter> extends SupportFragment {
    public BaseActivity mActivity;
    public View mRootView;
    @Inject
    public T mPresenter;
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Throws ClassCastException when the host activity does not extend BaseActivity.
        mActivity = (BaseActivity) getActivity();
        // Must run before the null check below, since injection is what fills mPresenter.
        inject();
        if (mPresenter != null) {
            // Unchecked cast: a fragment that does not implement BaseView throws
            // ClassCastException here once a presenter has been injected.
            mPresenter.attachView((BaseView) this);
        }
        initViews();
        return mRootView;
    }

    public abstract void inject();

    public abstract int getLayoutId();

    public abstract void initViews();

    public AppComponent getComponent() {
        // Creates a new component on every call, so scoped objects are not shared between calls.
        return DaggerAppComponent.create();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Detaching with the view lets the next onCreateView attach again.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
