package app.details.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for whichever view inside view has focus.
 */
public class ShowKeyboardRunnable implements Runnable {
    public final SearchFocusListener holder;
    public final View view;

    public ShowKeyboardRunnable(SearchFocusListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager lManager = (InputMethodManager) this.holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // findFocus is read when this runs, not when the runnable is built.
        lManager.showSoftInput(this.view.findFocus(), 0);
    }
}
