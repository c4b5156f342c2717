/*
 * A TitleActivity screen whose constructor only hands R.string.title_poster to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The user's share poster. */
public class PosterActivity extends TitleActivity {
    public PosterActivity() {
        super(R.string.title_poster);
    }
}
