/*
 * Shared listener without state that passes every touch to UserPhotosFragment.ignoreTouch. That
 * method returns false, so the RecyclerView still handles each touch.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class UserPhotosTouchListener implements View.OnTouchListener {
    public static final UserPhotosTouchListener INSTANCE = new UserPhotosTouchListener();

    private UserPhotosTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return UserPhotosFragment.ignoreTouch(view, event);
    }
}
