/*
 * Relative layout that animates itself on focus changes: gaining focus plays the scale-big
 * animation and losing it plays the scale-small one. Each animation is loaded from resources the
 * first time it is needed and cached in a field, so later focus changes reuse the same object.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.syladex.hdmovieforwatch.R;

public class Nabhujayai_FocusRelativeLayout_NK extends RelativeLayout {

    public Animation focusInAnimation;
    public Animation focusOutAnimation;

    public Nabhujayai_FocusRelativeLayout_NK(Context context) {
        super(context);
    }

    public Nabhujayai_FocusRelativeLayout_NK(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Nabhujayai_FocusRelativeLayout_NK(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus){
            // The fields are public, so a caller may assign its own animation beforehand; the
            // resource is loaded only while the field is still null.
            if (focusInAnimation == null){
                focusInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nabhujayai_animscalebig);
            }
            startAnimation(focusInAnimation);
        }else{
            if (focusOutAnimation == null){
                focusOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nabhujayai_animscalesmall);
            }
            startAnimation(focusOutAnimation);
        }
    }

}
