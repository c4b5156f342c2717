/*
 * A TitleActivity screen whose constructor only passes R.string.title_login to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The sign-in screen. */
public class LoginActivity extends TitleActivity {
    public LoginActivity() {
        super(R.string.title_login);
    }
}
