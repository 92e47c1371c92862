/*
 * GridLayoutManager with a back reference to a StarCategoryListener; the span count given here can
 * be replaced later, as StarCategoryGlobalLayoutListener does.
 */
package app.details.listeners;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the star category screen's phone list.
 */
public class StarCategoryGridLayoutManager extends GridLayoutManager {
    public final StarCategoryListener owner;

    public StarCategoryGridLayoutManager(StarCategoryListener owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }
}
