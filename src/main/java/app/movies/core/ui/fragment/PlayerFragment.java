package app.movies.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syladex.hdmovieforwatch.R;

/**
 * The player's screen: video, title, download button, and the loading and error views that the
 * player's callbacks show and hide.
 */
public class PlayerFragment extends Fragment {
    public static View loadingView;
    public static View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nabhujayai_player, container, false);
        loadingView = view.findViewById(R.id.player_loading);
        errorView = view.findViewById(R.id.player_error);
        return view;
    }
}
