/*
 * Responds to a swipe-to-refresh on the search screen by showing the loading text in emptyText
 * and, one second later, running a SearchDelayTask that repeats the search if the device is
 * online.
 */
package app.details.listeners;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;
import com.syladex.hdmovieforwatch.R;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Nabhujayai_SearchActivity_NK activity;

    public SearchRefreshListener(Nabhujayai_SearchActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.emptyText.setText(R.string.loading);
        this.activity.emptyText.setVisibility(View.VISIBLE);
        // new Handler() binds to the current thread's looper; refresh callbacks come on the UI
        // thread, so the delayed task runs there too.
        new Handler().postDelayed(new SearchDelayTask(this), 1000);
    }
}
