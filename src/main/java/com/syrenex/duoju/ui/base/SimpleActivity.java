/*
 * Extends BaseActivity raw, so createPresenter finds no type argument and mPresenter stays null
 * unless a subclass sets it. initViews runs injection before initView so the view setup can use
 * injected fields. Also offers small helpers for launching without finishing, showing the keyboard
 * and toggling a translucent status bar.
 */
package com.syrenex.duoju.ui.base;

import android.content.Intent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.syrenex.duoju.di.AppComponent;
import com.syrenex.duoju.di.DaggerAppComponent;

/**
 * Screen without a presenter: initViews() runs initInject() then initView().
 */
public abstract class SimpleActivity extends BaseActivity {

    @Override
    public void initViews() {
        initInject();
        initView();
    }

    /**
     * Screens with injected fields override this; the default has nothing to inject.
     */
    public void initInject() {
    }

    public abstract void initView();

    public AppComponent getActivityComponent() {
        // Builds a new component on each call, like BaseFragment.getComponent.
        return DaggerAppComponent.create();
    }

    public void openActivity(Intent intent) {
        // Unlike startIntent, this screen stays open underneath.
        startActivity(intent);
    }

    public void showKeyboard(EditText editText) {
        // Focus is requested first so the keyboard has a view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // When the input method service is unavailable, no keyboard is shown.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setStatusBarTranslucent(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
