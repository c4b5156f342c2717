/*
 * Butter Knife binder for RecRandomActivity: bind returns the Unbinder made by
 * RecRandomActivityBinding from the given finder, target activity and source.
 */
package com.syrenex.duoju.ui.main.activity;

import app.common.core.ui.main.binding.RecRandomActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecRandomActivity_ViewBinder implements ViewBinder<RecRandomActivity> {

    @Override
    public Unbinder bind(Finder finder, RecRandomActivity target, Object source) {
        return new RecRandomActivityBinding<>(target, finder, source );
    }

}
