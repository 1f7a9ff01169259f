/*
 * Sends every touch on the views it is set on to CollectionFragment.ignoreTouch, through the
 * single INSTANCE allowed by the private constructor.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless listener. Returning false leaves the view's own touch handling in effect.
 */
public final class CollectionFragmentTouchListener implements View.OnTouchListener {
    public static final CollectionFragmentTouchListener INSTANCE = new CollectionFragmentTouchListener();

    private CollectionFragmentTouchListener() {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CollectionFragment.ignoreTouch(v, event);
        return false;
    }
}
