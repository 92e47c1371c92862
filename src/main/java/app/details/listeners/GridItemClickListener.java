package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import app.movies.main.util.ItemClickListener;

/**
 * Opens the detail screen for the tapped search result, with its "alias" and "title" as extras.
 */
public class GridItemClickListener implements ItemClickListener {

    public final SearchResultCallback owner;

    public GridItemClickListener(SearchResultCallback searchResultCallback) {
        this.owner = searchResultCallback;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.owner.activity, Nabhujayai_DetailNewsActivity_NK.class);

        Bundle bundle = new Bundle();
        bundle.putString("alias", this.owner.activity.movieList.get(position).alias);
        bundle.putString("title", this.owner.activity.movieList.get(position).title);
        intent.putExtras(bundle);

        this.owner.activity.startActivity(intent);
    }
}
