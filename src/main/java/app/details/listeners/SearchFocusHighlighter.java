/*
 * On TV only, gives a view an oval background while it has focus and a transparent background when
 * it loses focus. On other devices focus changes leave the background untouched.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;
import com.syladex.hdmovieforwatch.R;

public class SearchFocusHighlighter implements View.OnFocusChangeListener {
    public final Nabhujayai_SearchActivity_NK activity;

    public SearchFocusHighlighter(Nabhujayai_SearchActivity_NK searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The isTv check runs on every focus event, so the behaviour follows the flag's current
        // value.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            if (hasFocus) {
                view.setBackground(activity.getResources().getDrawable(R.drawable.nabhujayai_shape_oval));
            } else {
                view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
        }
    }
}
