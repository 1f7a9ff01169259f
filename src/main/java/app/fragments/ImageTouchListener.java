/*
 * Shared, stateless touch listener that passes each event to PhotosFragment.ignoreTouch and
 * returns false, so the view's own touch handling still runs.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class ImageTouchListener implements View.OnTouchListener {
    public static final ImageTouchListener INSTANCE = new ImageTouchListener();

    private ImageTouchListener() {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PhotosFragment.ignoreTouch(v, event);
        return false;
    }
}
