/*
 * A TitleActivity screen whose constructor only passes R.string.title_test to TitleActivity.
 */
package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The test screen. */
public class TestActivity extends TitleActivity {
    public TestActivity() {
        super(R.string.title_test);
    }
}
