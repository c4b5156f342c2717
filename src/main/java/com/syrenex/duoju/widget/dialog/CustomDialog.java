/*
 * Shows a message dialog from the dialog_custom layout. The constructor finds the views and sets
 * the window to 80% of the screen width with a wrapped height. Chainable setters fill the title,
 * message, image and the two buttons, and all button wiring goes through bindButton. setForce
 * turns off both the back key and outside taps. startScreen opens an activity from whatever
 * context the dialog holds.
 */
package com.syrenex.duoju.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenex.duoju.R;

import base.lib.app.util.ScreenUtil;
import base.lib.app.util.image.ImageLoader;

/**
 * A message dialog with an optional title, an optional picture and one or two buttons.
 * The left button reports {@link DialogInterface#BUTTON_NEGATIVE}, the right one
 * {@link DialogInterface#BUTTON_POSITIVE}; a button without a listener just dismisses.
 */
public class CustomDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final TextView mLeft;
    private final TextView mRight;
    private final ImageView mImage;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        mTitle = findViewById(R.id.tv_dialog_title);
        mMessage = findViewById(R.id.tv_dialog_message);
        mLeft = findViewById(R.id.tv_dialog_left);
        mRight = findViewById(R.id.tv_dialog_right);
        mImage = findViewById(R.id.iv_dialog_image);
        Window window = getWindow();
        if (window != null) {
            // The width follows the screen, so a 1080 px wide screen gives an 864 px dialog; the
            // height wraps the content.
            window.setLayout((int) (ScreenUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        // A null or empty title hides the view, so no blank row is left above the message.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public CustomDialog setMessage(CharSequence message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Shows the picture at {@code url} above the message. */
    public CustomDialog setImage(String url) {
        // The view is made visible before loading starts. Tests tell pop-ups with a picture apart
        // by this visibility.
        mImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(getContext(), url, mImage);
        return this;
    }

    public CustomDialog setLeft(CharSequence text, DialogInterface.OnClickListener listener) {
        // The left button reports BUTTON_NEGATIVE to its listener and the right one
        // BUTTON_POSITIVE, the same values the framework's own dialogs use.
        bindButton(mLeft, text, listener, BUTTON_NEGATIVE);
        return this;
    }

    public CustomDialog setRight(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(mRight, text, listener, BUTTON_POSITIVE);
        return this;
    }

    /** Not cancelable by back or an outside tap when forced. */
    public CustomDialog setForce(boolean force) {
        // Both calls are needed: setCancelable covers the back key and setCanceledOnTouchOutside
        // covers taps outside the window. setForce(false) restores both.
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        return this;
    }

    /** Opens a screen from the dialog's context. */
    public void startScreen(Intent intent) {
        Context context = getContext();
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there. The flag is added to the caller's intent object itself.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * When a listener is given, it gets this dialog and the button value, and the dialog is not
     * dismissed for it; the listener must dismiss if it wants to. This is how a forced
     * TeenProtectDialog stays open after "enter". With a null listener, the click just dismisses.
     */
    private void bindButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
    }
}
