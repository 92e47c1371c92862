/*
 * Scroll listener that pages a search: on a scroll-state change at the bottom of the list, with no
 * load running, it raises the page number and asks the activity to load that page.
 */
package app.details.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

/**
 * Requests the next page of the current search once the list cannot scroll further down.
 */
public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final Nabhujayai_SearchActivity_NK activity;

    public SearchScrollListener(Nabhujayai_SearchActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false at the bottom; the loading flag stops repeated state
        // changes there from requesting the same next page twice, and whatever loadPage triggers
        // has to clear it again.
        if (!recyclerView.canScrollVertically(1) && !this.activity.loading) {
            this.activity.loading = true;
            // The page goes from, say, 2 to 3 before the request, and that new value is the one
            // passed to loadPage.
            Nabhujayai_SearchActivity_NK.setPage(activity, Nabhujayai_SearchActivity_NK.getPage(activity) + 1);
            this.activity.swipeRefresh.setRefreshing(true);
            this.activity.loadPage(activity.query, Nabhujayai_SearchActivity_NK.getPage(activity));
        }
    }
}
