/*
 * One-shot layout listener on the activity's movie recycler that sets spanCount from the measured
 * width and pushes it into the grid layout manager.
 */
package app.details.listeners;

import android.view.ViewTreeObserver;

/**
 * Once the phone grid is laid out, fits its columns to the grid's own width: the width over half
 * of the shorter screen side (shorterSide), rounded.
 */
public class StarCategoryGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StarCategoryListener owner;

    public StarCategoryGlobalLayoutListener(StarCategoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the grid's own relayout does not call it again.
        this.owner.activity.movieRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.owner.activity.movieRecycler.getWidth();
        // With width 1080 and shorterSide 720 the cell width is 360 and the span is 3; a width of
        // 1000 gives 2.78, which rounds to 3.
        this.owner.activity.spanCount = (int) Math.round((double) width / (double) (this.owner.activity.shorterSide / 2));
        this.owner.activity.gridLayoutManager.setSpanCount(this.owner.activity.spanCount);
        this.owner.activity.gridLayoutManager.requestLayout();
    }
}
