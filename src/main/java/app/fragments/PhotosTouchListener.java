/*
 * Single shared touch listener that PhotosFragment sets on its photo list. Each event goes to
 * PhotosFragment.ignoreTouch and false is returned, so the list keeps its normal scrolling and
 * clicks.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class PhotosTouchListener implements View.OnTouchListener {
    public static final PhotosTouchListener INSTANCE = new PhotosTouchListener();

    private PhotosTouchListener() {

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PhotosFragment.ignoreTouch(view, motionEvent);
        return false;
    }
}
