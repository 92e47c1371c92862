/*
 * Inflates the episode tab and exposes its RecyclerView through a static field, which is null
 * until onCreateView runs and points at the newest view after each recreation.
 */
package app.movies.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.R;

/**
 * First tab of the detail screen: the episode list, filled by DetailBinder.
 */
public class EpisodeFragment extends Fragment {
    public static RecyclerView episodeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nabhujayai_fragment_episode, container, false);
        episodeList = view.findViewById(R.id.rcvEpisode);
        return view;
    }
}
