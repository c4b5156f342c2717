/*
 * A TitleActivity screen whose constructor only hands R.string.title_share_award to TitleActivity.
 */
package com.syrenex.duoju.ui.share.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Sharing for rewards. */
public class ShareForMoneyActivity extends TitleActivity {
    public ShareForMoneyActivity() {
        super(R.string.title_share_award);
    }
}
