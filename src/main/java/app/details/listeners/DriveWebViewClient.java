/*
 * Keeps the requested url so that ConfirmLinkCallback can read it through this client.
 */
package app.details.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Google Drive download page: once loaded, its HTML goes to ConfirmLinkCallback, which follows the
 * confirm link.
 */
public class DriveWebViewClient extends WebViewClient {
    public final Nabhujayai_DetailNewsActivity_NK activity;
    public final String url;

    public DriveWebViewClient(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every finished page load, including redirects, so the callback can fire more
        // than once. evaluateJavascript passes the script's result to the callback as a
        // JSON-encoded string.
        view.evaluateJavascript("(function(){return document.documentElement.outerHTML;})();", new ConfirmLinkCallback(this));
    }
}
