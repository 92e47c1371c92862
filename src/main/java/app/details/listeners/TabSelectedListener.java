/*
 * Tab listener that acts only on selection: the selected tab's index becomes the static content
 * pager's current page, and the pager then lays itself out again.
 */
package app.details.listeners;

import com.google.android.material.tabs.TabLayout;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Phone tabs: shows the page of the selected tab and lets the wrap-height pager measure it.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public TabSelectedListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are used directly as page indexes, so tabs and pages must match in order
        // and count.
        Nabhujayai_DetailNewsActivity_NK.contentPager.setCurrentItem(tab.getPosition());
        // Together with PagerPageListener, both tab taps and swipes end in a relayout of the
        // pager.
        Nabhujayai_DetailNewsActivity_NK.contentPager.requestLayout();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
