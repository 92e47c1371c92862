/*
 * Receives the resolved address from ListUtils for a stream task, records it as the latest stream
 * and lists it as an HD "Server" entry of kind 1; when there are no source web pages, it starts
 * stream loading at step 1.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import app.utils.ListUtils;

/**
 * The direct stream's final address: added as a stream; without source pages the search then ends.
 */
public class ResolveCallback implements ListUtils.ResolveListener {
    public final Nabhujayai_DetailNewsActivity_NK.StreamTask task;

    public ResolveCallback(Nabhujayai_DetailNewsActivity_NK.StreamTask task) {
        this.task = task;
    }

    @Override
    public void onResolved(String url) {
        Nabhujayai_DetailNewsActivity_NK activity = task.getActivity();
        Nabhujayai_DetailNewsActivity_NK.setLastStreamUrl(activity, url);
        Nabhujayai_DetailNewsActivity_NK.addStreamTo(activity, url, "true", "Server", "HD", 1);
        // sourceWebList is tested for its length, so it must already be non-null by the time a
        // resolve completes.
        if (activity.sourceWebList.length() == 0) {
            activity.loadStreams(1);
        }
    }
}
