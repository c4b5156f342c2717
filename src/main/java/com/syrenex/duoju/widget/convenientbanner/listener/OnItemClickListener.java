package com.syrenex.duoju.widget.convenientbanner.listener;

/**
 * Told the position of a tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
