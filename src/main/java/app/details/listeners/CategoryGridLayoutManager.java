/*
 * A plain GridLayoutManager that also keeps the CategoryLoadCallback that created it; its layout
 * behaviour is unchanged.
 */
package app.details.listeners;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the category screen's phone list.
 */
public class CategoryGridLayoutManager extends GridLayoutManager {
    public final CategoryLoadCallback owner;

    public CategoryGridLayoutManager(CategoryLoadCallback owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }
}
