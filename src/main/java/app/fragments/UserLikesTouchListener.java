/*
 * Shared listener without state that passes every touch to UserLikesFragment.ignoreTouch. That
 * method returns false, so the RecyclerView still handles each touch.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class UserLikesTouchListener implements View.OnTouchListener {
    public static final UserLikesTouchListener INSTANCE = new UserLikesTouchListener();

    private UserLikesTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return UserLikesFragment.ignoreTouch(view, event);
    }
}
