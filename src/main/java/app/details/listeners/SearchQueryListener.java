/*
 * Runs a search when a query is submitted: it shows the refresh indicator, collapses the
 * SearchView, titles the screen with the query, stores the query on the activity and calls search.
 */
package app.details.listeners;

import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Nabhujayai_SearchActivity_NK activity;

    public SearchQueryListener(Nabhujayai_SearchActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        activity.swipeRefresh.setRefreshing(true);
        activity.searchView.onActionViewCollapsed();
        activity.titleText.setText("Search: " + query);
        activity.query = query;
        activity.search(activity.query);
        activity.swipeRefresh.setEnabled(true);
        ViewGroup list = activity.recyclerView;
        if (list != null)
            list.requestFocus();
        // Focus moves to the list first and then to the search view, so the search view ends up
        // focused.
        activity.searchView.requestFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling, so searches run only
        // on submit.
        return false;
    }
}
