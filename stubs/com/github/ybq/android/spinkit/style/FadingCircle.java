// Stand-in for SpinKit's FadingCircle sprite drawable (com.github.ybq.android.spinkit):
// a plain coloured drawable for the progress dialog.
package com.github.ybq.android.spinkit.style;

import android.graphics.drawable.ColorDrawable;

public class FadingCircle extends ColorDrawable {
    public FadingCircle() {
        // Never animates, unlike SpinKit's sprite.
        super(0xFFF5A623);
    }
}
