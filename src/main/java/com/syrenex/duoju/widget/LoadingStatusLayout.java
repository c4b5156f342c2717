package com.syrenex.duoju.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenex.duoju.R;

/**
 * Frame that lays a failure view (image and text) over its content after a failed load; a tap on
 * that view asks the listener to load again.
 */
public class LoadingStatusLayout extends FrameLayout {

    public interface OnFailedClickListener {
        void reLoad();
    }

    private View failedView;
    private OnFailedClickListener listener;

    public LoadingStatusLayout(Context context) {
        super(context);
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFiledListener(OnFailedClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the failure view on top of the content with the given text and image.
     */
    public void setLoadingFailed(String text, int drawableRes) {
        if (failedView == null) {
            failedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_failed, this, false);
            failedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.reLoad();
                }
            });
            addView(failedView);
        }
        ((TextView) failedView.findViewById(R.id.tv_loading_failed)).setText(text);
        ((ImageView) failedView.findViewById(R.id.iv_loading_failed)).setImageResource(drawableRes);
        failedView.setVisibility(VISIBLE);
        failedView.bringToFront();
    }

    public void setSuccess() {
        if (failedView != null) {
            failedView.setVisibility(GONE);
        }
    }
}
