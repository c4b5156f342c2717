package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The apply screen (its "status" extra). */
public class ApplyGirlGodActivity extends TitleActivity {
    public ApplyGirlGodActivity() {
        super(R.string.title_apply);
    }
}
