/*
 * Shows a location line inside a scroll view. setLocation may be called before or after the view
 * exists: it stores the text in mLocation, and showLocation writes it only while mTvLocation is
 * set. onCreateView replays the stored value once the views are found, and onDestroyView drops the
 * view references, so later calls only update the field and scrollToTop does nothing.
 */
package com.syrenex.duoju.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrenex.duoju.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The nearby tab: shows the located "province city" above a short intro.
 */
public class MainFragment extends SupportFragment {

    private ScrollView mScrollView;
    private TextView mTvLocation;
    private String mLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mScrollView = view.findViewById(R.id.main_scroll);
        mTvLocation = view.findViewById(R.id.tv_location);
        showLocation();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mScrollView = null;
        mTvLocation = null;
    }

    public void setLocation(String province, String city) {
        // Empty or null parts become empty strings and trim drops the spare space: ("Zhejiang",
        // null) gives "Zhejiang", and (null, null) gives an empty string, which showLocation turns
        // into main_location_unknown.
        String text = (TextUtils.isEmpty(province) ? "" : province) + " " + (TextUtils.isEmpty(city) ? "" : city);
        mLocation = text.trim();
        showLocation();
    }

    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    private void showLocation() {
        if (mTvLocation != null) {
            if (TextUtils.isEmpty(mLocation)) {
                mTvLocation.setText(R.string.main_location_unknown);
            } else {
                mTvLocation.setText(mLocation);
            }
        }
    }
}
