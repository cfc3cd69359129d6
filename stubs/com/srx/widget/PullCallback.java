// Stand-in for com.srx.widget.PullCallback (not served): what a PullToLoadView asks its list owner.
package com.srx.widget;

public interface PullCallback {

    /**
     * The list was scrolled to its end: load the next page.
     */
    void onLoadMore();

    /**
     * The list was pulled down, or initLoad ran: load the first page.
     */
    void onRefresh();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
