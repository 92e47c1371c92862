/*
 * Runs after the delay that SearchRefreshListener posts. When the device is online it hides the
 * offline view, replaces the activity's movie list with a new empty one, resets the page to 1 and
 * searches the current query again. When offline it only shows the offline view.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

import java.util.ArrayList;

import app.movies.main.util.NetworkUtils;

public class SearchDelayTask implements Runnable {

    public final SearchRefreshListener refresher;

    public SearchDelayTask(SearchRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        if (NetworkUtils.isConnected(this.refresher.activity)) {
            this.refresher.activity.offlineView.setVisibility(View.GONE);
            this.refresher.activity.movieList = new ArrayList<>();
            Nabhujayai_SearchActivity_NK.setPage(this.refresher.activity, 1);
            Nabhujayai_SearchActivity_NK activity = this.refresher.activity;
            activity.searchMovies(activity.query);
        } else {
            this.refresher.activity.offlineView.setVisibility(View.VISIBLE);
        }
    }
}
