package com.syrenex.duoju.widget.dialog;

import android.content.Context;
import android.content.Intent;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.mine.activity.TeenProtectActivity;

/**
 * The teen-mode prompt. "Enter" opens the teen-mode screen. A forced prompt has no other way
 * out (no left button, not cancelable) and stays until it is cancelled by the caller; an
 * unforced one closes on "enter" and also offers "got it".
 */
public class TeenProtectDialog extends CustomDialog {

    public TeenProtectDialog(Context context, boolean force) {
        super(context);
        setTitle(context.getString(R.string.title_teen));
        setMessage(context.getString(R.string.cd_teen_message));
        setRight(context.getString(R.string.cd_teen_enter), (dialog, which) -> {
            startScreen(new Intent(getContext(), TeenProtectActivity.class));
            if (!force) {
                dialog.dismiss();
            }
        });
        if (!force) {
            setLeft(context.getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());
        }
        setForce(force);
    }
}
