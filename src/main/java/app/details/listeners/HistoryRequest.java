/*
 * A Volley StringRequest that sends a prebuilt JSON string as its body. Its headers come from
 * ListUtils.getHeaders for the history activity, and the response and error are delivered to the
 * listeners given to the constructor.
 */
package app.details.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import app.utils.ListUtils;

import java.util.Map;

public class HistoryRequest extends StringRequest {

    public final Nabhujayai_HistoryActivity_NK activity;
    public final String body;

    public HistoryRequest(Nabhujayai_HistoryActivity_NK activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // getBytes() with no charset uses the platform default, which is UTF-8 on Android and
        // matches the declared content type; a null body throws here when Volley asks for it.
        return this.body.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return ListUtils.getHeaders(this.activity);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
