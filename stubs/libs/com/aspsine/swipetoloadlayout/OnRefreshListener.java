// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which no registry serves here.
package com.aspsine.swipetoloadlayout;

/**
 * Called when the user pulls the target down far enough, or when refreshing is switched on.
 */
public interface OnRefreshListener {
    void onRefresh();
}
