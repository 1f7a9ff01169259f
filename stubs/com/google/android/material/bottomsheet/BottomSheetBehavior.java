// Stand-in for com.google.android.material:material (BottomSheetBehavior): keeps a bottom sheet in
// a CoordinatorLayout expanded, collapsed to its peek height or (when app:behavior_hideable is
// set) hidden, places it for its state and tells its callback when the state changes.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private BottomSheetCallback mCallback;
    private int mState = STATE_COLLAPSED;
    private boolean mHideable;
    private WeakReference<V> mViewRef;

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("behavior_hideable".equals(attrs.getAttributeName(i))) {
                mHideable = attrs.getAttributeBooleanValue(i, false);
            }
        }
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
        sheet.mViewRef = new WeakReference<>(view);
        return sheet;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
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
        mState = state;
        V view = mViewRef != null ? mViewRef.get() : null;
        if (view != null) {
            view.requestLayout();
            if (mCallback != null) mCallback.onStateChanged(view, state);
        }
    }

    /** Collapsed, the sheet shows its top part below a 16:9 area of the parent's width (at least 64dp). */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mViewRef = new WeakReference<>(child);
        int parentHeight = parent.getHeight();
        int peek = Math.max((int) (64 * parent.getResources().getDisplayMetrics().density),
                parentHeight - parent.getWidth() * 9 / 16);
        int expandedTop = Math.max(0, parentHeight - child.getMeasuredHeight());
        int top = mState == STATE_EXPANDED ? expandedTop
                : mState == STATE_HIDDEN ? parentHeight : Math.max(expandedTop, parentHeight - peek);
        child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
        return true;
    }
}
