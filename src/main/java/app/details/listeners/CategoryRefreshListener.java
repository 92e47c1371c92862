/*
 * Handles pull-to-refresh on the category screen. With a connection it hides the offline view,
 * shows a loading message and posts CategoryRefreshRunnable to run one second later; without one
 * it shows the offline view and stops the spinner.
 */
package app.details.listeners;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.movies.main.util.NetworkUtils;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Nabhujayai_CategoryActivity_NK activity;

    public CategoryRefreshListener(Nabhujayai_CategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // When offline, the no-connection view is shown and the refresh spinner is stopped.
        if (NetworkUtils.isConnected(this.activity)) {
            this.activity.noConnectLayout.setVisibility(View.GONE);
            this.activity.emptyView.setText(R.string.loading);
            this.activity.emptyView.setVisibility(View.VISIBLE);
            // The Handler binds to the calling thread's looper, so the runnable runs on the thread
            // that delivered the refresh. It receives this listener as its way back to the
            // activity, and the spinner keeps showing through the delay.
            new Handler().postDelayed(new CategoryRefreshRunnable(this), 1000L);
        } else {
            this.activity.noConnectLayout.setVisibility(View.VISIBLE);
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
