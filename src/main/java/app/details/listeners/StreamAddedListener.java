/*
 * Slide listener for the streams panel: only a change to View.GONE acts, marking the activity as
 * closing and then clearing its web views.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import e.f.a.j.SlideController;

/**
 * When the streams panel hides, the stream search stops and its hidden pages go.
 */
public class StreamAddedListener implements SlideController.OnSlideListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public StreamAddedListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.GONE) {
            // Closing is set before clearWebViews, so the checks in SourceWebViewClient see it
            // and, for pages finishing during teardown, neither inject scripts nor count pages
            // off.
            Nabhujayai_DetailNewsActivity_NK.setClosing(activity, true);
            activity.clearWebViews();
        }
    }
}
