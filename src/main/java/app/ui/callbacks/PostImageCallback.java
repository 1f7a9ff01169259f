/*
 * Finishes one upload in a sequential posting flow. It hides progress and reports the result; on
 * success it posts an event bus signal and gives feedback; in every case it then asks the activity
 * to upload the next image.
 */
package app.ui.callbacks;

import app.ui.util.SnackbarBuilder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ks.loveimage.R;
import com.ks.wallz.activities.PostImageActivity;

import org.greenrobot.eventbus.EventBus;

public class PostImageCallback implements OnCompleteListener<Void> {

    public final PostImageActivity activity;

    public PostImageCallback(PostImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete(Task<Void> task) {
        activity.dismissProgress();
        activity.handleTaskResult(PostImageCallback.class, task, false);
        if (task.isSuccessful()) {
            EventBus.getDefault().post(1);
            showFeedback();
        }
        // Called whether or not this upload succeeded, so one failure does not halt the remaining
        // images.
        activity.uploadNextImage();
    }

    private void showFeedback() {
        // A single image gets a green snackbar. With several images a progress toast is built
        // instead; for example, uploadIndex 2 of 5 items reads "posted 2 out of 5" in the
        // localized strings.
        if (activity.photoAdapter.getItemCount() == 1) {//single image posted
            SnackbarBuilder builder = new SnackbarBuilder(activity);
            builder.backgroundColor = ContextCompat.getColor(activity, R.color.md_green_A700);
            builder.show(activity.getString(R.string.image_posted));
        } else//multiple posted
            activity.showToast(activity.getString(R.string.posted) + " " + activity.uploadIndex + " "
                    + activity.getString(R.string.out_of) + " " + activity.photoAdapter.getItemCount());
    }
}
