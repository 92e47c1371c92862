/*
 * Volley error listener whose constructor keeps no reference and whose error callback has an empty
 * body, so a failed request leaves no trace here.
 */
package app.details.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

public class LastActivitiesErrorListener implements Response.ErrorListener {
    public LastActivitiesErrorListener(Nabhujayai_HistoryActivity_NK historyActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
