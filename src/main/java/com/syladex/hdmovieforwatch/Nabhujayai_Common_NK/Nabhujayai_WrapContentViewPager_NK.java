/*
 * ViewPager that sizes its height to its content instead of filling the parent. onMeasure measures
 * a child with unbounded height, then passes that height as an EXACTLY spec to ViewPager's own
 * measuring. Both constructors attach a WrapContentPagerListener to this pager.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.widget.pager.WrapContentPagerListener;

public class Nabhujayai_WrapContentViewPager_NK extends ViewPager {
    public Nabhujayai_WrapContentViewPager_NK(Context context) {
        super(context);
        addOnPageChangeListener(new WrapContentPagerListener(this));
    }

    public Nabhujayai_WrapContentViewPager_NK(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new WrapContentPagerListener(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View currentChild = getChildAt(getCurrentItem());
        int heightSpec = heightMeasureSpec, height;
        if (currentChild != null) {
            // UNSPECIFIED with size 0 lets the child report its natural height.
            currentChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = currentChild.getMeasuredHeight();
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // Each pass overwrites heightSpec, so the last child decides: children 200, 350 and
            // 120 pixels tall give 120. With no children the incoming spec is passed on unchanged.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
