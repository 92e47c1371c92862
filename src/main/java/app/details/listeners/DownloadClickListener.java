/*
 * Starts a download of the player's current static video URL on click. When that URL is null,
 * empty or does not contain "http", it shows a toast instead and returns without downloading.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

public class DownloadClickListener implements View.OnClickListener {
    public final Nabhujayai_VideoPlayerActivity_NK activity;

    public DownloadClickListener(Nabhujayai_VideoPlayerActivity_NK playerActivity) {
        activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        String url = Nabhujayai_VideoPlayerActivity_NK.videoUrl;
        if (url == null || url.length() <= 0 || !Nabhujayai_VideoPlayerActivity_NK.videoUrl.contains("http")) {
            Nabhujayai_VideoPlayerActivity_NK.showToast("Download only works for watching online");
            return;
        }
        // The URL is read again from the static field rather than from the local copy checked
        // above.
        activity.startDownload(Nabhujayai_VideoPlayerActivity_NK.videoUrl);
    }
}
