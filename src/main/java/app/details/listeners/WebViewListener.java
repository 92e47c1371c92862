/*
 * Web client that captures navigation targets: each URL that differs from the last one seen is
 * saved as the last URL, the Drive link and the latest stream, then listed as an HD "Drive" entry
 * of kind 3.
 */
package app.details.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * After the Drive confirm step: the address the confirm link redirects to is the file itself; it is
 * kept as the Drive link and added as a stream.
 */
public class WebViewListener extends WebViewClient {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public WebViewListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Comparing against lastUrl drops repeats, so the same address reported twice in a row
        // adds only one entry, while a different address adds another.
        if (!url.equals(Nabhujayai_DetailNewsActivity_NK.getLastUrl(activity))) {
            Nabhujayai_DetailNewsActivity_NK.setLastUrl(activity, url);
            Nabhujayai_DetailNewsActivity_NK.setDriveLink(activity, url);
            Nabhujayai_DetailNewsActivity_NK.setLastStreamUrl(activity, url);
            Nabhujayai_DetailNewsActivity_NK.addStreamTo(activity, url, "true", "Drive", "HD", 3);
        }
        // Returning true stops the WebView from following any navigation, so the address is only
        // recorded, never loaded here.
        return true;
    }
}
