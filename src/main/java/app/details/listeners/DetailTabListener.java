/*
 * Maps each tab index straight to the pager page with the same index; reselecting or leaving a tab
 * does nothing.
 */
package app.details.listeners;

import com.google.android.material.tabs.TabLayout;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * TV tabs: shows the page of the selected tab.
 */
public class DetailTabListener implements TabLayout.OnTabSelectedListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public DetailTabListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions must line up with the pager's pages, or the wrong page is shown.
        activity.detailPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
