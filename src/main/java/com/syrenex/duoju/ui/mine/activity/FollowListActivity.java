/*
 * A TitleActivity screen whose constructor only hands R.string.title_follows to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Whom the user follows. */
public class FollowListActivity extends TitleActivity {
    public FollowListActivity() {
        super(R.string.title_follows);
    }
}
