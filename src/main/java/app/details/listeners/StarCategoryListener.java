/*
 * Receives a loaded movie list for the star category screen through MovieListCallback and builds
 * the list view around it. It first shows or hides the empty message. Then, following the static
 * isTv flag, it sets up either a five-column TV grid with MovieAdapter or a phone grid of
 * MovieRowAdapter rows whose column count depends on the screen size. Both adapters are stored on
 * the activity, each gets a StarNewsItemClickListener, and the refresh indicator is stopped at the
 * end. onError is empty, so a failed load leaves the screen as it was.
 */
package app.details.listeners;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.models.MovieItem;
import app.callbacks.MovieListCallback;
import app.utils.ListUtils;

import java.util.ArrayList;

public class StarCategoryListener implements MovieListCallback {

    public final Nabhujayai_StarCategoryActivity_NK activity;

    public StarCategoryListener(Nabhujayai_StarCategoryActivity_NK starCategoryActivity) {
        this.activity = starCategoryActivity;
    }

    @Override
    public void onLoaded(ArrayList<MovieItem> movies) {
        // An empty list still falls through to the grid setup below, so the recycler receives an
        // adapter with no rows next to the no-data message.
        if (movies.size() == 0) {

            this.activity.emptyView.setText(R.string.no_data);
            this.activity.emptyView.setVisibility(View.VISIBLE);

        } else {
            this.activity.emptyView.setVisibility(View.GONE);
            if (Nabhujayai_HomeActivity_NK.isTv)
                this.activity.titleView.setVisibility(View.VISIBLE);
        }
        if (Nabhujayai_HomeActivity_NK.isTv) {
            this.activity.findViewById(R.id.lnr_menu_tv).setVisibility(View.VISIBLE);

            // Five fixed columns, spaced by the recyclerView_item_space1 dimension converted to
            // pixels.
            this.activity.tvMovieRecycler.setLayoutManager(new GridLayoutManager(this.activity, 5));
            this.activity.tvMovieRecycler.addItemDecoration(new ListUtils.ItemSpacingDecoration(this.activity.getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space1)));
            this.activity.tvMovieRecycler.setItemAnimator(new DefaultItemAnimator());
            // The adapter is built over the list passed in, not over a list stored on the
            // activity.
            this.activity.menuAdapter = new MovieAdapter(this.activity, movies);
            this.activity.tvMovieRecycler.setAdapter(this.activity.menuAdapter);
            this.activity.menuAdapter.notifyDataSetChanged();
            this.activity.menuAdapter.itemClickListener = new StarNewsItemClickListener(this);
            // Focus moves to the grid so directional keys on a TV remote start there.
            this.activity.tvMovieRecycler.requestFocus();

        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceHeight = displayMetrics.heightPixels;
            int deviceWidth = displayMetrics.widthPixels;

            // shorterSide becomes the shorter screen side. spanCount is the width over half of it,
            // halved in integer maths first. For 1080x2340 that gives 1080/540 = 2; for 2340x1080
            // it gives 2340/540 ≈ 4.33, rounded to 4.
            this.activity.shorterSide = deviceHeight;

            // For a square 1200x1200 screen shorterSide stays 1200, and 1200/600 gives 2 columns.
            if (this.activity.shorterSide > deviceWidth)
                this.activity.shorterSide = deviceWidth;

            // half of the shorter screen side, divided as doubles
            this.activity.spanCount = (int) Math.round((double) deviceWidth / (double) (this.activity.shorterSide / 2));
            this.activity.movieAdapter = new MovieRowAdapter(R.layout.nabhujayai_row_third, this.activity, movies, 2);
            // The layout manager receives this listener as well as the activity and the computed
            // span count.
            this.activity.gridLayoutManager = new StarCategoryGridLayoutManager(this,activity, this.activity.spanCount);

            // The global layout listener is registered before the layout manager and adapter are
            // set, so it is in place for the layout pass that those calls trigger.
            this.activity.movieRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new StarCategoryGlobalLayoutListener(this));

            this.activity.movieRecycler.setLayoutManager(this.activity.gridLayoutManager);
            this.activity.movieRecycler.setAdapter(this.activity.movieAdapter);

            this.activity.movieAdapter.notifyDataSetChanged();

            this.activity.movieAdapter.itemClickListener = new StarNewsItemClickListener(this);
        }

        // Both branches reach this line, including the branch taken for an empty list.
        this.activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String message) {
    }
}
