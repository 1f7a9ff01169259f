package app.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared instance that forwards each touch to CategoryPhotosFragment.ignoreTouch. It returns false,
 * so the event is never consumed here.
 */
public final class ConsumingTouchListener implements View.OnTouchListener {
    public static final ConsumingTouchListener instance = new ConsumingTouchListener();

    private ConsumingTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CategoryPhotosFragment.ignoreTouch(view, motionEvent);
        return false;
    }
}
