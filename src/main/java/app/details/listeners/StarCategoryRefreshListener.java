/*
 * Handles pull-to-refresh on the star category screen. If connected, it hides the offline view,
 * shows a loading message and, one second later, runs StarCategoryRefreshRunnable to reload from
 * page 1. If offline, it shows the offline view and stops the spinner.
 */
package app.details.listeners;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.movies.main.util.NetworkUtils;

public class StarCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Nabhujayai_StarCategoryActivity_NK activity;

    public StarCategoryRefreshListener(Nabhujayai_StarCategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // When offline, the no-connection view is shown and the spinner is stopped.
        if (NetworkUtils.isConnected(this.activity)) {
            // The spinner is not stopped on this path, so it keeps showing through the one-second
            // delay and the reload.
            this.activity.noConnectionView.setVisibility(View.GONE);
            this.activity.messageView.setText(R.string.loading);
            this.activity.messageView.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new StarCategoryRefreshRunnable(this), 1000L);
        } else {
            this.activity.noConnectionView.setVisibility(View.VISIBLE);
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
