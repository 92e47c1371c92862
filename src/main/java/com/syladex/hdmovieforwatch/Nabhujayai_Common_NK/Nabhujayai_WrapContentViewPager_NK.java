package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.widget.pager.WrapContentPagerListener;

/**
 * Pager whose height follows the measured height of its content instead of the parent's height.
 */
public class Nabhujayai_WrapContentViewPager_NK extends ViewPager {
    public Nabhujayai_WrapContentViewPager_NK(Context context) {
        super(context);
        a(new WrapContentPagerListener(this));
    }

    public Nabhujayai_WrapContentViewPager_NK(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(new WrapContentPagerListener(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The current item number is used as a child index. When no child sits at that index,
        // every child is measured and the last one's height is used. With no children, the
        // incoming height spec is kept.
        View mChildAt = getChildAt(getCurrentItem());
        int measureSpec = heightMeasureSpec, height;
        if (mChildAt != null) {
            // An UNSPECIFIED height lets the child report its natural height, which then becomes
            // the pager's EXACTLY height.
            mChildAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = mChildAt.getMeasuredHeight();
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = childAt.getMeasuredHeight();
                measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, measureSpec));


        int measuredWidth = getMeasuredWidth();
        // The gutter is capped at a tenth of the measured width; for example, 720 px allows at
        // most 72.
        final int maxGutterSize = measuredWidth / 10;
        E = Math.min(maxGutterSize, D);
        // Children are just made to fill our space.
        int childWidthSize = measuredWidth - getPaddingLeft() - getPaddingRight();
        int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        /*
         * Make sure all children have been properly measured. Decor views first.
         */
        int size = getChildCount();
        for (int i = 0; i < size; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                c_2 lp = (c_2) child.getLayoutParams();
                // Decor children are measured before pages. Those pinned to the top or bottom take
                // their height out of the page area, and those pinned left or right take their
                // width.
                if (lp != null && lp.a) {
                    final int hgrav = lp.b & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int vgrav = lp.b & Gravity.VERTICAL_GRAVITY_MASK;
                    int widthMode = MeasureSpec.AT_MOST;
                    int heightMode = MeasureSpec.AT_MOST;
                    boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
                    boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;
                    if (consumeVertical) {
                        // Fixed position views get to fill horizontally.
                        widthMode = MeasureSpec.EXACTLY;
                    } else if (consumeHorizontal) {
                        // Fixed position views get to fill vertically.
                        heightMode = MeasureSpec.EXACTLY;
                    }
                    int widthSize = childWidthSize;
                    int heightSize = childHeightSize;
                    if (lp.width != LayoutParams.WRAP_CONTENT) {
                        widthMode = MeasureSpec.EXACTLY;
                        if (lp.width != LayoutParams.FILL_PARENT) {
                            widthSize = lp.width;
                        }
                    }
                    if (lp.height != LayoutParams.WRAP_CONTENT) {
                        heightMode = MeasureSpec.EXACTLY;
                        if (lp.height != LayoutParams.FILL_PARENT) {
                            heightSize = lp.height;
                        }
                    }
                    final int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
                    final int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
                    child.measure(widthSpec, heightSpec);
                    if (consumeVertical) {
                        childHeightSize -= child.getMeasuredHeight();
                    } else if (consumeHorizontal) {
                        childWidthSize -= child.getMeasuredWidth();
                    }
                }
            }
        }
        MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        w = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        // x is true only for the duration of f().
        x = true;
        f();
        x = false;
        // Page views next.
        size = getChildCount();
        for (int i = 0; i < size; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                c_2 lp = (c_2) child.getLayoutParams();
                if (lp == null || !lp.a) {
                    final int widthSpec = MeasureSpec.makeMeasureSpec(
                            (int) (childWidthSize * lp.c), MeasureSpec.EXACTLY);
                    child.measure(widthSpec, w);
                }
            }
        }
    }

}
