/*
 * Gives each grid item its offsets from its column and row, both worked out from the adapter
 * position and the GridLayoutManager's span count. Any other layout manager is treated as a single
 * column.
 */
package com.syrenex.duoju.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: items stand `spacing` apart from each other (half on each facing side) and
 * `edge` from the list's outer sides.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int edge;

    public GridItemDecoration(int spacing, int edge) {
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Column and row come from plain position arithmetic: with 3 spans and 7 items, position 4
        // is in column 1, and lastRowStart is 6, so only position 6 gets the edge at the bottom.
        int column = position % spanCount;
        int count = state.getItemCount();
        int lastRowStart = count - 1 - (count - 1) % spanCount;
        // Using half and spacing - half splits an odd spacing unevenly: a spacing of 5 gives 2 on
        // one side and 3 on the other, so the gap between neighbours is still 5.
        int half = spacing / 2;

        outRect.left = column == 0 ? edge : half;
        outRect.right = column == spanCount - 1 ? edge : spacing - half;
        outRect.top = position < spanCount ? edge : half;
        outRect.bottom = position >= lastRowStart ? edge : spacing - half;
    }
}
