/*
 * A TitleActivity screen whose constructor only hands R.string.title_auth to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The certification screen. */
public class AuthActivity extends TitleActivity {
    public AuthActivity() {
        super(R.string.title_auth);
    }
}
