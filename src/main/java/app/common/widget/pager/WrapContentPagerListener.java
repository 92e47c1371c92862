/*
 * Only page selection does anything; scroll progress and scroll state changes are ignored.
 */
package app.common.widget.pager;

import androidx.viewpager.widget.ViewPager;

import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_WrapContentViewPager_NK;

/**
 * Re-measures the wrap-height pager when another page is selected, so its height follows that page.
 */
public class WrapContentPagerListener implements ViewPager.OnPageChangeListener {
    public final Nabhujayai_WrapContentViewPager_NK pager;

    public WrapContentPagerListener(Nabhujayai_WrapContentViewPager_NK pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Asks for a new measure pass so the pager can size itself to the selected page; without
        // it, the pager keeps the height of the page shown before.
        pager.requestLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
