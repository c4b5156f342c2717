package com.syrenex.duoju.ui.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Asks the user to verify the phone number; shows the "msg" extra. */
public class AuthPhoneActivity extends TitleActivity {
    public AuthPhoneActivity() {
        super(R.string.title_auth_phone);
    }

    public static void start(Context context, String msg, boolean flag) {
        Intent intent = new Intent(context, AuthPhoneActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("flag", flag);
        startFrom(context, intent);
    }
}
