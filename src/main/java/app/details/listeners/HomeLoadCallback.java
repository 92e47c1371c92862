/*
 * Fills the home screen when its data arrives. The first row is built at once from items, using a
 * FirstRowAdapter and a horizontal FirstRowLayoutManager, and the second row is built from list
 * one second later by a HomeRowRunnable posted on a Handler. showNoData instead hides all three
 * sections behind the no-data message and ignores msg.
 */
package app.details.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.movies.main.adapter.FirstRowAdapter;
import app.movies.main.callback.HomeDataListener;
import app.models.MovieItem;
import app.utils.ListUtils;

public class HomeLoadCallback implements HomeDataListener {
    public final Nabhujayai_HomeActivity_NK activity;

    public HomeLoadCallback(Nabhujayai_HomeActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void showNoData(String msg) {
        this.activity.messageView.setText(R.string.no_data);
        this.activity.messageView.setVisibility(View.VISIBLE);
        this.activity.topSection.setVisibility(View.GONE);
        this.activity.middleSection.setVisibility(View.GONE);
        this.activity.bottomSection.setVisibility(View.GONE);
    }

    @Override
    public void onHomeDataLoaded(ArrayList<MovieItem> items, ArrayList<MovieItem> list) {
        // An empty first list keeps the loading message but still shows the sections and binds an
        // empty adapter. ListUtils.configure runs on both row lists only when items exist.
        if (items.size() == 0) {
            this.activity.messageView.setText(R.string.loading);
            this.activity.messageView.setVisibility(View.VISIBLE);
        } else {
            this.activity.messageView.setVisibility(View.GONE);
            ListUtils.configure(this.activity.firstRowList);
            ListUtils.configure(this.activity.secondRowList);
        }
        this.activity.topSection.setVisibility(View.VISIBLE);
        this.activity.middleSection.setVisibility(View.VISIBLE);
        this.activity.bottomSection.setVisibility(View.VISIBLE);
        this.activity.firstRowAdapter = new FirstRowAdapter(R.layout.nabhujayai_row_first, this.activity, items);
        RecyclerView.LayoutManager layoutManager = new FirstRowLayoutManager(this, this.activity, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        this.activity.firstRowList.setHasFixedSize(true);
        this.activity.firstRowList.setAdapter(this.activity.firstRowAdapter);
        this.activity.firstRowList.setLayoutManager(layoutManager);
        this.activity.firstRowAdapter.notifyDataSetChanged();
        // NewsItemClickListener gets the same items list the adapter shows, so a tapped position
        // indexes the matching item.
        this.activity.firstRowAdapter.clickListener = new NewsItemClickListener(this, items);
        (new Handler()).postDelayed(new HomeRowRunnable(this, list), 1000L);
    }
}
