// Stand-in for com.google.android.material:material (AppBarLayout): a vertical LinearLayout at the
// top of a CoordinatorLayout that can be expanded or collapsed; its ScrollingViewBehavior puts the
// scrolling content below it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {

    private boolean mExpanded = true;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        if (mExpanded != expanded) {
            mExpanded = expanded;
            requestLayout();
        }
    }

    /** Height the bar takes in its parent: all of it when expanded, none when collapsed. */
    int visibleHeight() {
        return mExpanded ? getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mExpanded) {
            setTranslationY(-getMeasuredHeight());
        } else {
            setTranslationY(0);
        }
    }

    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {

        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private static AppBarLayout findAppBar(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof AppBarLayout) {
                    return (AppBarLayout) parent.getChildAt(i);
                }
            }
            return null;
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                      int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            AppBarLayout appBar = findAppBar(parent);
            if (appBar == null || child.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                return false;
            }
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec,
                    heightUsed + appBar.visibleHeight());
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            AppBarLayout appBar = findAppBar(parent);
            if (appBar == null) {
                return false;
            }
            int top = appBar.getTop() + appBar.visibleHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childTop = top + lp.topMargin;
            child.layout(child.getLeft(), childTop, child.getRight(), childTop + child.getMeasuredHeight());
            return true;
        }
    }
}
