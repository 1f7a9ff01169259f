// Stand-in for com.github.clans:fab (FloatingActionButton): an image button that shows and hides.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No animation; the flag is ignored.
     */
    public void show(boolean animate) {
        setVisibility(VISIBLE);
    }

    public void hide(boolean animate) {
        setVisibility(INVISIBLE);
    }
}
