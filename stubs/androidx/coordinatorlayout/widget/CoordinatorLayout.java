// Stand-in for androidx.coordinatorlayout:coordinatorlayout (CoordinatorLayout): a FrameLayout whose
// children may carry a Behavior (from app:layout_behavior) that measures and places them (e.g.
// below the app bar, or as a bottom sheet).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Behavior<V extends View> {

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Measures the child; returns false to let the CoordinatorLayout measure it. */
        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec,
                                      int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        /** Places the child; returns false to let the CoordinatorLayout place it. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** Reads app:layout_behavior, the full class name of the Behavior (or a string resource holding it). */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    String name = attrs.getAttributeValue(i);
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    if (resId != 0) {
                        name = context.getResources().getString(resId);
                    }
                    mBehavior = parseBehavior(context, attrs, name);
                }
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }
    }

    static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
        try {
            // Takes the name as a full class name, whereas the real class also resolves names that
            // start with a dot against the app's package.
            return (Behavior) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures every child first. The Behavior is asked only afterwards, and its
        // return value is ignored, unlike the real class, where only a false return leads to the
        // default measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (child.getVisibility() != GONE && behavior != null) {
                behavior.onMeasureChild(this, child, widthSpec, 0, heightSpec, 0);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout likewise places every child before onLayoutChild runs, and the return value
        // of onLayoutChild is ignored, unlike the real class.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (child.getVisibility() != GONE && behavior != null) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    private static Behavior behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mBehavior : null;
    }

    /** Measures a child as the CoordinatorLayout would, with the given space already used. */
    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed,
                               int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
