package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import app.utils.ListUtils;

import java.util.Map;

/**
 * POST-style request for history that sends a fixed body with the activity's headers.
 */
public class HistoryRequest extends e.c.b.a.j_2 {

    public final Nabhujayai_HistoryActivity_NK activity;
    public final String body;

    public HistoryRequest(Nabhujayai_HistoryActivity_NK activity, int method, String url, e.c.b.r.b_2 listener, e.c.b.r.a_2 errorListener, String body1) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.body = body1;
    }

    @Override
    public byte[] a() throws e.c.b.a_2 {
        // getBytes uses the platform default charset, which is UTF-8 on Android. This matches the
        // content type below.
        return this.body.getBytes();
    }

    @Override
    public Map<String, String> d() throws e.c.b.a_2 {
        // Headers come from ListUtils.getHeaders for this activity.
        return ListUtils.getHeaders(this.activity);
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }
}
