/*
 * The type is fixed at construction; the response body is ignored.
 */
package app.details.listeners;

import com.android.volley.Response;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

/**
 * Listener for the history request. A response of type 1 removes the selected entry locally; every
 * type reloads the list and closes the dialog.
 */
public class HistoryRemoveResponseListener implements Response.Listener<String> {

    public final Nabhujayai_HistoryActivity_NK activity;
    public final int type;

    public HistoryRemoveResponseListener(Nabhujayai_HistoryActivity_NK activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {

        // Only type 1 deletes; other types just reload.
        if (this.type == 1) {
            // selectedId is read when the response arrives, not when the request was sent.
            this.activity.historyDatabase.delete(String.valueOf(this.activity.selectedId));
        }
        this.activity.loadHistory();
        Nabhujayai_HistoryActivity_NK.getDialog(this.activity).dismiss();
    }
}
