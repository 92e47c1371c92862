/*
 * Takes the page text returned by a WebView script evaluation. When that text mentions an mp4, mkv
 * or avi file, it appends a confirm token found in the text to the client's URL. It then hands the
 * result to the detail activity's browser loader with a last argument of 0.
 */
package app.details.listeners;

import android.webkit.ValueCallback;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmLinkCallback implements ValueCallback {
    public final DriveWebViewClient driveClient;

    public ConfirmLinkCallback(DriveWebViewClient client) {
        driveClient = client;
    }

    @Override
    public void onReceiveValue(Object obj) {
        String page = (String) obj;
        // Null text or text of ten characters or fewer is ignored, so no reload happens for an
        // empty page.
        if (page != null && page.length() > 10 && (page.contains("mp4") || page.contains("mkv") || page.contains("avi"))) {
            // Keep the last confirm token on the page and append it to the request URL
            Matcher matcher = Pattern.compile("confirm=(.*?)&amp").matcher(page.replace('\"', '_').replace('\\', '_'));
            // When nothing matches, the token stays empty and the URL still gets "&confirm=" with
            // nothing after it.
            String token = "";
            // Each later match overwrites the one before it, so only the final token on the page
            // is used.
            while (matcher.find()) {
                token = matcher.group(1);
            }
            String url = driveClient.url;
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            builder.append("&confirm=");
            builder.append(token);
            Nabhujayai_DetailNewsActivity_NK.loadBrowserUrl(driveClient.activity, builder.toString(), 0);
        }
    }
}
