/*
 * Collects a search keyword and opens SearchResultActivity with type 1 and the trimmed keyword.
 * The keyboard's search action and a tap on the tip row both go through submitSearch. As the text
 * changes, the tip row echoes it and stays visible only while the field is non-empty. Cancel
 * closes the screen.
 */
package com.syrenex.duoju.ui.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.lib.app.util.StatusBarHelper;
import base.lib.app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.base.SimpleActivity;

public class SearchPrintActivity extends SimpleActivity {

    @BindView(R.id.edt_search)
    public EditText mEdtSearch;

    @BindView(R.id.ll_search_tip)
    public LinearLayout mLlSearchTip;
    @BindView(R.id.tv_search_tips)
    public TextView mTvSearchTips;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;


    private void submitSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        String key = mEdtSearch.getText().toString().trim();

        // The check runs on the trimmed text, so input made only of spaces is rejected. The tip
        // row, which shows the untrimmed text, is still visible in that case.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show("搜索关键词不能为空!");
            return;
        }

        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("keywords", key);
        openActivity(intent);
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Echoes the raw text, without trimming, into the tip row that submits the search
                // when tapped.
                String key = s.toString();
                mTvSearchTips.setText(key);
                if (TextUtils.isEmpty(key))
                    mLlSearchTip.setVisibility(View.GONE);
                else
                    mLlSearchTip.setVisibility(View.VISIBLE);
            }
        });
        showKeyboard(mEdtSearch);

        mLlSearchTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        // Translucency is turned off before the status bar color is applied.
        setStatusBarTranslucent(false);
        //初始化状态栏颜色
        StatusBarHelper.setColor(mContext, getResources().getColor(R.color.main_blue));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_print;
    }


}
