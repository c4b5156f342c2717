package com.syrenex.duoju.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrenex.duoju.R;

/**
 * Base of the screens the main screen and the mine tab open: a title line (the "title" extra, else
 * the screen's own title) and, when given, the "msg" extra below it.
 */
public class TitleActivity extends AppCompatActivity {

    private final int mTitleRes;
    protected LinearLayout mContent;
    protected TextView mTvTitle;

    public TitleActivity() {
        this(0);
    }

    protected TitleActivity(int titleRes) {
        mTitleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(this);
        mTvTitle.setId(R.id.tv_screen_title);
        mTvTitle.setPadding(pad, pad, pad, pad);
        mTvTitle.setTextSize(18);
        mTvTitle.setText(screenTitle());
        mContent.addView(mTvTitle);
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = new TextView(this);
            tvMsg.setId(R.id.tv_screen_msg);
            tvMsg.setPadding(pad, 0, pad, pad);
            tvMsg.setText(msg);
            mContent.addView(tvMsg);
        }
        setContentView(mContent);
    }

    protected CharSequence screenTitle() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return mTitleRes != 0 ? getString(mTitleRes) : getTitle();
    }

    /** Starts the intent, from outside an activity in a new task. */
    protected static void startFrom(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
