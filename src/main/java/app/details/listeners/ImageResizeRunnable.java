/*
 * Sizes the detail activity's poster image to a 2:3 width-to-height box and stretches the image to
 * fill it.
 */
package app.details.listeners;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.utils.ListUtils;

public class ImageResizeRunnable implements Runnable {
    public final DetailBinder holder;

    public ImageResizeRunnable(DetailBinder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        if (holder.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape fixes the width at 240 dp; at density 2.0 that is 480 px wide and 720 px
            // tall.
            int width = (int) ListUtils.dpToPx(holder.activity, 240.0F);
            holder.activity.posterImage.getLayoutParams().width
                    = width;
            ViewGroup.LayoutParams layoutParams = holder.activity.posterImage.getLayoutParams();
            layoutParams.height = (int) (width * 1.5);
            holder.activity.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.activity.posterImage.requestLayout();
        } else {
            // Portrait keeps the measured width, which is 0 until the view has been laid out, and
            // in that case the height becomes 0 as well.
            double width = holder.activity.posterImage.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = holder.activity.posterImage.getLayoutParams();
            layoutParams.height = (int) (width * 1.5);
            holder.activity.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.activity.posterImage.requestLayout();
        }
    }
}
