/*
 * Runnable run after the rewarded ad closes; it moves on to the next step only when the activity's
 * rewarded flag is set, and otherwise does nothing.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * After the rewarded video closes: the player opens when the video was watched to its reward.
 */
public class RewardCloseListener implements Runnable {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public RewardCloseListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // rewarded is read at run time, so it has to be set before this runs.
        if (activity.rewarded) {
            Nabhujayai_DetailNewsActivity_NK.startNextFor(activity);
        }
    }
}
