/*
 * Sets the activity's closing flag before finish, so code that runs during teardown already sees
 * it.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Leaves the detail screen.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public CloseClickListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Nabhujayai_DetailNewsActivity_NK.setClosing(activity, true);
        activity.finish();
    }
}
