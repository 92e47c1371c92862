// Stand-in for SpinKit's sprite drawable (com.github.ybq.android.spinkit, obfuscated as e.h.a.a.a.c.e_2):
// a plain coloured drawable for the progress dialog.
package e.h.a.a.a.c;

import android.graphics.drawable.ColorDrawable;

public class e_2 extends ColorDrawable {
    public e_2() {
        super(0xFFF5A623);
    }
}
