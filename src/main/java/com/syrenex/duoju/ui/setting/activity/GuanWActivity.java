package com.syrenex.duoju.ui.setting.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.WebViewActivity;

/** The official website page (its "url" extra). */
public class GuanWActivity extends WebViewActivity {
    public GuanWActivity() {
        super(R.string.title_website);
    }
}
