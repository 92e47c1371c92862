/*
 * When the view gains focus, posts ShowKeyboardRunnable to run 200 ms later. When the view loses
 * focus, it collapses the activity's search view at once.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final Nabhujayai_SearchActivity_NK activity;

    public SearchFocusListener(Nabhujayai_SearchActivity_NK searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.postDelayed(new ShowKeyboardRunnable(this, view), 200);
            // Returning here keeps the collapse from running on focus gain.
            return;
        }
        activity.searchView.onActionViewCollapsed();
    }
}
