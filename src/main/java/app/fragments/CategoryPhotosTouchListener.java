/*
 * One stateless touch listener that any number of views can share. The private constructor makes
 * instance the only object.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared instance that forwards each touch to CategoryPhotosFragment.ignoreTouch. It returns false,
 * so the event is never consumed here.
 */
public final class CategoryPhotosTouchListener implements View.OnTouchListener {
    public static final CategoryPhotosTouchListener instance = new CategoryPhotosTouchListener();

    private CategoryPhotosTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for every event kind, down, move and up alike, before false is returned.
        CategoryPhotosFragment.ignoreTouch(view, motionEvent);
        return false;
    }
}
