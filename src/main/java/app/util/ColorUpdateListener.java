/*
 * Applies each frame of a color animation as the image view's background color; the animator must
 * produce Integer values, as ArgbEvaluator does.
 */
package app.util;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class ColorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    private final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        imageView.setBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
    }

    public ColorUpdateListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
