package com.syrenex.duoju.ui.mine.fragment;

import app.common.core.ui.main.binding.MineFragmentBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point: hands this fragment's view binding to MineFragmentBinding.
 */
public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {

    @Override
    public Unbinder bind(Finder finder, MineFragment target, Object source) {
        return new MineFragmentBinding<>(target, finder, source);
    }

}
