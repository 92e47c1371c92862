/*
 * Handles a tap on a stream row of the detail screen. It reads the episode, flag and server
 * columns at the tapped position of the stream adapter's cursor and stores them on the detail
 * activity. It then builds the Intent for the video player from the activity's current values. The
 * Intent is kept in the static nextIntent rather than started here, and a shared click counter
 * decides whether it is launched at once or an interstitial ad is loaded first. Any exception is
 * swallowed and the tap does nothing further.
 */
package app.details.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import app.movies.main.util.ItemClickListener;
import app.config.AppConfig;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

public class EpisodeClickListener implements ItemClickListener {

    public final ItemSelectListener owner;

    public EpisodeClickListener(ItemSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        try {

            // The cursor column order is used as follows: 1 is the episode, 2 is a flag checked
            // for "true", and 3 is the server.
            // The tapped rows are the stream rows of the stream adapter (this listener is its
            // clickListener); the episode adapter holds no cursor.
            Cursor streams = Nabhujayai_DetailNewsActivity_NK.getAdapter(owner.owner.activity).cursor;
            // If position lies outside the cursor, the getString calls below throw and the catch
            // ends the click before any Intent is built.
            streams.moveToPosition(position);

            Nabhujayai_DetailNewsActivity_NK.setStreamUrl(owner.owner.activity, streams.getString(1));
            Nabhujayai_DetailNewsActivity_NK.setSelectedServer(owner.owner.activity, streams.getString(3));
            // This is a contains test, not equals, so any value with "true" inside sets the cast
            // URL; otherwise the cast URL is cleared to an empty string.
            if (streams.getString(2).contains("true")) {
                Nabhujayai_DetailNewsActivity_NK.setCastUrl(owner.owner.activity, Nabhujayai_DetailNewsActivity_NK.getStreaming(owner.owner.activity));
            } else {
                Nabhujayai_DetailNewsActivity_NK.setCastUrl(owner.owner.activity, "");
            }

            Nabhujayai_DetailNewsActivity_NK.nextIntent = new Intent(owner.owner.activity, Nabhujayai_VideoPlayerActivity_NK.class);
            Bundle extras = new Bundle();
            extras.putString("episode", Nabhujayai_DetailNewsActivity_NK.getEpisodeNumber(owner.owner.activity));
            extras.putString("movieAlias", Nabhujayai_DetailNewsActivity_NK.movieAlias);
            extras.putString("server_id", Nabhujayai_DetailNewsActivity_NK.getServerId(owner.owner.activity));
            extras.putString("streaming", Nabhujayai_DetailNewsActivity_NK.getStreaming(owner.owner.activity));
            extras.putString("streaming_cast", Nabhujayai_DetailNewsActivity_NK.getStreamingCast(owner.owner.activity));
            // The position extra is the string "0", not a number.
            extras.putString(Nabhujayai_VideoPlayerActivity_NK.EXTRA_POSITION, "0");
            extras.putString(Nabhujayai_VideoPlayerActivity_NK.EXTRA_URL, Nabhujayai_DetailNewsActivity_NK.getStreaming(owner.owner.activity));
            extras.putBoolean(Nabhujayai_VideoPlayerActivity_NK.EXTRA_IS_STREAM, true);
            extras.putString(Nabhujayai_VideoPlayerActivity_NK.EXTRA_SUBTITLE, Nabhujayai_DetailNewsActivity_NK.getSubtitle(owner.owner.activity));
            extras.putString("movie_id", Nabhujayai_DetailNewsActivity_NK.movieAlias);
            extras.putString("cover", Nabhujayai_DetailNewsActivity_NK.getPosterUrl(owner.owner.activity));
            extras.putString("movie_name", Nabhujayai_DetailNewsActivity_NK.movieTitle);
            extras.putString("streaming_json", "");
            extras.putBoolean("isMovie", Nabhujayai_DetailNewsActivity_NK.isShowStream(owner.owner.activity));
            extras.putString("headerStreaming", Nabhujayai_DetailNewsActivity_NK.getHeaderStreaming(owner.owner.activity));
            extras.putString("imdbid", Nabhujayai_DetailNewsActivity_NK.getImdbId(owner.owner.activity));
            Nabhujayai_DetailNewsActivity_NK.nextIntent.putExtras(extras);


            // The counter is raised only on the direct path. Clicks at counts 0, 1 and 2 start the
            // player and bring the count to 3. From then on each click shows the loading dialog
            // and loads an interstitial, since nothing here lowers the count.
            if (AppConfig.adClickCount >= 3) {
                Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.show();
                owner.owner.activity.loadInterstitialAd();
            } else {
                Nabhujayai_DetailNewsActivity_NK.startNextFor(owner.owner.activity);
                AppConfig.adClickCount++;
            }
        } catch (Exception ignored) {

        }
    }
}
