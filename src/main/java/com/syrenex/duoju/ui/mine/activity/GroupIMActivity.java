/*
 * A TitleActivity screen whose constructor only hands R.string.title_group_hi to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Greets many users at once. */
public class GroupIMActivity extends TitleActivity {
    public GroupIMActivity() {
        super(R.string.title_group_hi);
    }
}
