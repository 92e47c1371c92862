/*
 * On any Volley request error, shows PlayerFragment's static error view and hides its loading
 * view. The constructor takes the player activity but does not keep it.
 */
package app.details.listeners;

import android.view.View;

import app.movies.core.ui.fragment.PlayerFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

public class VideoErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        PlayerFragment.errorView.setVisibility(View.VISIBLE);
        PlayerFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    public VideoErrorListener(Nabhujayai_VideoPlayerActivity_NK playerActivity) {
    }
}
