// Stand-in for Google Cast's RemoteMediaClient (play-services-cast-framework). There is no cast
// device here: it keeps the progress listeners the player registers and hands them what it reports.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public final List<ProgressListener> progressListeners = new ArrayList<>();

    /**
     * The interval is ignored: listeners run only when reportProgress is called, never
     * periodically as in Cast.
     */
    public boolean addProgressListener(ProgressListener listener, long updateIntervalMs) {
        return progressListeners.add(listener);
    }

    public void reportProgress(long progressMs, long durationMs) {
        for (ProgressListener listener : progressListeners) {
            listener.onProgressUpdated(progressMs, durationMs);
        }
    }
}
