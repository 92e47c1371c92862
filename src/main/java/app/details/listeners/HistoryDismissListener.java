/*
 * Dismiss listener built for the history activity; the constructor stores nothing and onDismiss
 * takes no action when the dialog closes.
 */
package app.details.listeners;

import android.content.DialogInterface;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

public class HistoryDismissListener implements DialogInterface.OnDismissListener {

    public HistoryDismissListener(Nabhujayai_HistoryActivity_NK activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
