/*
 * Builds a dialog on a caller-supplied layout. The Builder collects the layout, per-view texts and
 * click listeners keyed by view id, the cancelable flag and an optional size. show() then creates
 * the dialog, sets the layout, applies every text and then every listener, shows the dialog, and
 * only then sizes its window. Texts and listeners are looked up in the layout only inside show(),
 * so any ids the builder holds must exist in that layout at that point.
 */
package com.syrenex.duoju.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** A dialog on a caller's layout: texts and click listeners set by view id. */
public class AlertDialog extends Dialog {

    /**
     * Only the Builder creates instances. The no-title feature has to be requested before the
     * content view is set, and show() sets the content view right after construction.
     */
    private AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutRes;
        private boolean mCancelable = true;
        private int mWidth;
        private int mHeight;
        /**
         * Keyed by view id, so a second setText for the same id replaces the first; SparseArray
         * iterates in ascending id order.
         */
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mListeners = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public Builder setCancleable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setClickListener(int viewId, View.OnClickListener listener) {
            mListeners.put(viewId, listener);
            return this;
        }

        /** Window size in pixels (or a LayoutParams constant such as WRAP_CONTENT). */
        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setContentView(mLayoutRes);
            // Every id given to setText must name a TextView in the layout, because the result of
            // findViewById is cast and used directly.
            for (int i = 0; i < mTexts.size(); i++) {
                ((TextView) dialog.findViewById(mTexts.keyAt(i))).setText(mTexts.valueAt(i));
            }
            for (int i = 0; i < mListeners.size(); i++) {
                dialog.findViewById(mListeners.keyAt(i)).setOnClickListener(mListeners.valueAt(i));
            }
            // The flag defaults to true, so a builder that never calls setCancleable gives a
            // dialog that back can close.
            dialog.setCancelable(mCancelable);
            dialog.show();
            // The window is resized after dialog.show(), once the window has its own layout. The
            // size is applied only when both values are nonzero: setSize(600, 0), or no setSize
            // call at all, leaves the layout's own size.
            Window window = dialog.getWindow();
            if (window != null && mWidth != 0 && mHeight != 0) {
                window.setLayout(mWidth, mHeight);
            }
            return dialog;
        }
    }
}
