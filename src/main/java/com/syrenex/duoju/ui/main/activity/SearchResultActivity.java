package com.syrenex.duoju.ui.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Search results screen; here it shows the "keywords" it was opened with.
 */
public class SearchResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvKeywords = new TextView(this);
        tvKeywords.setGravity(Gravity.CENTER);
        tvKeywords.setText(getIntent().getStringExtra("keywords"));
        setContentView(tvKeywords);
    }
}
