/*
 * The activity's isClosing flag gates both the script injection and the timeout, and a page is
 * counted off the same atomicInteger that ScriptRunnable decrements. Either the script result or
 * the timeout can end the search. The allow list is read fresh on every navigation attempt.
 */
package app.details.listeners;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import org.json.JSONArray;

/**
 * Hidden source page: once loaded, the episode script and the site's script run in it and report
 * through jsinterface; navigation to hosts outside the site's allow list is refused. A page that has
 * not reported after 30 s counts as done.
 */
public class SourceWebViewClient extends WebViewClient {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public SourceWebViewClient(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Once the activity is closing, no script runs and no timeout is armed, so a late page
        // load leaves the page count alone.
        if (Nabhujayai_DetailNewsActivity_NK.isClosing(activity)) {
            return;
        }
        // Both scripts are concatenated into one evaluation, episode script first; the result
        // callback is null because results come back through the JavaScript interface.
        view.evaluateJavascript(Nabhujayai_DetailNewsActivity_NK.getEpScript(activity) + Nabhujayai_DetailNewsActivity_NK.getScriptSource(activity), null);
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // The timeout counts a page off only when no script result has arrived and the
                // activity is not closing; because && short-circuits, the decrement happens only
                // after both checks pass.
                if (!Nabhujayai_DetailNewsActivity_NK.isScriptLoaded(activity) && !Nabhujayai_DetailNewsActivity_NK.isClosing(activity)
                        && Nabhujayai_DetailNewsActivity_NK.atomicInteger.decrementAndGet() < 1) {
                    activity.onStreamsFinished();
                }
            }
        };
        Nabhujayai_DetailNewsActivity_NK.setPendingRunnable(activity, timeout);
        // The same runnable is stored on the activity and posted with a 30000 ms delay on the
        // activity's handler.
        Nabhujayai_DetailNewsActivity_NK.getHandler(activity).postDelayed(timeout, 30000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        JSONArray allowList = Nabhujayai_DetailNewsActivity_NK.getAllowList(activity);
        String host = Uri.parse(request.getUrl().toString()).getHost();
        // A null allow list makes the loop run zero times, so every navigation is blocked; a null
        // host never equals a listed string, so it is blocked too.
        for (int i = 0; allowList != null && i < allowList.length(); i++) {
            if (allowList.optString(i).equals(host)) {
                return false;
            }
        }
        // Returning true tells the WebView the navigation was handled, so the page stays where it
        // is.
        return true;
    }
}
