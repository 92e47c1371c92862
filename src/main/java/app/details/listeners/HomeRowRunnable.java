/*
 * Builds the home screen's second row after the delay set by HomeLoadCallback: a SecondRowAdapter
 * over items and a horizontal SecondRowLayoutManager. It then attaches a CategoryItemClickListener
 * that reads items back through this runnable.
 */
package app.details.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.models.MovieItem;
import app.movies.main.adapter.SecondRowAdapter;

public class HomeRowRunnable implements Runnable {
    public final HomeLoadCallback owner;
    public final ArrayList<MovieItem> items;

    public HomeRowRunnable(HomeLoadCallback owner, ArrayList<MovieItem> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        this.owner.activity.secondRowAdapter = new SecondRowAdapter(R.layout.nabhujayai_row_second, this.owner.activity, items);
        RecyclerView.LayoutManager layoutManager = new SecondRowLayoutManager(this, this.owner.activity, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        this.owner.activity.secondRowList.setAdapter(this.owner.activity.secondRowAdapter);
        this.owner.activity.secondRowList.setLayoutManager(layoutManager);
        this.owner.activity.secondRowList.setHasFixedSize(true);
        this.owner.activity.secondRowAdapter.notifyDataSetChanged();
        // The listener keeps this runnable, so a tap indexes the same list the adapter shows, and
        // a position outside that list makes get throw.
        this.owner.activity.secondRowAdapter.clickListener = new CategoryItemClickListener(this);
    }
}
