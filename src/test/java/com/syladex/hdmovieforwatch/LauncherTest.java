/*
 * Checks that the manifest's launch intent resolves to the home activity. launch(), which the
 * other test classes reuse, builds home from that intent and waits for its second row.
 */
package com.syladex.hdmovieforwatch;

import android.app.Activity;
import android.content.Intent;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts through the manifest's launcher intent and the home screen shows rows from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static Nabhujayai_HomeActivity_NK launch() throws Exception {
        TestServer.start();
        // Resolves the launcher intent through the package manager, so the test fails if the
        // manifest's launcher entry names another activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Nabhujayai_HomeActivity_NK.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Nabhujayai_HomeActivity_NK.class, intent).setup().get();
        Nabhujayai_HomeActivity_NK home = (Nabhujayai_HomeActivity_NK) activity;
        // Waits on the adapter's item count rather than on laid-out children, which is what
        // HomeTest.home checks.
        assertTrue(TestServer.await(() -> home.secondRowAdapter != null && home.secondRowAdapter.getItemCount() > 0));
        return home;
    }

    @Test
    public void phoneHomeShowsBothRows() throws Exception {
        Nabhujayai_HomeActivity_NK home = launch();
        assertFalse(Nabhujayai_HomeActivity_NK.isTv);
        assertTrue(home.firstRowAdapter.getItemCount() > 0);
    }
}
