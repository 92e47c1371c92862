/*
 * Steps run in order: the web views are cleared to end the stream search, the activity is marked
 * as closing, then the panel is collapsed and hidden.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Closes the streams panel and stops the stream search.
 */
public class Close2ClickListener implements View.OnClickListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public Close2ClickListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearWebViews();
        // Sets the closing flag that the activity's other code reads, while the activity itself
        // stays open.
        Nabhujayai_DetailNewsActivity_NK.setClosing(activity, true);
        activity.slideController.collapse();
        activity.slideView.setVisibility(View.GONE);
    }
}
