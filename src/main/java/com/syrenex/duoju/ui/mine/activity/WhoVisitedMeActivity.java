package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Who visited the user (its "targetId" extra). */
public class WhoVisitedMeActivity extends TitleActivity {
    public WhoVisitedMeActivity() {
        super(R.string.title_visitors);
    }
}
