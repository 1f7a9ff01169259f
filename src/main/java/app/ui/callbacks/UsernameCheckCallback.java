/*
 * Receives the result of a username lookup and sets or clears the username error on the edit
 * profile form.
 */
package app.ui.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.ks.loveimage.R;
import com.ks.wallz.activities.EditProfileProjectActivity;
import com.ks.wallz.data.data.User;

public class UsernameCheckCallback implements OnCompleteListener<QuerySnapshot> {

    public final EditProfileProjectActivity activity;
    public final String username;

    public UsernameCheckCallback(EditProfileProjectActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        activity.handleTaskResult(UsernameCheckCallback.class, task, false);

        // Only the first returned user is checked. An error appears when that user has a different
        // uid and a username that matches ignoring case; for example, "Alex" typed while another
        // account holds "alex".
        if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
            User user = task.getResult().toObjects(User.class).get(0);
            if (!user.getUid().equalsIgnoreCase(activity.editedUser.uid) && user.getUsername().equalsIgnoreCase(username)) {
                activity.binding.setUsernameError(activity.getString(R.string.username_already_exist));
            } else {
                activity.binding.setUsernameError(null);
            }
        } else {
            // A failed or empty query clears the error, so a lookup failure leaves no error on the
            // field.
            activity.binding.setUsernameError(null);
        }
    }
}
