/*
 * Copies each Cast progress update into the video player activity's static castPosition, narrowing
 * the millisecond position to int; the total duration is ignored.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastProgressListener implements RemoteMediaClient.ProgressListener {

    @Override
    public void onProgressUpdated(long progressMs, long totalDurationMs) {
        Nabhujayai_VideoPlayerActivity_NK.castPosition = (int) progressMs;
    }
}
