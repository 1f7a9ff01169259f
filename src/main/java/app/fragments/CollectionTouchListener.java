package app.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless listener. Returning false leaves the view's own touch handling in effect.
 */
public final class CollectionTouchListener implements View.OnTouchListener {
    public static final CollectionTouchListener INSTANCE = new CollectionTouchListener();

    private CollectionTouchListener() {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CollectionFragment.ignoreTouch(v, event);
        return false;
    }
}
