/*
 * Reaches the category activity through the CategoryRefreshListener that created it.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

import java.util.ArrayList;

/**
 * Restarts the category list: empty items, page 1, then a first-page load for the activity's keyword.
 */
public class CategoryRefreshRunnable implements Runnable {
    public final CategoryRefreshListener parent;

    public CategoryRefreshRunnable(CategoryRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A new list replaces the old one rather than clearing it, so an adapter that holds the
        // old list keeps it until it is given the new one.
        parent.activity.movieList = new ArrayList<>();
        // The list and page are reset before the request, so the first-page results start from an
        // empty list at page 1.
        Nabhujayai_CategoryActivity_NK.setPage(parent.activity, 1);
        Nabhujayai_CategoryActivity_NK.requestFirstPage(parent.activity, parent.activity.keyword);
    }
}
