package com.syrenex.duoju.ui.main.activity;

import com.syrenex.duoju.ui.common.TitleActivity;

/**
 * Search results screen; here it shows the "keywords" it was opened with.
 */
public class SearchResultActivity extends TitleActivity {

    @Override
    protected CharSequence screenTitle() {
        return getIntent().getStringExtra("keywords");
    }
}
