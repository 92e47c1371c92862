/*
 * Reaches the search activity's grid, layout manager and shortestSide through the
 * SearchResultCallback that created it.
 */
package app.details.listeners;

import android.view.ViewTreeObserver;

/**
 * Once the phone grid is laid out, fits its column count to the measured width: one column per
 * half of the shortest screen side.
 */
public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SearchResultCallback owner;

    public GridLayoutListener(SearchResultCallback searchResultCallback) {
        this.owner = searchResultCallback;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the columns are computed only once, even when the width is still 0.
        this.owner.activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.owner.activity.recyclerView.getMeasuredWidth();
        // A width of 0 is skipped, which keeps the column count the grid was created with, because
        // the listener is already removed.
        if (width > 0) {
            // Example: width 1080 and shortestSide 720 give 1080 / (720 / 2 = 360) = 3 columns.
            this.owner.activity.gridLayoutManager.setSpanCount((int) Math.round((double) width / (double) (this.owner.activity.shortestSide / 2)));
            this.owner.activity.gridLayoutManager.requestLayout();
        }
    }
}
