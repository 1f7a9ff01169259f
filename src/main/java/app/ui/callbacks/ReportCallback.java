/*
 * Finishes a report request from the image detail screen. It hides the progress indicator, passes
 * the task to the shared error handler, and shows a success snackbar only when the task succeeded.
 */
package app.ui.callbacks;

import app.ui.util.SnackbarBuilder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ks.loveimage.R;
import com.ks.wallz.activities.ImageDetailActivity;

public class ReportCallback implements OnCompleteListener<Void> {

    public final ImageDetailActivity activity;

    public ReportCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        activity.dismissProgress();
        activity.handleTaskError(ReportCallback.class, task);
        if (task.isSuccessful()) {
            new SnackbarBuilder(activity).show(activity.getString(R.string.reported_successfully));
        }

    }
}
