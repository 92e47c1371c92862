/*
 * Launches the home screen once and reports what it shows. The device property picks phone or TV;
 * TV switches the UI mode and a 960 by 540 landscape size before launch. The decor view's visible
 * texts are printed depth first, then the same view is drawn into an ARGB bitmap saved as PNG.
 */
package com.syladex.hdmovieforwatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part for the README's start command: starts the stand-in server, then the launcher activity
 * (phone, or TV with -Ddevice=tv), prints the texts the screen shows and writes target/screen-<device>.png.
 * Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Defaults to phone when the property is unset; any value other than tv behaves as phone.
        String device = System.getProperty("device", "phone");
        if (device.equals("tv")) {
            TestServer.useTv();
            // Qualifiers starting with + are added to the current ones and must be set before
            // launch to take effect.
            RuntimeEnvironment.setQualifiers("+w960dp-h540dp-land");
        }
        View window = LauncherTest.launch().getWindow().getDecorView();
        print(window);
        // Sized from the laid-out decor view; createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + device + ".png")) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen-" + device + ".png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        // Empty texts are skipped to keep the output to what is readable.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
