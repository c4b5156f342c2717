package com.syrenex.duoju.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrenex.duoju.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The first (home) tab: a title and a short welcome line.
 */
public class MainIntroduceFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_introduce, container, false);
    }
}
