// Stand-in for androidx.fragment:fragment (FragmentTransaction): a list of add/replace/remove
// operations that its FragmentManager runs on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_SET_MAX = 4;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int value;

        Op(int cmd, Fragment fragment, int value) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.value = value;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        fragment.mContainerId = containerViewId;
        mOps.add(new Op(OP_ADD, fragment, 0));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        fragment.mTag = tag;
        mOps.add(new Op(OP_REPLACE, fragment, 0));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment, 0));
        return this;
    }

    FragmentTransaction setMaxState(Fragment fragment, int state) {
        mOps.add(new Op(OP_SET_MAX, fragment, state));
        return this;
    }

    public int commit() {
        // A second commit runs the operations again here; the library throws
        // IllegalStateException.
        mManager.enqueue(this);
        return -1;
    }

    public void commitNowAllowingStateLoss() {
        run();
    }

    /** Runs the operations in order. */
    void run() {
        FragmentManager fm = mManager;
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    // An already added fragment is added twice here, where the library throws
                    // IllegalStateException.
                    fm.addFragment(f);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(fm.mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            fm.removeFragment(old);
                        }
                    }
                    if (!fm.mAdded.contains(f)) {
                        fm.addFragment(f);
                    }
                    break;
                case OP_REMOVE:
                    fm.removeFragment(f);
                    break;
                default:
                    fm.setMaxState(f, op.value);
                    break;
            }
        }
    }
}
