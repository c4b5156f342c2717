/*
 * A TitleActivity screen whose constructor only hands R.string.title_teen to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The teen-protection mode. */
public class TeenProtectActivity extends TitleActivity {
    public TeenProtectActivity() {
        super(R.string.title_teen);
    }
}
