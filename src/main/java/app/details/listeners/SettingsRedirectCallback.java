/*
 * Dialog button callback for the history activity that opens the settings activity and then
 * finishes the history activity, so going back from settings does not return to it.
 */
package app.details.listeners;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SettingActivity_NK;

public class SettingsRedirectCallback implements MaterialDialog.SingleButtonCallback {
    public final Nabhujayai_HistoryActivity_NK activity;

    public SettingsRedirectCallback(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        activity.startActivity(new Intent(activity, Nabhujayai_SettingActivity_NK.class));

        activity.finish();
    }
}
