/*
 * Page-change listener that reacts only to a completed page selection, asking the activity's
 * static content pager to lay itself out again.
 */
package app.details.listeners;

import androidx.viewpager.widget.ViewPager;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Phone pager: a swipe to another page re-measures the wrap-height pager.
 */
public class PagerPageListener implements ViewPager.OnPageChangeListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public PagerPageListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The pager is reached through the static field, not the stored activity, so this acts on
        // whichever pager that field holds when the page is selected.
        Nabhujayai_DetailNewsActivity_NK.contentPager.requestLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
