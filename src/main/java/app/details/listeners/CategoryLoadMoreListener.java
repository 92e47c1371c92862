/*
 * Loads the next page of a category list once the user scrolls to the bottom, using the activity's
 * loading flag so that only one page request runs at a time.
 */
package app.details.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

public class CategoryLoadMoreListener extends RecyclerView.OnScrollListener {
    public final Nabhujayai_CategoryActivity_NK activity;

    public CategoryLoadMoreListener(Nabhujayai_CategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false at the bottom edge. The flag has to be cleared elsewhere
        // after the page arrives, or no further page loads. Example: on page 2, reaching the end
        // sets page 3 and requests it.
        if (!recyclerView.canScrollVertically(1) && !this.activity.loading) {
            this.activity.loading = true;
            Nabhujayai_CategoryActivity_NK.setPage(activity, Nabhujayai_CategoryActivity_NK.getPage(activity) + 1);
            this.activity.refreshLayout.setRefreshing(true);
            Nabhujayai_CategoryActivity_NK.loadPageFor(activity, activity.keyword, Nabhujayai_CategoryActivity_NK.getPage(activity));
        }
    }
}
