/*
 * Lists languages for editing. A row's edit button opens PostLanguageActivity with the Language as
 * the "LANGUAGE" extra. Its delete button asks for confirmation, shows host progress and deletes
 * the document, and DeleteLanguageCallback finishes the work. The first list comes from the cached
 * admin or user language list, chosen by isAdminUser, with a database read when that cache is
 * empty. Pull-to-refresh and a successful delete both clear the adapter before loadLanguages,
 * because showLanguages only appends. The add button opens PostLanguageActivity with no extra.
 */
package app.fragments;

import app.ui.adapter.ImageBindingAdapter;
import app.storage.DatabasePaths;
import app.ui.adapter2.BindingListAdapter;
import app.ui.binding.LanguageFragmentBindingBase;
import app.ui.fragment.TrackedFragment;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.ks.loveimage.R;
import com.ks.wallz.activities.PostLanguageActivity;
import com.ks.wallz.data.data.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdminFragment extends TrackedFragment {

    public BindingListAdapter<Language> languageAdapter;

    public LanguageFragmentBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is reused, so the adapter, the first load and the listeners are set up once
        // per fragment instance.
        if (binding == null) {
            binding = LanguageFragmentBindingBase.inflate(inflater, container, false);
            languageAdapter = new BindingListAdapter<>(R.layout.row_language_admin, new ArrayList<>(), (view, item) -> {
                Language language = (Language) item;
                // One row callback serves both buttons, told apart by the clicked view's id; a
                // click on any other view matches no case and does nothing.
                switch (view.getId()) {
                    case R.id.btnEdit:
                        startActivity(new Intent(getActivity(), PostLanguageActivity.class)
                                .putExtra("LANGUAGE", language), null);
                        break;
                    case R.id.btnDelete:
                        DialogUtils.getInstance()
                                .buildDialogWithDefaultCancel(getHostActivity(), null,
                                        getString(R.string.msg_delete_confirm),
                                        getString(R.string.sure), getString(R.string.cancel),
                                        (dialog, which) -> {
                                            // Progress started here is dismissed by
                                            // DeleteLanguageCallback through hideProgress, whether
                                            // the delete succeeds or fails.
                                            super.showHostProgress();
                                            DatabasePaths.getInstance().getLanguagesRef()
                                                    .document(language.getId())
                                                    .delete()
                                                    .addOnCompleteListener(new DeleteLanguageCallback(this));
                                        })
                                .show();
                        break;
                }
            });
            binding.recyclerInclude.recyclerView.setAdapter(languageAdapter);

            // Admins and other users read separate cached lists, and only an empty one leads to a
            // database read.
            List<Language> languageList;
            if (getHostActivity().isAdminUser()) {
                languageList = AppPreferences.getInstance().getAdminLanguages();
            } else {
                languageList = AppPreferences.getInstance().getLanguages();
            }
            if (isEmptyCollection(languageList)) {
                loadLanguages();
            } else {
                showLanguages(languageList);
            }

            binding.fab.setOnClickListener(view -> startActivity(new Intent(getActivity(),
                    PostLanguageActivity.class), null));
            binding.swipeRefresh.setOnRefreshListener(() -> {
                languageAdapter.clearItems();
                loadLanguages();
            });
        }
        return binding.getRoot();
    }

    public static void hideProgress(LanguageAdminFragment fragment) {
        // A null hostActivity skips the dismiss instead of throwing, so a delete that completes
        // after the host is gone still finishes.
        if (fragment.hostActivity != null) {
            fragment.hostActivity.dismissProgress();
        }
    }

    public final void showLanguages(List<Language> items) {
        for (Language lang : items) {
            // Each item is stamped with the current user's admin flag before display, whichever
            // source supplied the list.
            lang.setAdmin(getHostActivity().isAdminUser());
        }
        languageAdapter.addItems(items);

        // The count covers every item in the adapter, so an empty batch added to a filled list
        // keeps the empty state hidden.
        if (languageAdapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }

    public final void loadLanguages() {
        // The spinner set here is cleared in the completion handler, on failure as well as
        // success.
        binding.swipeRefresh.setRefreshing(true);
        (getHostActivity().isAdminUser() ? DatabasePaths.getInstance().getLanguagesRef() : DatabasePaths
                .getInstance().getLanguagesRef())
                .get()
                .addOnCompleteListener(task -> {
                    // on complete
                    binding.swipeRefresh.setRefreshing(false);
                    handleTaskError(LanguageAdminFragment.class, task);
                    if (task.isSuccessful() && task.getResult() != null) {
                        List<Language> languageList = task.getResult().toObjects(Language.class);
                        // An empty result adds nothing and leaves the empty state as it was.
                        if (!isEmptyCollection(languageList)) {
                            showLanguages(languageList);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.main_manage_language));
    }
}
