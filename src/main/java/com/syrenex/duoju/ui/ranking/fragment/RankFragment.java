/*
 * A ranking page that shows its type number. setType has to be called before onCreateView, because
 * the view reads the field only once, formatting it into R.string.tx_rank_type. A later setType
 * changes getType but not the text already shown, and a type that was never set shows as 0.
 */
package com.syrenex.duoju.ui.ranking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenex.duoju.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Ranking page of one type; shows the type it was given.
 */
public class RankFragment extends SupportFragment {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        TextView tvType = view.findViewById(R.id.tv_rank_type);
        tvType.setText(getString(R.string.tx_rank_type, type));
        return view;
    }
}
