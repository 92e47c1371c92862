/*
 * Reaches the activity's grid, layout manager and minScreenSize through the GenresLoadCallback
 * that created it.
 */
package app.details.listeners;

import android.view.ViewTreeObserver;

/**
 * Once the phone genre grid is laid out, fits its columns to the grid's own width over the
 * shorter screen side, rounded.
 */
public class GenresLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GenresLoadCallback owner;

    public GenresLayoutListener(GenresLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the columns are computed only once.
        this.owner.activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.owner.activity.recyclerView.getWidth();
        // Example: width 1440 with minScreenSize 720 gives 2 columns, and 1000 / 720 = 1.39 rounds
        // to 1. minScreenSize is not halved here, so genre cells are about twice as wide as
        // category cells.
        this.owner.activity.spanCount = (int) Math.round((double) width / (double) this.owner.activity.minScreenSize);
        this.owner.activity.layoutManager.setSpanCount(this.owner.activity.spanCount);
        this.owner.activity.layoutManager.requestLayout();
    }
}
