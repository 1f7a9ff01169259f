/*
 * Handles the Firestore read of the profile being edited. On success it maps the document to a
 * User, caches that user in preferences and fills the form; otherwise it shows a failure toast.
 */
package app.ui.callbacks;

import app.ui.util.AppPreferences;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ks.loveimage.R;
import com.ks.wallz.activities.EditProfileProjectActivity;
import com.ks.wallz.data.data.User;

public class EditProfileLoadCallback implements OnCompleteListener<DocumentSnapshot> {
    public final EditProfileProjectActivity activity;


    public EditProfileLoadCallback(EditProfileProjectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // Runs for every outcome, before the success check, so a failed task goes through this
        // handler and also shows the toast below.
        activity.handleTaskError(EditProfileLoadCallback.class, task);
        if (task.isSuccessful() && task.getResult() != null) {
            activity.editedUser = task.getResult().toObject(User.class);
            // The user is cached before populateFields, so the stored copy matches what the form
            // shows.
            AppPreferences.getInstance().saveUser(activity.editedUser);
            activity.populateFields(activity.editedUser);
        } else {
            Toast.makeText(activity, activity.getString(R.string.failed_to_load_profile), Toast.LENGTH_SHORT).show();
        }
    }
}
