// Stand-in for com.youth.banner.listener.OnBannerClickListener (the served 2.x has another API).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /**
     * position counts from 1: the first image is 1.
     */
    void OnBannerClick(int position);
}
