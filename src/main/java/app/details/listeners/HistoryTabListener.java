/*
 * Stores the position of the newly selected tab in the history activity's selectedTab field.
 * Unselect and reselect events do nothing, so reselecting a tab leaves the stored position as it
 * is.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.google.android.material.tabs.TabLayout;

public class HistoryTabListener implements TabLayout.OnTabSelectedListener {
    public final Nabhujayai_HistoryActivity_NK activity;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public HistoryTabListener(Nabhujayai_HistoryActivity_NK historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabLayout positions count from zero, from left to right.
        activity.selectedTab = tab.getPosition();
    }
}
