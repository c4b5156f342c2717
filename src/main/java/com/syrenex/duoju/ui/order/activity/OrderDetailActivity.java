/*
 * A TitleActivity screen whose constructor only hands R.string.title_bill to TitleActivity.
 */
package com.syrenex.duoju.ui.order.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** The bill details. */
public class OrderDetailActivity extends TitleActivity {
    public OrderDetailActivity() {
        super(R.string.title_bill);
    }
}
