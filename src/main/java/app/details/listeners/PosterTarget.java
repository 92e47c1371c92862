/*
 * Picasso target that fills the activity's background poster view at each stage of a load: the
 * placeholder first, then either a downscaled bitmap or the error drawable.
 */
package app.details.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Background poster: the loaded poster is shrunk sixteen times, so the scaled-up image shows blurred.
 */
public class PosterTarget implements Target {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public PosterTarget(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Width and height are each divided by 16 with a floor of 1, so a 1080 by 1620 poster
        // becomes 67 by 101, and a 10-pixel-wide one still gets width 1; the true flag asks for
        // filtered scaling.
        activity.ivPosterBackground.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        activity.ivPosterBackground.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        activity.ivPosterBackground.setImageDrawable(placeHolderDrawable);
    }
}
