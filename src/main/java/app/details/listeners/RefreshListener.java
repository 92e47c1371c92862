/*
 * Swipe-to-refresh handler that reloads the detail data through the activity's static loader with
 * argument 0, then hides the refresh spinner.
 */
package app.details.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Pull to refresh: loads the details again.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public RefreshListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Nabhujayai_DetailNewsActivity_NK.loadDetailsFor(activity, 0);
        // The spinner is turned off as soon as loadDetailsFor returns, whatever that call goes on
        // to do afterwards.
        Nabhujayai_DetailNewsActivity_NK.detailSwipeRefresh.setRefreshing(false);
    }
}
