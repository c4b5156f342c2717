/*
 * A TitleActivity screen whose constructor only hands R.string.title_feedback to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The feedback form. */
public class FeedbackActivity extends TitleActivity {
    public FeedbackActivity() {
        super(R.string.title_feedback);
    }
}
