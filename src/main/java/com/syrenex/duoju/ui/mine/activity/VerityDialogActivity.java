/*
 * A TitleActivity screen given R.string.title_verify_tip. Its static start packs the title and msg
 * arguments into an Intent under the keys "title" and "msg", then hands it to TitleActivity's
 * startFrom.
 */
package com.syrenex.duoju.ui.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** A tip screen about phone verification: the "title" and "msg" extras. */
public class VerityDialogActivity extends TitleActivity {
    public VerityDialogActivity() {
        super(R.string.title_verify_tip);
    }

    public static void start(Context context, String title, String msg) {
        Intent intent = new Intent(context, VerityDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        startFrom(context, intent);
    }
}
