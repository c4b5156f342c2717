/*
 * A TitleActivity screen whose constructor only hands R.string.title_setting to TitleActivity.
 */
package com.syrenex.duoju.ui.setting.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The settings screen. */
public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super(R.string.title_setting);
    }
}
