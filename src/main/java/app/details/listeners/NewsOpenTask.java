package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Wraps startNextFor as a Runnable, using the activity held by the given AdListenerImpl.
 */
public class NewsOpenTask implements Runnable {

    public final AdListenerImpl holder;

    public NewsOpenTask(AdListenerImpl holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Nabhujayai_DetailNewsActivity_NK.startNextFor(this.holder.activity);
    }
}
