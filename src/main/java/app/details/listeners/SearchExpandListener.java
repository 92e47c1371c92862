/*
 * Click handler for the search activity that expands its SearchView only when the home activity's
 * static isTv flag is set; on other devices a click changes nothing.
 */
package app.details.listeners;

import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

public class SearchExpandListener implements View.OnClickListener {
    public final Nabhujayai_SearchActivity_NK activity;

    public SearchExpandListener(Nabhujayai_SearchActivity_NK activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if( Nabhujayai_HomeActivity_NK.isTv) {
            activity.searchView.onActionViewExpanded();


        }
    }
}
