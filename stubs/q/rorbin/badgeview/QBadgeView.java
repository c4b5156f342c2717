/*
 * Small stand-in for the QBadgeView badge library (not served here), as MineFragment calls it: a
 * view drawing a number in a red circle, added over its target as a sibling in the target's parent.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the count as a red pill (height 1.6 times the 10sp text size, width at least that height),
 * shows it only for counts above zero, with 99+ beyond 99, and after bindTarget keeps it over the
 * target by translating it into the gravity-placed rectangle whenever the badge or its target is
 * laid out.
 */
public class QBadgeView extends View implements Badge {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        setVisibility(GONE);
    }

    /** Binds the badge to a view: it joins the view's parent, drawn on top of the view. */
    public Badge bindTarget(View target) {
        this.target = target;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setElevation(target.getElevation() + 1);
        }
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            circlePaint.setShadowLayer(2, 0, 1, 0x66000000);
        } else {
            circlePaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    public int getBadgeNumber() {
        return number;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** Moves the badge within the target's bounds as the gravity says. */
    private void place() {
        if (target == null || getParent() != target.getParent()) {
            return;
        }
        Rect container = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(gravity, getMeasuredWidth(), getMeasuredHeight(), container, out, getLayoutDirection());
        setTranslationX(out.left - getLeft());
        setTranslationY(out.top - getTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 1.6f);
        int width = Math.max(height, (int) (textPaint.measureText(text()) + textPaint.getTextSize()));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, circlePaint);
        float baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text(), getWidth() / 2f, baseline, textPaint);
    }
}
