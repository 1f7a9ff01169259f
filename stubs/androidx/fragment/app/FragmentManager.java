// Stand-in for androidx.fragment:fragment (FragmentManager): keeps the added fragments, runs
// transactions (posted to the main thread, or at once on executePendingTransactions or
// commitNowAllowingStateLoss), puts fragment views into their containers and moves fragments
// along with its host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    final Handler mHandler = new Handler(Looper.getMainLooper());
    int mState = Fragment.INITIALIZING;
    boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            // A null tag throws NullPointerException here, where the library returns null.
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        if (mExecuting) {
            // A nested call just returns false here, where the library throws
            // IllegalStateException because transactions are already running.
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    void enqueue(FragmentTransaction record) {
        mPending.add(record);
        mHandler.post(this::executePendingTransactions);
    }

    // ---- state machine

    void addFragment(Fragment f) {
        f.mAdded = true;
        mAdded.add(f);
        moveToState(f);
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        moveToState(f, Fragment.INITIALIZING);
    }

    void setMaxState(Fragment f, int maxState) {
        f.mMaxState = maxState;
        if (mAdded.contains(f)) {
            moveToState(f);
        }
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f);
        }
    }

    void moveToState(Fragment f) {
        moveToState(f, Math.min(mState, f.mMaxState));
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host();
                    f.onAttach(f.mHost);
                    // onCreate always gets null here, since no state is saved or restored, unlike
                    // the library after a re-creation.
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.mState++;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.VIEW_CREATED:
                    f.onDestroyView();
                    if (f.mContainer != null && f.mView != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    break;
            }
            f.mState--;
        }
    }

    private void createView(Fragment f) {
        // A missing container fails with NullPointerException below, where the library throws
        // IllegalArgumentException naming the id.
        View found = mParent != null ? mParent.mView.findViewById(f.mContainerId) : mActivity.findViewById(f.mContainerId);
        ViewGroup container = (ViewGroup) found;
        View view = f.onCreateView(f.mHost.getLayoutInflater(), container, null);
        f.mView = view;
        f.mContainer = container;
        if (view != null) {
            container.addView(view);
        }
    }
}
