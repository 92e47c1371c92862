/*
 * Shows a request failure's message as a short toast on the history screen's host activity.
 * Nothing else is updated, so the list and any spinner stay as they were.
 */
package app.details.listeners;

import android.widget.Toast;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import app.lib.net.RequestCallbacks;
import app.lib.net.RequestError;

public class HistoryErrorListener implements RequestCallbacks.FailureListener {
    public final Nabhujayai_HistoryActivity_NK activity;

    public HistoryErrorListener(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(RequestError error) {
        Toast.makeText(this.activity.hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
