package com.syrenex.duoju.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrenex.duoju.ui.common.TitleActivity;

/**
 * A customer's info screen; here it shows the customer id it was opened for.
 */
public class CustomerInfoActivity extends TitleActivity {

    public static void start(Context ctx, String customerId, boolean fromCall) {
        start(ctx, customerId, fromCall, false);
    }

    /**
     * @param fromCall opened from a call
     * @param edit     opened to edit one's own info
     */
    public static void start(Context ctx, String customerId, boolean fromCall, boolean edit) {
        Intent intent = new Intent(ctx, CustomerInfoActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("fromCall", fromCall);
        intent.putExtra("edit", edit);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected CharSequence screenTitle() {
        return getIntent().getStringExtra("customerId");
    }
}
