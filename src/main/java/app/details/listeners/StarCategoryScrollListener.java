/*
 * Pages the star category list: when the list can no longer scroll down and no load is running, it
 * sets loading, advances the page by one and requests that page for the current keyword, showing
 * the spinner.
 */
package app.details.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;

public class StarCategoryScrollListener extends RecyclerView.OnScrollListener {
    public final Nabhujayai_StarCategoryActivity_NK activity;

    public StarCategoryScrollListener(Nabhujayai_StarCategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // loading blocks repeat requests from further scroll-state changes at the bottom until it
        // is cleared. Example: with page 1 shown, reaching the end requests page 2.
        if (!recyclerView.canScrollVertically(1) && !this.activity.loading) {
            this.activity.loading = true;
            Nabhujayai_StarCategoryActivity_NK.setPage(this.activity, Nabhujayai_StarCategoryActivity_NK.getPage(this.activity) + 1);
            this.activity.refreshLayout.setRefreshing(true);
            Nabhujayai_StarCategoryActivity_NK.loadPageFor(this.activity, this.activity.keyword, Nabhujayai_StarCategoryActivity_NK.getPage(this.activity));
        }
    }
}
