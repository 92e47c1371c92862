/*
 * Runs when the request fails; no retry is made.
 */
package app.details.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

/**
 * Error path for the history request. The selected entry is still deleted locally and the list
 * reloaded, as for a type 1 response.
 */
public class HistoryRemoveErrorListener implements Response.ErrorListener {

    public final Nabhujayai_HistoryActivity_NK activity;

    public HistoryRemoveErrorListener(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // selectedId is read when the error arrives, so it must still hold the entry chosen when
        // the request started. The local delete, reload and dismiss run in that order.
        this.activity.historyDatabase.delete(String.valueOf(this.activity.selectedId));
        this.activity.loadHistory();
        Nabhujayai_HistoryActivity_NK.getDialog(this.activity).dismiss();
    }
}
