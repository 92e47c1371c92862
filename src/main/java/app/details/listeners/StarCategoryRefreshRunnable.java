/*
 * Resets the star category list for a refresh: it makes a new empty movieList, sets the page to 1,
 * then calls loadFor with the activity's keyword, so the load starts from the first page.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;

import java.util.ArrayList;

public class StarCategoryRefreshRunnable implements Runnable {
    public final StarCategoryRefreshListener parent;

    public StarCategoryRefreshRunnable(StarCategoryRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.movieList = new ArrayList<>();
        Nabhujayai_StarCategoryActivity_NK.setPage(parent.activity, 1);
        Nabhujayai_StarCategoryActivity_NK.loadFor(parent.activity, parent.activity.keyword);
    }
}
