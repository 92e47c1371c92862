/*
 * On success this refreshes whichever adapter matches the static isTv flag, stops the refresh
 * indicator and releases the loading guard; on error it also rolls the page number back.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;

import app.models.MovieItem;
import app.callbacks.MovieListCallback;

import java.util.ArrayList;

/**
 * Refresh callback for the star category screen. It notifies the adapter for the current mode,
 * which must already exist.
 */
public class StarCategoryPageListener implements MovieListCallback {

    public final Nabhujayai_StarCategoryActivity_NK activity;

    public StarCategoryPageListener(Nabhujayai_StarCategoryActivity_NK starCategoryActivity) {
        this.activity = starCategoryActivity;
    }

    @Override
    public void onLoaded(ArrayList<MovieItem> movies) {

        // Neither adapter is handed movies, so whichever one is notified must already be backed by
        // the activity's own movieList to show the new items.
        if (Nabhujayai_HomeActivity_NK.isTv) {

            this.activity.menuAdapter.notifyDataSetChanged();

        } else {

            this.activity.movieAdapter.notifyDataSetChanged();
        }

        // The indicator stops on every result, even one that leaves loading set.
        this.activity.refreshLayout.setRefreshing(false);
        // lastListSize keeps the previous result size. loading is cleared only when the size
        // changed, so a result of the same size leaves loading untouched.
        if (this.activity.lastListSize != movies.size()) {
            this.activity.lastListSize = movies.size();
            this.activity.loading = false;
        }

    }

    /** A failed page stops the indicator and lets the next scroll ask for that page again. */
    @Override
    public void onError(String message) {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.loading = false;
        // If page 3 was just requested and failed, page goes back to 2, so the next bottom scroll
        // adds 1 and asks for page 3 again.
        Nabhujayai_StarCategoryActivity_NK.setPage(this.activity, Nabhujayai_StarCategoryActivity_NK.getPage(this.activity) - 1);
    }
}
