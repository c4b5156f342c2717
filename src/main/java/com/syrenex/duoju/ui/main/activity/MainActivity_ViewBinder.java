package com.syrenex.duoju.ui.main.activity;

import app.common.core.ui.main.binding.MainActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point: hands this activity's view binding to MainActivityBinding.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {

    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivityBinding<>(target, finder, source);
    }

}
