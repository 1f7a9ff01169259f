/*
 * Stateless singleton touch listener that forwards each event to a static handler on the
 * collection detail screen.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.ks.wallz.activities.CollectionDetailProjectActivity;

public final class CollectionTouchListener implements View.OnTouchListener {
    public static final CollectionTouchListener INSTANCE = new CollectionTouchListener();

    private CollectionTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CollectionDetailProjectActivity.handleTouch(v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
