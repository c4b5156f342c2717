/*
 * A TitleActivity screen whose constructor only passes R.string.title_fans to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The user's fans. */
public class FanListActivity extends TitleActivity {
    public FanListActivity() {
        super(R.string.title_fans);
    }
}
