/*
 * Butter Knife binder for SearchPrintActivity: bind returns the Unbinder made by
 * SearchPrintActivityBinding from the given finder, target activity and source.
 */
package com.syrenex.duoju.ui.main.activity;

import app.common.core.ui.main.binding.SearchPrintActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPrintActivity_ViewBinder implements ViewBinder<SearchPrintActivity> {

    @Override
    public Unbinder bind(Finder finder, SearchPrintActivity target, Object source) {
        return new SearchPrintActivityBinding<>(target, finder, source );
    }

}
