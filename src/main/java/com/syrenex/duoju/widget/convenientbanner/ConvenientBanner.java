/*
 * Lays a ViewPager over the whole banner with a row of indicator dots at its bottom. The inner
 * BannerAdapter fills the pager from mData and asks the holder creator for one Holder per page.
 * setPageIndicator must come after setPages, because the dots are made from mData's size at that
 * moment and setPages removes them. A page change listener keeps the dots matched to the current
 * page. Automatic turning runs mTurnTask on the view's message queue while mTurning is true, and
 * detaching from and attaching to the window pause and resume it.
 */
package com.syrenex.duoju.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrenex.duoju.widget.convenientbanner.holder.CBViewHolderCreator;
import com.syrenex.duoju.widget.convenientbanner.holder.Holder;
import com.syrenex.duoju.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of banner pages with a row of indicator dots and optional automatic turning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mDots = new ArrayList<>();
    /**
     * Filled by copying the elements given to setPages, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<T> mData = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> mHolderCreator;
    private OnItemClickListener mItemClickListener;
    /**
     * Null until setPageIndicator runs and reset by setPages; while it is null or holds fewer than
     * two entries, updateDots does nothing.
     */
    private int[] mIndicatorRes;
    private long mTurningTime;
    /**
     * Stays true between startTurning and stopTurning. A detach removes the task but leaves this
     * flag set, so onAttachedToWindow can restart turning.
     */
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            // Checking here stops a run that was already posted before turning was switched off;
            // an empty banner also ends the loop, because no repost happens.
            if (!mTurning || count == 0) {
                return;
            }
            // The modulo wraps from the last page to the first with a smooth scroll: with 3 pages,
            // page 2 moves to 0. The task then reposts itself with mTurningTime.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicatorContainer.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /** Shows one page per item, each built by a holder from the creator; stops turning and clears the dots. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        // Turning is stopped first so that a posted task cannot advance a pager whose adapter is
        // being replaced.
        stopTurning();
        mHolderCreator = holderCreator;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The dots are dropped because their count matched the old data, so setPageIndicator has
        // to be called again.
        mIndicatorRes = null;
        mDots.clear();
        mIndicatorContainer.removeAllViews();
        // Removes any transformer set through setPageTransformer, so it has to be set again after
        // each setPages.
        mViewPager.setPageTransformer(false, null);
        mViewPager.setAdapter(new BannerAdapter());
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    /** One dot per page: res[0] for the others, res[1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        mIndicatorRes = res;
        mDots.clear();
        mIndicatorContainer.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorContainer.addView(dot, lp);
            mDots.add(dot);
        }
        // Paints the dots for the current page at once, because onPageSelected fires only on later
        // page changes.
        updateDots(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        // All three horizontal rules are removed first so that only the chosen one remains; any
        // value other than the two parent alignments, null included, centres the row.
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        mIndicatorContainer.setLayoutParams(lp);
        return this;
    }

    /** Moves to the next page (after the last, the first) every ms milliseconds. */
    public ConvenientBanner<T> startTurning(long ms) {
        // Removing a pending task first means repeated calls never leave two loops running; the
        // first move comes ms after the call.
        removeCallbacks(mTurnTask);
        mTurningTime = ms;
        mTurning = true;
        postDelayed(mTurnTask, ms);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    private void updateDots(int current) {
        if (mIndicatorRes == null || mIndicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            // With res {a, b}, current page 1 and three dots, the dots show a, b, a.
            mDots.get(i).setImageResource(i == current ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per item with no extra pages, so a swipe stops at both ends and only the
            // timer wraps around.
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder and a new view are made each time the pager builds a page; destroyItem
            // removes the view and nothing reuses it.
            Holder<T> holder = mHolderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, mData.get(position));
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
