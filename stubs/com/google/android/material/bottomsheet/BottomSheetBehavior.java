// Stand-in for com.google.android.material:material (BottomSheetBehavior): keeps a bottom sheet in
// a CoordinatorLayout expanded, collapsed to its peek height or hidden, places it for its state
// and tells its callbacks when the state changes.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)(px|dip|dp|sp|pt|in|mm)");

    private final List<BottomSheetCallback> mCallbacks = new ArrayList<>();
    private int mState = STATE_COLLAPSED;
    private int mPeekHeight = PEEK_HEIGHT_AUTO;
    private boolean mHideable;
    private boolean mSkipCollapsed;
    private WeakReference<V> mViewRef;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("behavior_peekHeight".equals(name)) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                if (resId != 0) {
                    mPeekHeight = context.getResources().getDimensionPixelSize(resId);
                } else {
                    mPeekHeight = parseDimension(context, attrs.getAttributeValue(i));
                }
            } else if ("behavior_hideable".equals(name)) {
                mHideable = attrs.getAttributeBooleanValue(i, false);
            } else if ("behavior_skipCollapsed".equals(name)) {
                mSkipCollapsed = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    private static int parseDimension(Context context, String value) {
        if (value == null) {
            return PEEK_HEIGHT_AUTO;
        }
        Matcher m = DIMENSION.matcher(value.trim());
        if (!m.matches()) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return PEEK_HEIGHT_AUTO;
            }
        }
        float number = Float.parseFloat(m.group(1));
        int unit;
        switch (m.group(2)) {
            case "px": unit = TypedValue.COMPLEX_UNIT_PX; break;
            case "sp": unit = TypedValue.COMPLEX_UNIT_SP; break;
            case "pt": unit = TypedValue.COMPLEX_UNIT_PT; break;
            case "in": unit = TypedValue.COMPLEX_UNIT_IN; break;
            case "mm": unit = TypedValue.COMPLEX_UNIT_MM; break;
            default: unit = TypedValue.COMPLEX_UNIT_DIP; break;
        }
        return (int) TypedValue.applyDimension(unit, number, context.getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior<V> sheet = (BottomSheetBehavior<V>) behavior;
        if (sheet.mViewRef == null) {
            sheet.mViewRef = new WeakReference<>(view);
        }
        return sheet;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallbacks.clear();
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        mCallbacks.remove(callback);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        if (state == STATE_HIDDEN && !mHideable) {
            Log.w("BottomSheetBehavior", "Cannot set state: " + state);
            return;
        }
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED && state != STATE_HIDDEN
                && state != STATE_HALF_EXPANDED) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        if (state == STATE_COLLAPSED && mSkipCollapsed && mHideable) {
            state = STATE_HIDDEN;
        }
        mState = state;
        V view = mViewRef != null ? mViewRef.get() : null;
        if (view != null) {
            view.requestLayout();
            for (BottomSheetCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onStateChanged(view, state);
                callback.onSlide(view, state == STATE_EXPANDED ? 1f : state == STATE_HIDDEN ? -1f : 0f);
            }
        }
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        V view = mViewRef != null ? mViewRef.get() : null;
        if (view != null) {
            view.requestLayout();
        }
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    public boolean isHideable() {
        return mHideable;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mViewRef = new WeakReference<>(child);
        int parentHeight = parent.getHeight();
        int peek = mPeekHeight;
        if (peek == PEEK_HEIGHT_AUTO) {
            int min = (int) (64 * parent.getResources().getDisplayMetrics().density);
            peek = Math.max(min, parentHeight - parent.getWidth() * 9 / 16);
        }
        int expandedTop = Math.max(0, parentHeight - child.getMeasuredHeight());
        int top;
        switch (mState) {
            case STATE_EXPANDED:
                top = expandedTop;
                break;
            case STATE_HALF_EXPANDED:
                top = Math.max(expandedTop, parentHeight / 2);
                break;
            case STATE_HIDDEN:
                top = parentHeight;
                break;
            default:
                top = Math.max(expandedTop, parentHeight - peek);
                break;
        }
        child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
        return true;
    }
}
