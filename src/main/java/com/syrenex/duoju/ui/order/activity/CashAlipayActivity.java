/*
 * A TitleActivity screen whose constructor only hands R.string.title_cash to TitleActivity.
 */
package com.syrenex.duoju.ui.order.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** Withdraws the balance. */
public class CashAlipayActivity extends TitleActivity {
    public CashAlipayActivity() {
        super(R.string.title_cash);
    }
}
