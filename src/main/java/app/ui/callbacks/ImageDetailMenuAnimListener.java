/*
 * Sets the image detail screen's floating menu icon to match whether the menu is open, each time
 * the menu animation starts.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.ks.loveimage.R;
import com.ks.wallz.activities.ImageDetailActivity;

public class ImageDetailMenuAnimListener extends AnimatorListenerAdapter {

    public final ImageDetailActivity activity;

    public ImageDetailMenuAnimListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ImageView imageView = activity.floatingActionMenu.getMenuIconView();
        // The check runs at animation start: open selects the expand-less arrow, and closed
        // selects the expand-more arrow.
        imageView.setImageResource(activity.floatingActionMenu.isOpened() ? R.drawable.ic_expand_less_white_24dp
                : R.drawable.ic_expand_more_white_24dp);
    }
}
