/*
 * Finishes a language delete started from LanguageAdminFragment. It dismisses the host progress
 * first and reports any task error. On success it subscribes to "language_version", shows a
 * snackbar, and reloads the list from the database.
 */
package app.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;

public class DeleteLanguageCallback implements OnCompleteListener<Void> {

    public final LanguageAdminFragment owner;

    public DeleteLanguageCallback(LanguageAdminFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        LanguageAdminFragment.hideProgress(owner);
        owner.handleTaskError(DeleteLanguageCallback.class, task);
        if (task.isSuccessful()) {
            AppUtils.subscribe("language_version");
            new SnackbarBuilder(owner.getActivity())
                    .show(owner.getString(R.string.deleted_successfully));
            // The adapter is cleared before loadLanguages because showLanguages only appends, so
            // the reload would otherwise sit on top of the old rows.
            owner.languageAdapter.clearItems();
            owner.loadLanguages();
        }
    }
}
