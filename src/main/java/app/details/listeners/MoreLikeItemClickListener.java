/*
 * Maps a tapped position in a recommendation row to a launch of the detail screen, passing that
 * item's alias and title as extras.
 */
package app.details.listeners;

import android.app.Activity;
import android.content.Intent;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import java.util.ArrayList;

import app.models.MovieItem;
import app.movies.main.util.ItemClickListener;

/**
 * "More like" tile: opens the detail of that title.
 */
public class MoreLikeItemClickListener implements ItemClickListener {
    public final Activity activity;
    /**
     * The list is held by reference, so positions index it as it is at tap time; it must stay in
     * step with the adapter, or get() throws IndexOutOfBoundsException.
     */
    public final ArrayList<MovieItem> items;

    public MoreLikeItemClickListener(Activity activity, ArrayList<MovieItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, Nabhujayai_DetailNewsActivity_NK.class);
        intent.putExtra("alias", items.get(position).alias);
        intent.putExtra("title", items.get(position).title);
        activity.startActivity(intent);
    }
}
