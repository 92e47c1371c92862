/*
 * Chrome client for the hidden source pages that settles JavaScript alert and confirm dialogs
 * without showing them.
 */
package app.details.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Hidden source pages show no dialogs: alerts and confirms are answered at once.
 */
public class WebChromeListener extends WebChromeClient {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public WebChromeListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true after confirm() tells the WebView the dialog was handled, so no UI
        // appears and the page's script continues.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // confirm() makes the page's own confirm() call return true, as if OK had been pressed.
        result.confirm();
        return true;
    }
}
