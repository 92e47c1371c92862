package com.syladex.hdmovieforwatch;

import android.content.Intent;
import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.movies.core.ui.fragment.DetailFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailProbeTest {
    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        TestServer.start();
        Nabhujayai_HomeActivity_NK home = HomeTest.home();
        Intent intent = HomeTest.tap(home, home.firstRowList, 0);
        Nabhujayai_DetailNewsActivity_NK a = Robolectric.buildActivity(Nabhujayai_DetailNewsActivity_NK.class, intent).setup().get();
        System.out.println("await=" + TestServer.await(() -> a.episodeAdapter != null));
        System.out.println("json=" + a.detailJson.length());
        System.out.println("rating=" + DetailFragment.ratingText.getText() + " q=" + DetailFragment.qualityText.getText() + " g=" + DetailFragment.genreLayout.getChildCount());
        System.out.println("adContainer=" + Nabhujayai_DetailNewsActivity_NK.adContainer.getChildCount());
        a.episodeAdapter.onItemSelectListener.selectItem(0);
        System.out.println("await2=" + TestServer.await(() -> a.streamCursor.getCount() > 0 && a.progressBar.getProgress() == 100));
        System.out.println("rows=" + a.streamCursor.getCount() + " slide=" + a.slideView.getVisibility() + " rv=" + a.recyclerView.getChildCount());
        for (int i = 0; i < 4; i++) {
            a.adapter.clickListener.onItemClick(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("click " + i + " -> " + (next == null ? null : next.getExtras()) + " dialog=" + Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.isShowing());
        }
        System.out.println("await3=" + TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null));
    }
}
