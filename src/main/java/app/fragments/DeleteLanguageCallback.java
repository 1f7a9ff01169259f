package app.fragments;

import a.g.b.c.l.d_2;
import a.g.b.c.l.g_2;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;

/**
 * Handles completion of a language delete. Progress is hidden on every outcome, but the list
 * reloads only on success.
 */
public class DeleteLanguageCallback implements d_2<Void> {

    public final LanguageAdminFragment owner;

    public DeleteLanguageCallback(LanguageAdminFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(g_2<Void> task) {
        LanguageAdminFragment.hideProgress(owner);
        owner.launchActivity(DeleteLanguageCallback.class, task);
        if (task.e()) {
            AppUtils.subscribe("language_version");
            new SnackbarBuilder(owner.t())
                    .show(owner.getString(R.string.deleted_successfully));
            // Cleared first because loadLanguages appends to the adapter.
            owner.languageAdapter.clearItems();
            owner.loadLanguages();
        }
    }
}
