// Stand-in for com.github.clans:fab (FloatingActionMenu): a menu button that opens and closes the
// buttons laid out above it.
package com.github.clans.fab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {

    private final FloatingActionButton menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;
    private AnimatorSet iconToggleSet;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> setOpened(!opened));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showItems(false);
    }

    private void showItems(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Items appear and vanish at once; the animate flags and the library's item animations are not
     * reproduced.
     */
    private void setOpened(boolean open) {
        opened = open;
        showItems(open);
        if (iconToggleSet != null) {
            iconToggleSet.start();
        }
    }

    public void close(boolean animate) {
        if (opened) {
            setOpened(false);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    public ImageView getMenuIconView() {
        return menuButton;
    }

    public void setIconToggleAnimatorSet(AnimatorSet toggleAnimatorSet) {
        iconToggleSet = toggleAnimatorSet;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closedOnTouchOutside && opened) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
