/*
 * Draws a red rounded count badge, built entirely in the constructor, that can be dragged off.
 * setCount sets the text and hides the badge at zero. onTouchEvent follows a drag by moving the
 * view's translation. On release, the badge always springs back to its place. If the finger ended
 * beyond getDismissDistance from where it went down, the badge is also hidden and the listener is
 * told.
 */
package com.syrenex.duoju.widget.qqdrag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round count badge. Dragging it farther than {@link #getDismissDistance()} and letting go hides
 * it and calls {@link OnIndicatorDismiss#OnDismiss}; a shorter drag puts it back.
 */
public class DragIndicatorView extends AppCompatTextView {

    public interface OnIndicatorDismiss {
        void OnDismiss(DragIndicatorView view);
    }

    private OnIndicatorDismiss mDismissListener;
    private float mDownX, mDownY;
    private boolean mDragging;

    public DragIndicatorView(Context context) {
        this(context, null);
    }

    public DragIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        // The radius is half the 18 dp minimum height, so a one-digit badge is a circle and longer
        // text becomes a pill shape.
        bg.setCornerRadius(dp(9));
        bg.setColor(0xFFE53935);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dp(18));
        setMinHeight((int) dp(18));
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        // Starting at 0 means a new badge is GONE until a positive count is set.
        setCount(0);
    }

    public void setOnDismissListener(OnIndicatorDismiss listener) {
        mDismissListener = listener;
    }

    /** Shows the count ("99+" above 99); 0 or less hides the badge. */
    public void setCount(int count) {
        // For example, 150 shows "99+" and 7 shows "7". A count of 0 or less still sets its text
        // but hides the view.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public float getDismissDistance() {
        // The distance is in pixels and scales with density: at density 3 it is 120 px.
        return dp(40);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as the
                // translation moves it during the drag.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    // This keeps a scrolling parent from taking over the gesture partway through a
                    // drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    setTranslationX(event.getRawX() - mDownX);
                    setTranslationY(event.getRawY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A CANCEL never dismisses. Example at density 2 (80 px threshold): an up event 90
                // px right of the down point gives hypot(90, 0) = 90 > 80, so the badge is
                // dismissed; 60 px right and 50 px down gives about 78, so it springs back.
                boolean dismiss = mDragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > getDismissDistance();
                mDragging = false;
                // The translation is reset even on dismiss, so a hidden badge reappears in its
                // place on the next positive setCount.
                setTranslationX(0);
                setTranslationY(0);
                if (dismiss) {
                    setVisibility(GONE);
                    if (mDismissListener != null) {
                        mDismissListener.OnDismiss(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
