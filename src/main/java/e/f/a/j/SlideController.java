/*
 * Shows and hides one view as the streams panel, and calls the optional listener with the new
 * visibility.
 */
package e.f.a.j;

import android.view.View;

/**
 * Slides the detail screen's streams panel in and out and tells the listener when it shows or hides.
 */
public class SlideController {
    public final View view;
    public OnSlideListener listener;

    public interface OnSlideListener {
        void onVisibilityChanged(int visibility);
    }

    public SlideController(View view) {
        this.view = view;
    }

    public void init() {
        view.setVisibility(View.GONE);
    }

    public void open() {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight());
        // The view starts transparent and one view height lower, then fades and slides into place
        // over 250 ms; the listener hears VISIBLE at once, not when the animation ends.
        view.animate().alpha(1f).translationY(0f).setDuration(250).start();
        if (listener != null) {
            listener.onVisibilityChanged(View.VISIBLE);
        }
    }

    public void collapse() {
        // Cancels any running open animation so it stops changing the now hidden view.
        view.animate().cancel();
        view.setVisibility(View.GONE);
        if (listener != null) {
            listener.onVisibilityChanged(View.GONE);
        }
    }
}
