/*
 * Base activity that adds a full-window progress overlay and small text, view and intent helpers
 * on top of MessageActivity's toasts. showProgressView inflates the overlay into the window's root
 * view, and hideProgressView removes it. progressShowing records whether the overlay is up; it
 * stops a second overlay from being added and makes onBackPressed ignore back presses meanwhile.
 * showProgressOnUiThread, showDefaultProgress and dismissProgress post those calls to the UI
 * thread so background code can use them.
 */
package app.ui.base2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.util.SnackbarBuilder;

import com.ks.loveimage.R;

import java.util.Collection;

public abstract class BaseActivity extends MessageActivity implements BaseContract, View.OnClickListener {

    public ViewGroup progressOverlay;
    public boolean progressShowing = false;

    public boolean isCollectionEmpty(Collection p_collection) {
        if (p_collection == null || p_collection.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Changes the given intent in place by adding FLAG_ACTIVITY_NEW_TASK and
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void addClearTaskFlags(Intent p_intent) {
        p_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Returns null when the id is not found. Otherwise this activity becomes the click listener,
     * so subclasses handle clicks by overriding onClick.
     */
    public View findViewByIdAndListen(int viewId) {
        View v = this.findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(this);
        }
        return v;
    }

    public boolean isEmptyText(String p_data) {
        if (TextUtils.isEmpty(p_data)) {
            return true;
        }
        return false;
    }

    public void showErrorSnackbar(String p_message) {
        SnackbarBuilder snackbarBuilder = new SnackbarBuilder(this);
        snackbarBuilder.backgroundColor = getResources().getColor(R.color.snackbar_error);
        snackbarBuilder.show(p_message);
    }

    public final void showProgressView(String p_message) {
        // Repeat calls while the overlay is shown do nothing, so overlays never stack.
        if (!this.progressShowing) {
            this.progressShowing = true;
            this.progressOverlay = (ViewGroup) this.getLayoutInflater().inflate(R.layout.layout_progressbar, null);
            ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content).getRootView();
            rootView.addView(this.progressOverlay);
            try {
                // Giving the panel a click listener makes it clickable, so touches on it stop at
                // the overlay. Failures in this block are printed and swallowed, which leaves the
                // overlay added and progressShowing true.
                this.progressOverlay.findViewById(R.id.ll_progressBar).setOnClickListener(this);
                if (!TextUtils.isEmpty(p_message)) {
                    this.progressOverlay.findViewById(R.id.tvDefaultProgress).setVisibility(View.VISIBLE);
                    ((TextView) this.progressOverlay.findViewById(R.id.tvDefaultProgress)).setText(p_message);
                } else {
                    this.progressOverlay.findViewById(R.id.tvDefaultProgress).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgressOnUiThread(String p_message) {
        this.runOnUiThread(() -> BaseActivity.this.showProgressView(p_message));
    }

    public void showDefaultProgress() {
        this.runOnUiThread(() -> BaseActivity.this.showProgressView(null));
    }

    public void dismissProgress() {
        this.runOnUiThread(BaseActivity.this::hideProgressView);
    }

    /**
     * Runs on the calling thread. Clearing progressShowing re-enables back and lets the next
     * showProgressView inflate a fresh overlay.
     */
    public void hideProgressView() {
        ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content).getRootView();
        rootView.removeView(this.progressOverlay);
        this.progressShowing = false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (!this.progressShowing) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String getTrimmedText(TextView p_tvName) {
        return p_tvName.getText().toString().trim();
    }

    public void setTextOrHide(TextView p_tv, String p_data) {
        if (TextUtils.isEmpty(p_data)) {
            p_tv.setVisibility(View.GONE);
        } else {
            p_tv.setVisibility(View.VISIBLE);
            p_tv.setText(p_data);
        }
    }
}
