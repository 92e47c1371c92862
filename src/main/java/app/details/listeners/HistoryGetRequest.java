/*
 * A Volley StringRequest for the history screen. Its headers come from ListUtils.getHeaders for
 * that activity, and its body is always empty but labelled as JSON. The caller chooses the method,
 * URL and listeners.
 */
package app.details.listeners;

import app.utils.ListUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import java.util.Map;

public class HistoryGetRequest extends StringRequest {
    public final Nabhujayai_HistoryActivity_NK activity;

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Returns an empty body whatever the method is.
        return "".getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley calls this when it sends the request, so the headers reflect the activity's state
        // at that moment.
        return ListUtils.getHeaders(activity);
    }

    public HistoryGetRequest(Nabhujayai_HistoryActivity_NK historyActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = historyActivity;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
