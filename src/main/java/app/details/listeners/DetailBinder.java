/*
 * Fills the movie detail screen from a loaded MovieItem and its episode list. It copies identity
 * fields into the activity's history item and writes the rating, description, duration, release
 * day, title and quality. It builds clickable chips for genres, keywords and stars, chooses movie
 * or series mode, loads the poster, stores the item in history and recents, and wires up the
 * episode list. Every block writes to the activity's own views when HomeActivity.isTv is set and
 * to DetailFragment's static views otherwise. On phones, those fragment views must already exist
 * before bindDetails runs.
 */
package app.details.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.movies.core.adapter.EpisodeAdapter;
import app.movies.core.callback.DetailCallback;
import app.movies.core.model.EpisodeItem;
import app.models.MovieItem;
import app.movies.core.ui.fragment.DetailFragment;
import app.movies.core.ui.fragment.EpisodeFragment;
import app.utils.ListUtils;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DetailBinder implements DetailCallback {
    /**
     * Set by the constructor; no code shown here reads it.
     */
    public final int index;
    public final Nabhujayai_DetailNewsActivity_NK activity;

    /**
     * Loading changes are deliberately ignored; only the final data is bound.
     */
    public void onLoadingChanged(boolean loading) {
    }

    public DetailBinder(Nabhujayai_DetailNewsActivity_NK detailActivity, int position) {
        activity = detailActivity;
        index = position;
    }

    /**
     * A null movieItem skips all text and chip binding. The poster, history, recents and episode
     * steps still run, using whatever the activity already holds.
     */
    public void bindDetails(MovieItem movieItem, ArrayList<EpisodeItem> episodes) {
        String qualityLabel;
        if (movieItem != null) {
            // The history item is filled here because addHistory and addRecent near the end store
            // this same object.
            activity.historyItem.id = movieItem.id;
            activity.historyItem.year = movieItem.year;
            activity.historyItem.title = movieItem.title;
            String rating = movieItem.rating;
            // The trimmed description is stored on the activity and read back through
            // getDescription below. The emptiness checks therefore see trimmed text: a description
            // of "   " becomes "" and its view is hidden.
            Nabhujayai_DetailNewsActivity_NK.setDescription(activity, movieItem.description.trim());
            if (Nabhujayai_HomeActivity_NK.isTv) {
                activity.tvTitle.setText(Nabhujayai_DetailNewsActivity_NK.movieTitle);
                TextView ratingView = activity.ratingText;
                // This is an exact string match. "10.0" shows as "iMDB Rating: 10", while "7.5"
                // shows as "iMDB Rating: 7.5" and "10" stays "iMDB Rating: 10" unchanged.
                if (!rating.equals("10.0")) {
                    rating = "iMDB Rating: " + rating;
                } else {
                    rating = "iMDB Rating: 10";
                }
                ratingView.setText(rating);
                if (Nabhujayai_DetailNewsActivity_NK.getDescription(activity).isEmpty()) {
                    activity.tvDescription.setVisibility(View.GONE);
                } else {
                    activity.tvDescription.setText(Nabhujayai_DetailNewsActivity_NK.getDescription(activity));
                }
                // An empty duration hides the view instead of showing a bare "Duration: " label;
                // release day follows the same rule.
                if (movieItem.duration.length() > 0) {
                    activity.durationText.setText("Duration: " + movieItem.duration);
                } else {
                    activity.durationText.setVisibility(View.GONE);
                }
                if (movieItem.releaseDay.length() > 0) {
                    activity.releaseDayText.setText("Release Day: " + movieItem.releaseDay);
                } else {
                    activity.releaseDayText.setVisibility(View.GONE);
                }
            } else {
                // The phone branch applies the same duration, release-day, rating and description
                // rules, but to DetailFragment's static views, and it also sets the fragment
                // title.
                if (movieItem.duration.length() > 0) {
                    DetailFragment.durationText.setText("Duration: " + movieItem.duration);
                } else {
                    DetailFragment.durationText.setVisibility(View.GONE);
                }
                if (movieItem.releaseDay.length() > 0) {
                    DetailFragment.releaseDayText.setText("Release Day: " + movieItem.releaseDay);
                } else {
                    DetailFragment.releaseDayText.setVisibility(View.GONE);
                }
                TextView phoneRatingView = DetailFragment.ratingText;
                if (!rating.equals("10.0")) {
                    rating = "iMDB Rating: " + rating;
                } else {
                    rating = "iMDB Rating: 10";
                }
                phoneRatingView.setText(rating);
                if (Nabhujayai_DetailNewsActivity_NK.getDescription(activity).isEmpty()) {
                    DetailFragment.descriptionText.setVisibility(View.GONE);
                } else {
                    DetailFragment.descriptionText.setText(Nabhujayai_DetailNewsActivity_NK.getDescription(activity));
                }
                DetailFragment.titleText.setText(Nabhujayai_DetailNewsActivity_NK.movieTitle);
            }
            // Genres are split on commas without trimming, so "Action, Drama" yields the chips
            // "Action" and " Drama". Each chip passes its own genre string to its
            // GenreClickListener.
            if (movieItem.genres.length() > 0) {
                String[] genres = movieItem.genres.split(",");
                for (int i = 0; i < genres.length; i++) {
                    TextView genreView = new TextView(activity);
                    genreView.setFocusable(true);
                    genreView.setBackground(activity.getResources().getDrawable(R.drawable.nabhujayai_suggest_view));
                    genreView.setText(genres[i]);
                    genreView.setTextColor(activity.getResources().getColor(R.color.white));
                    String genre = genres[i];
                    genreView.setOnClickListener(new GenreClickListener(this, genre));
                    ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    // The left and top margins are converted from 7 and 4 dp to pixels, but the
                    // bottom margin is a raw 7 pixels. Chips are appended, never cleared, so
                    // binding twice into the same layout duplicates them.
                    layoutParams.setMargins((int) ListUtils.dpToPx(activity, 7.0f), (int) ListUtils.dpToPx(activity, 4.0f), 0, 7);
                    genreView.setLayoutParams(layoutParams);
                    if (Nabhujayai_HomeActivity_NK.isTv) {
                        activity.lnrGenres.addView(genreView);
                    } else {
                        DetailFragment.genreLayout.addView(genreView);
                    }
                }
            } else if (Nabhujayai_HomeActivity_NK.isTv) {
                activity.lnrGenres.setVisibility(View.GONE);
            } else {
                DetailFragment.genreLayout.setVisibility(View.GONE);
            }
            // The quality label is the quality plus a space, with "| CC" appended only when
            // closedCaptions is exactly "true". For example, "HD" becomes "HD | CC", or "HD "
            // otherwise.
            StringBuilder builder = new StringBuilder();
            builder.append(movieItem.quality);
            builder.append(" ");
            String qualityBase = builder.toString();
            if (movieItem.closedCaptions.equals("true")) {
                qualityLabel = qualityBase + "| CC";
            } else {
                qualityLabel = qualityBase;
            }
            if (Nabhujayai_HomeActivity_NK.isTv) {
                activity.tvQuality.setText(qualityLabel);
            } else {
                DetailFragment.qualityText.setText(qualityLabel);
            }
            // Keywords use the same split, chip style and margins as genres. On TV they go into
            // lnrDirector.
            if (movieItem.keywords.length() > 0) {
                for (String keyword : movieItem.keywords.split(",")) {
                    TextView keywordView = new TextView(activity);
                    keywordView.setFocusable(true);
                    keywordView.setBackground(activity.getResources().getDrawable(R.drawable.nabhujayai_suggest_view));
                    keywordView.setText(keyword);
                    keywordView.setTextColor(activity.getResources().getColor(R.color.white));
                    ViewGroup.MarginLayoutParams keywordParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    keywordParams.setMargins((int) ListUtils.dpToPx(activity, 7.0f), (int) ListUtils.dpToPx(activity, 4.0f), 0, 7);
                    keywordView.setLayoutParams(keywordParams);
                    // Keyword and star listeners receive the chip view itself, whereas genre
                    // listeners receive the string.
                    keywordView.setOnClickListener(new KeywordClickListener(this, keywordView));
                    if (Nabhujayai_HomeActivity_NK.isTv) {
                        activity.lnrDirector.addView(keywordView);
                    } else {
                        DetailFragment.keywordLayout.addView(keywordView);
                    }
                }
            } else {
                if (Nabhujayai_HomeActivity_NK.isTv) {
                    activity.lnrDirector.setVisibility(View.GONE);
                } else {
                    DetailFragment.keywordLayout.setVisibility(View.GONE);
                }
            }
            // Star chips follow the same rules. An empty stars string hides the whole star layout.
            if (movieItem.stars.length() > 0) {
                for (String star : movieItem.stars.split(",")) {
                    TextView starView = new TextView(activity);
                    starView.setFocusable(true);
                    starView.setOnClickListener(new StarClickListener(this, starView));
                    starView.setBackground(activity.getResources().getDrawable(R.drawable.nabhujayai_suggest_view));
                    starView.setText(star);
                    starView.setTextColor(activity.getResources().getColor(R.color.white));
                    ViewGroup.MarginLayoutParams starParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    starParams.setMargins((int) ListUtils.dpToPx(activity, 7.0f), (int) ListUtils.dpToPx(activity, 4.0f), 0, 7);
                    starView.setLayoutParams(starParams);
                    if (Nabhujayai_HomeActivity_NK.isTv) {
                        activity.lnrStar.addView(starView);
                    } else {
                        DetailFragment.starLayout.addView(starView);
                    }
                }
            } else if (Nabhujayai_HomeActivity_NK.isTv) {
                activity.lnrStar.setVisibility(View.GONE);
            } else {
                DetailFragment.starLayout.setVisibility(View.GONE);
            }
            // A series value that contains "true" anywhere selects series mode with history type
            // "1"; any other value selects movie mode with type "0".
            if (movieItem.series.contains("true")) {
                Nabhujayai_DetailNewsActivity_NK.setMovieMode(activity, false);
                activity.historyItem.type = "1";
            } else {
                Nabhujayai_DetailNewsActivity_NK.setMovieMode(activity, true);
                activity.historyItem.type = "0";
            }
        }
        // With no movieItem, the stored poster URL is set back to its current value, so an earlier
        // poster is kept.
        Nabhujayai_DetailNewsActivity_NK.setPosterUrl(activity, movieItem != null ? movieItem.poster : Nabhujayai_DetailNewsActivity_NK.getPosterUrl(activity));
        // A poster URL of five characters or fewer skips the image load, the resize and the
        // history poster field.
        if (Nabhujayai_DetailNewsActivity_NK.getPosterUrl(activity).length() > 5) {
            if (!Nabhujayai_HomeActivity_NK.isTv) {
                // On phones the resize runnable is posted to the poster view, so it runs on that
                // view's message queue after the current work.
                activity.posterImage.post(new ImageResizeRunnable(this));
            }
            activity.historyItem.poster = Nabhujayai_DetailNewsActivity_NK.getPosterUrl(activity);
            // Picasso fits the image to the view's size and shows the default poster both as the
            // placeholder and on load failure.
            RequestCreator posterRequest = Picasso.get().load(Nabhujayai_DetailNewsActivity_NK.getPosterUrl(activity));
            posterRequest.fit();
            int defaultPoster = R.drawable.nabhujayai_default_movie;
            posterRequest.error(defaultPoster);
            posterRequest.placeholder(defaultPoster);
            posterRequest.into(activity.posterImage, null);
            activity.posterImage.setAdjustViewBounds(true);
            activity.loadPosterBackground(Nabhujayai_DetailNewsActivity_NK.getPosterUrl(activity));
        }
        // History and recents are written on every call, even with a null movieItem, in which case
        // the history item keeps whatever fields it held before.
        activity.historyRepo.addHistory(activity.historyItem);
        activity.detailHelper.addRecent(activity.historyItem);
        // The episode list is set up only when at least one episode exists. It uses the static
        // EpisodeFragment.episodeList with nested scrolling turned off.
        if (episodes != null && episodes.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            Nabhujayai_DetailNewsActivity_NK.setEpisodeAdapter(activity, new EpisodeAdapter(episodes));
            EpisodeFragment.episodeList.setAdapter(Nabhujayai_DetailNewsActivity_NK.getEpisodeAdapter(activity));
            EpisodeFragment.episodeList.setLayoutManager(linearLayoutManager);
            EpisodeFragment.episodeList.setNestedScrollingEnabled(false);
            // Tapping an episode reaches ItemSelectListener, which reads the adapter stored just
            // above by position.
            Nabhujayai_DetailNewsActivity_NK.getEpisodeAdapter(activity).onItemSelectListener = new ItemSelectListener(this);
        }
    }
}
