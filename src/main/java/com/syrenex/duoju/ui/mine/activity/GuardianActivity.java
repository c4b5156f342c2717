/*
 * A TitleActivity screen whose constructor only hands R.string.title_guardian to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The user's guardians. */
public class GuardianActivity extends TitleActivity {
    public GuardianActivity() {
        super(R.string.title_guardian);
    }
}
