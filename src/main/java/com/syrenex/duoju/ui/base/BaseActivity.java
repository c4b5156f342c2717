/*
 * Gives each subclass a fixed onCreate order: context and API service first, then the layout and
 * Butter Knife binding, then a presenter built by reflection from the subclass's type argument,
 * then initPresenter and initViews. onDestroy undoes this in reverse: pending subscriptions are
 * disposed, the presenter is detached and the views are unbound before the platform teardown runs.
 */
package com.syrenex.duoju.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrenex.duoju.app.MsApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.network.api.ApiService;
import base.lib.app.presenter.RxPresenter;
import base.lib.app.presenter.contract.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Screen base: sets the layout, binds views, creates the presenter named by the type argument,
 * then runs initPresenter() and initViews(). Subscriptions and bindings end with the screen.
 */
public abstract class BaseActivity<T extends RxPresenter> extends SupportActivity {
    /**
     * Set to this in onCreate; null before then.
     */
    public BaseActivity mContext;
    public T mPresenter;
    /**
     * Shared API service from MsApplication, fetched on each onCreate.
     */
    public ApiService homeListApi;
    private Unbinder mUnbinder;
    /**
     * Disposed in onDestroy; RxJava disposes anything added to a disposed CompositeDisposable at
     * once, so late addSubscribe calls do not leak.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        homeListApi = MsApplication.getInstance().getApiService();
        setContentView(getLayoutId());
        // Must follow setContentView, because Butter Knife looks up the views in the layout that
        // was just set.
        mUnbinder = ButterKnife.bind(this);
        // Built before initPresenter and initViews so both can use it; stays null when no
        // presenter type argument is found.
        mPresenter = createPresenter();
        initPresenter();
        initViews();
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        // Walks up to the first superclass declared with a class argument: for Foo extends
        // BaseActivity<FooPresenter>, FooPresenter is used. A raw parent such as SimpleActivity,
        // or a type-variable argument, makes the loop move on, and reaching BaseActivity ends the
        // search.
        for (Class<?> c = getClass(); c != BaseActivity.class && c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && RxPresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Needs a no-argument constructor; a missing or inaccessible one becomes
                        // IllegalStateException and fails onCreate.
                        return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                }
            }
        }
        return null;
    }

    public abstract int getLayoutId();

    /**
     * By default attaches this screen to its presenter when it is the presenter's view.
     */
    @SuppressWarnings("unchecked")
    public void initPresenter() {
        // Only screens that implement BaseView are attached; for any other screen the presenter
        // stays unattached.
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
    }

    public abstract void initViews();

    public T getPresenter() {
        return mPresenter;
    }

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Opens the screen and closes this one.
     */
    public void startIntent(Intent intent) {
        startActivity(intent);
        // Finishing right after the launch means Back from the new screen does not return here.
        finish();
    }

    public void startActivityAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * true: dark status bar icons (for a light bar); false: light icons.
     */
    public void updateStatusBar(boolean darkIcons) {
        View decor = getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so other system UI
        // flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    protected void onDestroy() {
        // Disposed first, so pending callbacks stop before the presenter is detached and the views
        // are unbound.
        mDisposables.dispose();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
