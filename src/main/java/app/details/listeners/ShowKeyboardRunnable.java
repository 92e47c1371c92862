/*
 * Asks the input method manager, fetched through the focus listener's activity, to show the soft
 * keyboard for whichever descendant of view currently holds focus, with no flags.
 */
package app.details.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {
    public final SearchFocusListener focusListener;
    public final View view;

    public ShowKeyboardRunnable(SearchFocusListener focusListener, View view) {
        this.focusListener = focusListener;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) this.focusListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(this.view.findFocus(), 0);
    }
}
