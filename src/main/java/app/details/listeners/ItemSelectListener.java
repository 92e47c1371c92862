/*
 * Handles a tap on an episode row in the detail screen. It resets the activity's stream-loading
 * state, opens the sliding panel with a fresh, empty source list, and copies the chosen episode's
 * link, numbers and title into the activity. It then cancels any pending retry and starts a
 * StreamTask for that episode. It depends on DetailBinder having installed the EpisodeAdapter
 * whose items are indexed by the tapped position.
 */
package app.details.listeners;

import android.database.MatrixCursor;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.movies.core.adapter.EpisodeAdapter;
import e.f.a.c.StreamAdapter;
import app.movies.core.model.EpisodeItem;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

public class ItemSelectListener implements EpisodeAdapter.OnItemSelectListener {
    public final DetailBinder owner;

    public ItemSelectListener(DetailBinder binder) {
        owner = binder;
    }

    @Override
    public void selectItem(int position) {
        // Closing and script-loaded flags and the last stream URL are cleared before the panel
        // opens for the new episode.
        Nabhujayai_DetailNewsActivity_NK.setClosing(owner.activity, false);
        Nabhujayai_DetailNewsActivity_NK.setScriptLoaded(owner.activity, false);
        owner.activity.progressBar.setIndeterminate(true);
        Nabhujayai_DetailNewsActivity_NK.setLastStreamUrl(owner.activity, "");
        owner.activity.slideView.setVisibility(View.VISIBLE);
        owner.activity.slideController.open();
        if (Nabhujayai_HomeActivity_NK.isTv) {
            // On TV, focus moves to the close button; any exception while doing so is swallowed.
            try {
                owner.activity.btnClose2.requestFocus();
            } catch (Exception ignored) {
            }
        }
        // Each selection builds a new empty six-column cursor and a new StreamAdapter on it,
        // replacing the previous episode's source list.
        Nabhujayai_DetailNewsActivity_NK.setStreamCursor(owner.activity, new MatrixCursor(new String[]{"alias", "source", "iscast", "header", "quality", "speed"}));
        Nabhujayai_DetailNewsActivity_NK.setAdapter(owner.activity, new StreamAdapter(Nabhujayai_DetailNewsActivity_NK.getStreamCursor(owner.activity)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(owner.activity, LinearLayoutManager.VERTICAL, false);
        // The quality list is looked up again on every tap and given the new adapter; its click
        // handler is attached before the task starts.
        owner.activity.recyclerView = owner.activity.findViewById(R.id.rccQuality);
        owner.activity.recyclerView.setAdapter(Nabhujayai_DetailNewsActivity_NK.getAdapter(owner.activity));
        owner.activity.recyclerView.setLayoutManager(linearLayoutManager);
        Nabhujayai_DetailNewsActivity_NK.getAdapter(owner.activity).clickListener = new EpisodeClickListener(this);
        try {
            // Any failure here is swallowed, such as an out-of-range position or a non-numeric
            // episode number. Fields set before the failure stay set. An episode of "3" gives
            // index 2, while "0" or a negative number leaves the index unchanged.
            EpisodeItem episodeItem = Nabhujayai_DetailNewsActivity_NK.getEpisodeAdapter(owner.activity).items.get(position);
            Nabhujayai_DetailNewsActivity_NK.setEpisodeLink(owner.activity, episodeItem.link);
            Nabhujayai_DetailNewsActivity_NK.setEpisodeNumber(owner.activity, episodeItem.episode);
            Nabhujayai_DetailNewsActivity_NK.setSeasonNumber(owner.activity, episodeItem.season);
            Nabhujayai_DetailNewsActivity_NK.setEpisodeTitle(owner.activity, episodeItem.title);
            if (Integer.parseInt(Nabhujayai_DetailNewsActivity_NK.getEpisodeNumber(owner.activity)) > 0) {
                Nabhujayai_DetailNewsActivity_NK.setEpisodeIndex(owner.activity, Integer.parseInt(Nabhujayai_DetailNewsActivity_NK.getEpisodeNumber(owner.activity)) - 1);
            }
        } catch (Exception ignored) {
        }
        // Ready state, the pending retry and the shared counter are all reset before the new task
        // starts.
        Nabhujayai_DetailNewsActivity_NK.setReadyState(owner.activity, 0);
        if (Nabhujayai_DetailNewsActivity_NK.getRetryRunnable(owner.activity) != null) {
            Nabhujayai_DetailNewsActivity_NK.getHandler(owner.activity).removeCallbacks(Nabhujayai_DetailNewsActivity_NK.getRetryRunnable(owner.activity));
        }
        Nabhujayai_DetailNewsActivity_NK.atomicInteger.set(0);
        Nabhujayai_DetailNewsActivity_NK.StreamTask task = owner.activity.new StreamTask(owner.activity);
        // The task arguments, in order, are the history item id, season, episode title and episode
        // number.
        task.execute(new String[]{owner.activity.historyItem.id, Nabhujayai_DetailNewsActivity_NK.getSeasonNumber(owner.activity), Nabhujayai_DetailNewsActivity_NK.getEpisodeTitle(owner.activity), Nabhujayai_DetailNewsActivity_NK.getEpisodeNumber(owner.activity)});
    }
}
