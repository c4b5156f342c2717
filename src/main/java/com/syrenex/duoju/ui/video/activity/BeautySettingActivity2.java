package com.syrenex.duoju.ui.video.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The beauty-filter settings (the second variant). */
public class BeautySettingActivity2 extends TitleActivity {
    public BeautySettingActivity2() {
        super(R.string.title_beauty);
    }
}
