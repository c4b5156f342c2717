/*
 * Shows one row with an unread count, a last message and a time. Each setter stores its value in a
 * field and then calls showKefu, which writes all three views only while they exist. onCreateView
 * calls it once after finding the views, so values set before the view is built, or after
 * onDestroyView has cleared the references, appear the next time the view is created.
 */
package com.syrenex.duoju.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenex.duoju.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The message tab: the customer-service row with its unread count, last message and time.
 */
public class MainMessageFragment extends SupportFragment {

    private TextView mTvUnread;
    private TextView mTvContent;
    private TextView mTvTime;
    private int mUnreadCount;
    private String mContent;
    private String mTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_message, container, false);
        mTvUnread = view.findViewById(R.id.tv_kefu_unread);
        mTvContent = view.findViewById(R.id.tv_kefu_content);
        mTvTime = view.findViewById(R.id.tv_kefu_time);
        showKefu();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTvUnread = null;
        mTvContent = null;
        mTvTime = null;
    }

    public void setKefuUnreadCount(int count) {
        mUnreadCount = count;
        showKefu();
    }

    public void setKefuContent(String content) {
        mContent = content;
        showKefu();
    }

    public void setKefuTime(String time) {
        mTime = time;
        showKefu();
    }

    private void showKefu() {
        if (mTvUnread == null) {
            return;
        }
        mTvUnread.setText(String.valueOf(mUnreadCount));
        // The count text is always written, but the badge is visible only for a count above zero;
        // 0 or a negative count hides it.
        mTvUnread.setVisibility(mUnreadCount > 0 ? View.VISIBLE : View.GONE);
        mTvContent.setText(mContent == null ? "" : mContent);
        mTvTime.setText(mTime == null ? "" : mTime);
    }
}
