package com.syrenex.duoju.ui.mine.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Binds or changes the phone number (a "phone" extra when one is bound). */
public class HomeBindPhoneActivity extends TitleActivity {
    public HomeBindPhoneActivity() {
        super(R.string.title_bind_phone);
    }
}
