package com.syrenex.duoju.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages as they move away from the centre: the current page is full size, its neighbours
 * down to {@link #MIN_SCALE}.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
