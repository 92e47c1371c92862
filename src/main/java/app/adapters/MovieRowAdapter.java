/*
 * Keeps MovieAdapter's binding and click handling, and only resizes each new cell's poster once,
 * when its holder is created.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.models.MovieItem;
import app.utils.ListUtils;

/**
 * Phone grid of movie cells: a cell is as wide as the shorter screen side divided by divisor, its poster 3:2 high.
 */
public class MovieRowAdapter extends MovieAdapter {
    /**
     * Number of cells that fit across the shorter screen side; it must not be zero, because it is
     * used as a divisor.
     */
    public final int divisor;

    public MovieRowAdapter(int layoutRes, Context context, ArrayList<MovieItem> items, int divisor) {
        super(layoutRes, context, items);
        this.divisor = divisor;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = super.onCreateViewHolder(parent, viewType);
        // Example: a 1080 x 1920 screen with divisor 3 gives 1080 / 3 = 360 px, so the poster
        // height is 360 * 3 / 2 = 540 px. Both steps use integer division and round down.
        int width = Math.min(ListUtils.getScreenWidth(context), ListUtils.getScreenHeight(context)) / divisor;
        holder.poster.getLayoutParams().height = width * 3 / 2;
        return holder;
    }
}
