/*
 * A TitleActivity screen whose constructor only hands R.string.title_beauty to TitleActivity.
 */
package com.syrenex.duoju.ui.video.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The beauty-filter settings. */
public class BeautySettingActivity extends TitleActivity {
    public BeautySettingActivity() {
        super(R.string.title_beauty);
    }
}
