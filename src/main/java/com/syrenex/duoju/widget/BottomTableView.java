/*
 * Builds a five-tab bottom bar entirely in code and tracks which tab is selected. The constructor
 * makes one FrameLayout per tab holding a label, adds the draggable badge to the message tab's
 * frame and the count badge to the dynamic tab's frame, and colours the labels. A tap goes through
 * onTabClicked: a different tab goes to selectedTable, which updates mSelectedIndex, recolours the
 * labels and then calls the selection listener. A tap on tab 0 while it is already selected calls
 * the top listener instead. Badge counts are pushed in from outside.
 */
package com.syrenex.duoju.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrenex.duoju.R;
import com.syrenex.duoju.widget.qqdrag.DragIndicatorView;

/**
 * The bottom bar of five tabs (ids R.id.tab_0 to R.id.tab_4). Tab 1 carries a count badge for new
 * dynamics, tab 3 the draggable unread-message badge.
 */
public class BottomTableView extends LinearLayout {

    public interface OnTableSelectedListener {
        /** Called as (previous index, new index). */
        void selectedTable(int previous, int now);
    }

    public interface OnTopClickListener {
        void top();
    }

    /**
     * Must equal the lengths of TAB_IDS and TAB_LABELS, because the constructor and updateLabels
     * index those arrays and mLabels up to this count.
     */
    public static final int TAB_COUNT = 5;
    /**
     * These pick badge frames with getChildAt, that is by child position, so they must follow the
     * order in which the constructor adds the tabs.
     */
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_MESSAGE = 3;
    private static final int[] TAB_IDS = {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};
    private static final int[] TAB_LABELS = {R.string.tab_home, R.string.tab_dynamic, R.string.tab_nearby,
            R.string.tab_message, R.string.tab_mine};

    private final TextView[] mLabels = new TextView[TAB_COUNT];
    private final DragIndicatorView mUnreadBadge;
    private final TextView mDynamicBadge;
    /**
     * Starts at 0, so tab 0 is drawn as selected from creation without the listener ever being
     * called for it.
     */
    private int mSelectedIndex = 0;
    private OnTableSelectedListener mSelectedListener;
    private OnTopClickListener mTopClickListener;

    public BottomTableView(Context context) {
        this(context, null);
    }

    public BottomTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        // Sizes in dp are turned into pixels by multiplying by this density and truncating: 52dp
        // at density 3 gives 156px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < TAB_COUNT; i++) {
            FrameLayout tab = new FrameLayout(context);
            tab.setId(TAB_IDS[i]);
            // Clipping is turned off on each tab frame and on the bar itself, so a badge can draw
            // beyond its frame's bounds.
            tab.setClipChildren(false);
            final int index = i;
            tab.setOnClickListener(v -> onTabClicked(index));
            TextView label = new TextView(context);
            label.setText(TAB_LABELS[i]);
            label.setTextSize(13);
            label.setGravity(Gravity.CENTER);
            tab.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (52 * density), Gravity.CENTER));
            mLabels[i] = label;
            // A width of 0 with weight 1 gives the five tabs equal shares of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setClipChildren(false);

        mUnreadBadge = new DragIndicatorView(context);
        mUnreadBadge.setId(R.id.tab_unread_badge);
        FrameLayout.LayoutParams unreadLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With centre-horizontal gravity, the left margin shifts the badge 24dp right of the tab's
        // centre, and the top margin moves it 4dp down.
        unreadLp.leftMargin = (int) (24 * density);
        unreadLp.topMargin = (int) (4 * density);
        ((FrameLayout) getChildAt(TAB_MESSAGE)).addView(mUnreadBadge, unreadLp);

        mDynamicBadge = new TextView(context);
        mDynamicBadge.setId(R.id.tab_dynamic_badge);
        // A rounded shape with 8dp corners in main_red, drawn behind the count text.
        GradientDrawable dot = new GradientDrawable();
        dot.setCornerRadius(8 * density);
        dot.setColor(ContextCompat.getColor(context, R.color.main_red));
        mDynamicBadge.setBackground(dot);
        mDynamicBadge.setTextColor(0xFFFFFFFF);
        mDynamicBadge.setTextSize(9);
        mDynamicBadge.setGravity(Gravity.CENTER);
        mDynamicBadge.setMinWidth((int) (16 * density));
        mDynamicBadge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        mDynamicBadge.setVisibility(GONE);
        FrameLayout.LayoutParams dynamicLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dynamicLp.leftMargin = (int) (24 * density);
        dynamicLp.topMargin = (int) (4 * density);
        ((FrameLayout) getChildAt(TAB_DYNAMIC)).addView(mDynamicBadge, dynamicLp);

        updateLabels();
    }

    public void setOnTableSelectedListener(OnTableSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnTopClickListener(OnTopClickListener listener) {
        mTopClickListener = listener;
    }

    /** The listener told when the unread badge of the message tab is dragged away. */
    public void setDragUpListener(DragIndicatorView.OnIndicatorDismiss listener) {
        mUnreadBadge.setOnDismissListener(listener);
    }

    /** Selects the tab and tells the listener (previous, index); selecting the shown tab does nothing. */
    public void selectedTable(int index) {
        // Indexes out of range are ignored, and so is the current index, so the listener never
        // gets equal previous and new values.
        if (index < 0 || index >= TAB_COUNT || index == mSelectedIndex) {
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        // The labels are recoloured before the listener runs, so a listener that reads
        // getSelectedIndex sees the new tab.
        updateLabels();
        if (mSelectedListener != null) {
            mSelectedListener.selectedTable(previous, index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** Unread messages on the message tab; hidden at 0. */
    public void setTvUnredCnt(int count) {
        mUnreadBadge.setCount(count);
    }

    /** New dynamics on the dynamic tab; hidden at 0. */
    public void setDynamicNewsNum(int count) {
        // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7". Zero or a
        // negative count hides the badge, although the text is still written.
        mDynamicBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mDynamicBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private void onTabClicked(int index) {
        // A tap on the selected tab never selects again; only tab 0 passes such a tap on, to the
        // top listener.
        if (index == mSelectedIndex) {
            if (index == 0 && mTopClickListener != null) {
                mTopClickListener.top();
            }
            return;
        }
        selectedTable(index);
    }

    private void updateLabels() {
        // The colours are read from resources on every call: main_blue for the selected label and
        // main_text_grey for the rest.
        int selected = ContextCompat.getColor(getContext(), R.color.main_blue);
        int normal = ContextCompat.getColor(getContext(), R.color.main_text_grey);
        for (int i = 0; i < TAB_COUNT; i++) {
            mLabels[i].setTextColor(i == mSelectedIndex ? selected : normal);
            mLabels[i].setSelected(i == mSelectedIndex);
        }
    }
}
