/*
 * Butter Knife binder for MainListActivity: bind returns the Unbinder made by
 * MainListActivityBinding from the given finder, target activity and source.
 */
package com.syrenex.duoju.ui.main.activity;

import app.common.core.ui.main.binding.MainListActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainListActivity_ViewBinder implements ViewBinder<MainListActivity> {

    @Override
    public Unbinder bind(Finder finder, MainListActivity target, Object source) {
        return new MainListActivityBinding<>(target, finder, source );
    }

}
