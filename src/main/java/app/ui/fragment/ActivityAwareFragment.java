package app.ui.fragment;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Bundle;

import app.ui.base2.BaseContract;

import app.ui.base.BaseActivity;

public class ActivityAwareFragment extends BaseFragment implements BaseContract {

    /**
     * This is app.ui.base.BaseActivity, not the one in app.ui.base2.
     */
    public BaseActivity hostActivity;

    public BaseActivity getHostActivity() {
        if (this.hostActivity == null) {
            // Lazy cast of getActivity(). Throws ClassCastException if the host is a different activity
            // type.
            this.hostActivity = (BaseActivity) this.getActivity();
        }
        return this.hostActivity;
    }


    @Override
    public void onAttach(Context p_context) {
        super.onAttach(p_context);
        if (p_context instanceof BaseActivity) {
            this.hostActivity = (BaseActivity) p_context;
        }
    }

    @Override
    public void onCreate(Bundle p_savedInstanceState) {
        super.onCreate(p_savedInstanceState);
    }

    /**
     * Uses the field rather than getHostActivity(), so it does nothing until onAttach(Context) has set a
     * matching host.
     */
    public void showHostProgress() {
        if (this.hostActivity != null) {
            this.hostActivity.showDefaultProgress();
        }
    }


    /**
     * Forwards to the host's handleTaskError and does nothing without a host.
     */
    public void handleTaskError(final Class p_resultClass, Task task) {
        if (this.hostActivity != null) {
            this.hostActivity.handleTaskError(p_resultClass, task);
        }
    }


}
