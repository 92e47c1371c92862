/*
 * Inflates the information layout and publishes its text views and three FlowLayout chip rows
 * through static fields, so code outside the fragment can fill them without holding a reference to
 * it.
 */
package app.movies.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syladex.hdmovieforwatch.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Phone INFORMATION tab of the detail screen: the texts and chip rows DetailBinder fills.
 */
public class DetailFragment extends Fragment {
    /**
     * These fields stay null until onCreateView runs and are overwritten each time the view is
     * recreated, so writers must wait for the first inflation and always read the current value.
     */
    public static TextView titleText;
    public static TextView ratingText;
    public static TextView descriptionText;
    public static TextView durationText;
    public static TextView releaseDayText;
    public static TextView qualityText;
    public static FlowLayout genreLayout;
    public static FlowLayout keywordLayout;
    public static FlowLayout starLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.nabhujayai_fragment_detail, container, false);
        titleText = view.findViewById(R.id.info_title);
        ratingText = view.findViewById(R.id.info_rating);
        descriptionText = view.findViewById(R.id.info_description);
        durationText = view.findViewById(R.id.info_duration);
        releaseDayText = view.findViewById(R.id.info_release_day);
        qualityText = view.findViewById(R.id.info_quality);
        genreLayout = view.findViewById(R.id.info_genres);
        keywordLayout = view.findViewById(R.id.info_keywords);
        starLayout = view.findViewById(R.id.info_stars);
        return view;
    }
}
