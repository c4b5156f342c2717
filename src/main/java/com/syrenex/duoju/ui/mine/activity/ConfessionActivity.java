/*
 * A TitleActivity screen whose constructor only hands R.string.title_confession to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Who confessed to the user. */
public class ConfessionActivity extends TitleActivity {
    public ConfessionActivity() {
        super(R.string.title_confession);
    }
}
