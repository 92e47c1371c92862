/*
 * Spaces RecyclerView items evenly by giving each one the same pixel inset on all four sides.
 */
package app.movie.common.core.data;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offset, read from a dimension resource, on every side of each grid item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(Context context, int dimenResId) {
        offset = context.getResources().getDimensionPixelSize(dimenResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their own inset, so with 8 px the gap between two items is 16 px,
        // while the list edges get 8 px.
        outRect.set(offset, offset, offset, offset);
    }
}
