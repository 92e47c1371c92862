/*
 * Inflates the related-titles tab and, through the static load method, fills its list from the
 * detail JSON held by Nabhujayai_DetailNewsActivity_NK. The list view and a loaded flag are static
 * and shared, so load works only after onCreateView has stored the RecyclerView, and it returns
 * early on any call after the first. Parsing turns each related entry into a MovieItem, and the
 * layout then depends on whether the home screen flagged a TV device.
 */
package app.movies.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_GridLayoutManager_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.details.listeners.MoreLikeItemClickListener;
import app.models.MovieItem;

/**
 * "More like" tab of the detail screen: the related titles of the detail answer, listed once per screen.
 */
public class MoreLikeFragment extends Fragment {
    /**
     * Set by load before parsing starts; nothing in this class clears it.
     */
    public static boolean loaded;
    public static RecyclerView moreList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nabhujayai_fragment_more_like, container, false);
        moreList = view.findViewById(R.id.rcvMoreLike);
        return view;
    }

    /** Lists the "related" titles of the detail JSON the activity holds, unless this screen has done so. */
    public static void load(Nabhujayai_DetailNewsActivity_NK activity) throws JSONException {
        // A call made before the view exists returns without setting the flag, so a later call
        // after inflation can still fill the list.
        if (loaded || moreList == null) {
            return;
        }
        loaded = true;
        // Every entry under data.related must have all twenty string keys; a missing key makes
        // getString throw a JSONException that reaches the caller.
        JSONArray related = new JSONObject(Nabhujayai_DetailNewsActivity_NK.getDetailJson(activity)).getJSONObject("data").getJSONArray("related");
        ArrayList<MovieItem> items = new ArrayList<>();
        for (int i = 0; i < related.length(); i++) {
            JSONObject movie = related.getJSONObject(i);
            items.add(new MovieItem(movie.getString("name"), movie.getString("alias"), movie.getString("cover"), movie.getString("backdrop"),
                    movie.getString("description"), movie.getString("director"), movie.getString("star"), movie.getString("tvshow"),
                    movie.getString("rating"), movie.getString("tags"), movie.getString("subtitle"), movie.getString("duration"),
                    movie.getString("releaseDate"), movie.getString("trailer"), movie.getString("quality"), movie.getString("year"),
                    movie.getString("episodesCount"), movie.getString("imdb"), movie.getString("trakt"), movie.getString("season")));
        }
        // With nested scrolling off, the grid scrolls along with its scrolling parent instead of
        // on its own.
        moreList.setNestedScrollingEnabled(false);
        if (Nabhujayai_HomeActivity_NK.isTv) {
            MovieAdapter adapter = new MovieAdapter(activity, items);
            adapter.itemClickListener = new MoreLikeItemClickListener(activity, items);
            moreList.setLayoutManager(new Nabhujayai_GridLayoutManager_NK(activity, 5));
            moreList.setAdapter(adapter);
        } else {
            // On a phone the grid has three columns, so seven related titles fill rows of 3, 3 and
            // 1.
            MovieRowAdapter adapter = new MovieRowAdapter(R.layout.nabhujayai_row_third, activity, items, 3);
            adapter.itemClickListener = new MoreLikeItemClickListener(activity, items);
            moreList.setLayoutManager(new GridLayoutManager(activity, 3));
            moreList.setAdapter(adapter);
        }
    }
}
