package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Wraps showNews as a Runnable, using the activity held by the given DetailNewsCallback.
 */
public class NewsOpenTask implements Runnable {

    public final DetailNewsCallback holder;

    public NewsOpenTask(DetailNewsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Nabhujayai_DetailNewsActivity_NK.showNews(this.holder.activity);
    }
}
