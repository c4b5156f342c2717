/*
 * A TitleActivity screen whose constructor only hands R.string.title_verified to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The real-name verification. */
public class VerifiedActivity extends TitleActivity {
    public VerifiedActivity() {
        super(R.string.title_verified);
    }
}
