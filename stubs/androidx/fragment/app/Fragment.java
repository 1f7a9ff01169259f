// Stand-in for androidx.fragment:fragment (Fragment): a piece of screen whose view and lifecycle
// its FragmentManager drives.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /**
     * Only these four states exist here, with no started state and no onStart, onStop or
     * onViewCreated callbacks, all of which the library's fragments also go through.
     */
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int RESUMED = 3;

    int mState = INITIALIZING;
    int mMaxState = RESUMED;
    Bundle mArguments;
    FragmentActivity mHost;
    FragmentManager mChildFragmentManager;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded;

    // ---- arguments, host and managers

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.dispatchState(mState);
        }
        return mChildFragmentManager;
    }

    public View getView() {
        return mView;
    }

    // ---- state

    public final boolean isVisible() {
        return mAdded && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    /** No fragment here adds menu items, so the flag changes nothing. */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    /** Fragments here are not re-created on configuration changes, so there is nothing to retain. */
    public void setRetainInstance(boolean retain) {
    }

    /** Pagers here limit their pages' lifecycle instead of changing this hint, so it stays true. */
    public boolean getUserVisibleHint() {
        return true;
    }

    // ---- starting activities

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        // A detached fragment fails with NullPointerException here, where the library throws
        // IllegalStateException.
        mHost.startActivity(intent, options);
    }

    // ---- lifecycle callbacks

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
