/*
 * Admin screen that lists categories. On first view creation it inflates the binding and builds a
 * row adapter whose click handler either copies a category id, confirms and deletes it, opens the
 * editor, or opens the category. It then fills the list from the categories cached in
 * AppPreferences, or from Firestore when that cache is empty. loadCategories fetches the category
 * collection, caches any non-empty result and passes it to showCategories. showCategories stamps
 * each item with the host's admin flag and switches the empty state. A delete hands its completion
 * to CategoryDeleteCallback, which dismisses progress through dismissLoading, clears the adapter
 * and calls loadCategories again.
 */
package app.fragments;

import app.ui.adapter.ImageBindingAdapter;

import app.ui.binding.CategoriesAdminBaseBinding;
import app.storage.DatabasePaths;
import app.ui.adapter2.BindingListAdapter;
import app.ui.fragment.TrackedFragment;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.ks.loveimage.R;
import com.ks.wallz.activities.CategoryActivity;
import com.ks.wallz.activities.PostCategoryActivity;
import com.ks.wallz.data.data.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends TrackedFragment {
    public CategoriesAdminBaseBinding binding;
    public BindingListAdapter<Category> adapter;

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.main_manage_categories));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding survives view recreation, so the adapter, listeners and first load are set
        // up once per fragment instance, and later calls return the same root view.
        if (binding == null) {
            binding = CategoriesAdminBaseBinding.inflate(layoutInflater, viewGroup, false);
            this.adapter = new BindingListAdapter<>(R.layout.row_category,
                    new ArrayList<>(), (view, item) -> {
                Category category = (Category) item;
                // The clicked view's id picks the action, and any other id goes to the default
                // branch, which opens the category.
                switch (view.getId()) {
                    case R.id.btnCopyCatId:
                        ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("cat id", category.getId()));
                        String message = getString(R.string.cat_id_copied);
                        Toast.makeText(requireContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.btnDelete:
                        DialogUtils.getInstance().buildDialogWithDefaultCancel(getHostActivity(), null,
                                getString(R.string.msg_delete_confirm), getString(R.string.sure), getString(R.string.cancel),
                                (dialog, which) -> {
                                    // Progress is shown before the delete starts, and
                                    // CategoryDeleteCallback dismisses it whether or not the
                                    // delete succeeded.
                                    super.showHostProgress();
                                    DatabasePaths.getInstance().getCategoriesRef().document(category.getId()).delete().addOnCompleteListener(new CategoryDeleteCallback(this));
                                }).show();
                        break;
                    case R.id.btnEdit:
                        startActivity(new Intent(getActivity(), PostCategoryActivity.class).putExtra("CATEGORY", category), null);
                        break;
                    default:
                        startActivity(new Intent(getActivity(), CategoryActivity.class).putExtra("CATEGORY", category), null);
                        break;
                }
            });
            binding.recyclerLayout.recyclerView.setAdapter(adapter);
            List<Category> categories = AppPreferences.getInstance().getCategories();
            // A non-empty cache is shown without any network request, so fresh data arrives only
            // through the empty-cache path or a pull to refresh.
            if (isEmptyCollection(categories)) {
                loadCategories();
            } else {
                showCategories(categories);
            }
            binding.uploadFab.setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), PostCategoryActivity.class), null);
            });
            binding.refreshLayout.setOnRefreshListener(() -> {
                // The adapter is cleared first because showCategories appends through addItems, so
                // skipping this would leave every row listed twice after a refresh.
                this.adapter.clearItems();
                loadCategories();
            });
        }
        return binding.getRoot();
    }

    public final void loadCategories() {
        binding.refreshLayout.setRefreshing(true);
        DatabasePaths.getInstance().getCategoriesRef().get()
                .addOnCompleteListener((task) -> {
            binding.refreshLayout.setRefreshing(false);
            handleTaskError(CategoriesFragment.class, task);
            if (task.isSuccessful() && task.getResult() != null) {
                List<Category> categories = task.getResult().toObjects(Category.class);
                // A failed or empty result leaves both the cache and the list as they were, and
                // showCategories is not called.
                if (!isEmptyCollection(categories)) {
                    AppPreferences.getInstance().saveCategories(categories);
                    showCategories(categories);
                }
            }
        });
    }

    public final void showCategories(List<Category> list) {
        for (Category category : list) {
            // Every category gets the host activity's current admin flag before display, whether
            // it came from the cache or from the network.
            category.setAdmin(getHostActivity().isAdminUser());
        }
        adapter.addItems(list);
        // The count is taken after appending, so the empty state reflects the whole adapter rather
        // than only the list just passed in.
        if (adapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }

    /**
     * Dismissal is skipped when the fragment's hostActivity is null.
     */
    public static void dismissLoading(CategoriesFragment categoriesFragment) {
        if (categoriesFragment.hostActivity != null) {
            categoriesFragment.hostActivity.dismissProgress();
        }
    }
}
