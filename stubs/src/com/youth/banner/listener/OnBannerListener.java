// Working replacement for Banner 1.x, written from this app's callers: a click on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the image list. */
    void OnBannerClick(int position);
}
