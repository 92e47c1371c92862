/*
 * Toggles the current title's bookmark. The repository entry, the button icon and the activity's
 * bookmarked flag are changed together, so all three stay in step.
 */
package app.details.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.R;

/**
 * Bookmarks the title, or removes its bookmark, and shows the matching icon.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public BookmarkClickListener(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the activity's stored flag, not a repository lookup, so that flag
        // must match the stored bookmark when the screen opens.
        if (Nabhujayai_DetailNewsActivity_NK.isBookmarked(activity)) {
            // Removal goes by historyItem.id, while adding stores the whole historyItem.
            activity.historyRepo.deleteBookmark(activity.historyItem.id);
            Nabhujayai_DetailNewsActivity_NK.getBookmarkButton(activity).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.nabhujayai_ic_bookmark_border_white_24dp));
            // The flag is updated last, so the next tap takes the other branch.
            Nabhujayai_DetailNewsActivity_NK.setBookmarked(activity, false);
        } else {
            activity.historyRepo.addBookmark(activity.historyItem);
            Nabhujayai_DetailNewsActivity_NK.getBookmarkButton(activity).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.nabhujayai_ic_bookmark_white_24dp));
            Nabhujayai_DetailNewsActivity_NK.setBookmarked(activity, true);
        }
    }
}
