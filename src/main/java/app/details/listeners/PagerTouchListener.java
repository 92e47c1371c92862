/*
 * Touch listener that, on every touch event, tells the static content pager's parents not to
 * intercept the gesture.
 */
package app.details.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Keeps horizontal swipes on the pager inside the scroll view for the pager.
 */
public class PagerTouchListener implements View.OnTouchListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public PagerTouchListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Nabhujayai_DetailNewsActivity_NK.contentPager.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // paging, still runs.
        return false;
    }
}
