/*
 * Handles the completion of a category document delete. Progress is always dismissed and the task
 * passed to handleTaskError first. Only on success does it subscribe to "category_version", show a
 * snackbar, and clear and reload the fragment's list.
 */
package app.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;

public class CategoryDeleteCallback implements OnCompleteListener<Void> {
    public final CategoriesFragment fragment;

    public CategoryDeleteCallback(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        CategoriesFragment.dismissLoading(this.fragment);
        fragment.handleTaskError(CategoryDeleteCallback.class, task);
        if (task.isSuccessful()) {
            AppUtils.subscribe("category_version");
            new SnackbarBuilder(fragment.getActivity()).show(fragment.getString(R.string.deleted_successfully));
            // The adapter is cleared before loadCategories, because that method appends rather
            // than replaces.
            fragment.adapter.clearItems();
            fragment.loadCategories();
        }
    }
}
