/*
 * Receives the genre list and builds the genres grid on the activity. It shows a loading message
 * and starts another load when the list is empty, works out a column count from the screen size,
 * then installs a GenresAdapter and GridLayoutManager on either the TV or the phone RecyclerView.
 * The adapter reads activity.genres, not the list passed in. A GenreItemClickListener is attached
 * last, after the spinner is stopped.
 */
package app.details.listeners;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_GenresActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.movies.main.adapter.GenresAdapter;
import app.movies.main.callback.GenresDataListener;
import app.movies.main.model.GenreItem;
import app.utils.ListUtils;

public class GenresLoadCallback implements GenresDataListener {
    public final Nabhujayai_GenresActivity_NK activity;

    public GenresLoadCallback(Nabhujayai_GenresActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onGenresLoaded(ArrayList<GenreItem> list) {
        // An empty result shows the loading text and asks ListUtils to load the activity's source
        // again with argument 2; the grid below is still built either way.
        if (list.size() == 0) {
            this.activity.messageView.setText(R.string.loading);
            this.activity.messageView.setVisibility(View.VISIBLE);
            ListUtils.load(this.activity, this.activity.source, 2);
        } else {
            this.activity.messageView.setVisibility(View.GONE);
            if (Nabhujayai_HomeActivity_NK.isTv) {
                this.activity.tvTitleView.setVisibility(View.VISIBLE);
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Nabhujayai_GenresActivity_NK genresActivity = this.activity;
        genresActivity.minScreenSize = height;
        // minScreenSize ends as the shorter side. Example: a 1080x2340 portrait screen gives 1080
        // and a spanCount of round(1080/1080) = 1, while in landscape (2340x1080) it gives
        // round(2340/1080) = 2.
        if (height > width) {
            genresActivity.minScreenSize = width;
        }
        // grid columns: screen width divided by the shorter screen side
        this.activity.spanCount = (int) Math.round((double)width / ((double)this.activity.minScreenSize / 1.0D));
        // On TV the grid is fixed at five columns and spanCount is not used. The TV menu is
        // revealed and the list takes focus for remote navigation.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            this.activity.adapter = new GenresAdapter(R.layout.nabhujayai_row_genres_tv, this.activity, this.activity.genres);
            this.activity.layoutManager = new GridLayoutManager(this.activity, 5);
            LinearLayout tvMenuLayout = this.activity.findViewById(R.id.lnr_menu_tv);
            tvMenuLayout.setVisibility(View.VISIBLE);
            this.activity.tvRecyclerView.setLayoutManager(this.activity.layoutManager);
            this.activity.tvRecyclerView.setAdapter(this.activity.adapter);
            this.activity.tvRecyclerView.requestFocus();
        } else {
            this.activity.adapter = new GenresAdapter(R.layout.nabhujayai_row_genres, this.activity, this.activity.genres);
            this.activity.layoutManager = new GridLayoutManager(this.activity, this.activity.spanCount);
            this.activity.recyclerView.setLayoutManager(this.activity.layoutManager);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
            // Only the phone layout registers GenresLayoutListener for global layout passes.
            this.activity.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GenresLayoutListener(this));
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.adapter.clickListener = new GenreItemClickListener(this);
    }
}
