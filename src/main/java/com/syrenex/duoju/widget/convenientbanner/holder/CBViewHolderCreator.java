package com.syrenex.duoju.widget.convenientbanner.holder;

/**
 * Makes one page holder of a ConvenientBanner.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
