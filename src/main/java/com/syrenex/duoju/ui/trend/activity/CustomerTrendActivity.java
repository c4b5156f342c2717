package com.syrenex.duoju.ui.trend.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** A user's dynamics (its "customerId" extra). */
public class CustomerTrendActivity extends TitleActivity {
    public CustomerTrendActivity() {
        super(R.string.title_customer_trend);
    }
}
