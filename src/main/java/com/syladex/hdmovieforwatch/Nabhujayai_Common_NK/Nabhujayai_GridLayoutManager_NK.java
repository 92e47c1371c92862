package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Nabhujayai_GridLayoutManager_NK extends GridLayoutManager {

    public Nabhujayai_GridLayoutManager_NK(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Runs the grid's own candidate search; if it finds a view, focus moves
     * to the position reached by the grid delta instead.
     *
     * @param focused   获得焦点的布局View
     * @param direction 焦点变化的方向（DOWN/UP/LEFT/RIGHT）
     * */
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (nextFocus == null) {
            return null;
        }
        // The search result only decides whether focus moves at all. The view returned is looked
        // up by the position getNextPosition computes.
        return findViewByPosition(getNextPosition(getPosition(focused), direction));
    }

    /**
     * Position reached from pos in the given direction; stays at pos when
     * a single step would leave the current row.
     */
    public int getNextPosition(int pos, int direction) {
        int delta = getDirectionDelta(direction);
        int span = getSpanCount();
        boolean outOfRange = true;
        if (Math.abs(delta) == 1) {
            // Column after a one-step move. For example, pos 5 with span 3 and delta +1 gives 5 %
            // 3 + 1 = 3, which is outside [0, 3), so pos stays 5.
            int spanIndex = pos % span + delta;
            if (spanIndex >= 0 && spanIndex < span) {
                outOfRange = false;
            }
        } else {
            int newPos = pos + delta;
            if (newPos >= 0 && newPos < getItemCount()) {
                outOfRange = false;
            }
        }
        return (outOfRange ? pos : pos + delta);
    }

    /**
     * Based on direction and orientation
     * determine whether to move in total position or within
     * the current span depending on the direction change.
     *
     * @param direction
     * @return horizontal and vertical delta = spanCount*directionChange or delta = directionChange
     */
    public int getDirectionDelta(int direction) {
        int span = getSpanCount();
        int orientation = getOrientation();
        // Up and down move a whole row in a vertical grid and one item in a horizontal grid; left
        // and right are the reverse. With span 4 in a vertical grid, FOCUS_DOWN gives +4. Any
        // other direction gives 0, so getNextPosition returns pos unchanged.
        if(orientation == VERTICAL){
            switch (direction) {
                case View.FOCUS_UP:
                    return -span;
                case View.FOCUS_DOWN:
                    return span;
                case View.FOCUS_RIGHT:
                    return + 1;
                case View.FOCUS_LEFT:
                    return - 1;
                default:
                    return 0;
            }
        }else if(orientation == HORIZONTAL){
            switch (direction) {
                case View.FOCUS_UP:
                    return - 1;
                case View.FOCUS_DOWN:
                    return + 1;
                case View.FOCUS_RIGHT:
                    return span;
                case View.FOCUS_LEFT:
                    return -span;
                default:
                    return 0;
            }
        }
        return 0;
    }
}
