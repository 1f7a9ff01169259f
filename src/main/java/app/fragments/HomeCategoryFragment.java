/*
 * Shows categories in a two-column grid, and each tap opens CategoryActivity with the chosen
 * Category as the "CATEGORY" extra. Categories come from the AppPreferences cache when it holds
 * any. Only an empty cache starts a database read, whose non-empty result is saved back to the
 * cache and then shown. showCategories sorts by title before adding and switches the empty state
 * on the adapter's total count. onResume sets the title, marks drawer item 3 and records the
 * screen view.
 */
package app.fragments;

import app.ui.adapter.ImageBindingAdapter;
import app.storage.DatabasePaths;
import app.ui.adapter2.BindingListAdapter;
import app.ui.binding.CategoriesFragmentBinding;
import app.ui.fragment.TrackedFragment;
import app.ui.util.AppPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ks.loveimage.R;
import com.ks.wallz.activities.CategoryActivity;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.data.data.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeCategoryFragment extends TrackedFragment {

    public CategoriesFragmentBinding binding;

    public BindingListAdapter<Category> categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the binding is reused, the cache check and any fetch happen once per fragment
        // instance, not on each view creation.
        if (binding == null) {
            binding = CategoriesFragmentBinding.inflate(inflater, container, false);
            // bind recycler
            categoryAdapter = new BindingListAdapter<>(R.layout.row_category, new ArrayList<>(), (v, item) -> {
                // on click
                Category category = (Category) item;
                startActivity(new Intent(getActivity(), CategoryActivity.class)
                        .putExtra("CATEGORY", category),

                        null);
            });
            binding.recyclerBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.recyclerBinding.recyclerView.setAdapter(categoryAdapter);

            // load categories
            List<Category> categoryList = AppPreferences.getInstance().getCategories();
            if (isEmptyCollection(categoryList)) {
                ImageBindingAdapter.showProgress(binding.getRoot());
                // The progress shown just above is hidden in the completion handler whether the
                // read fails or succeeds.
                DatabasePaths.getInstance().getCategoriesRef().get().addOnCompleteListener(task -> {
                    // on complete
                    ImageBindingAdapter.hideProgress(binding.getRoot());
                    handleTaskError(HomeCategoryFragment.class, task);
                    if (task.isSuccessful() && task.getResult() != null) {
                        List<Category> items = task.getResult().toObjects(Category.class);
                        // An empty result is neither cached nor shown and leaves the empty state
                        // untouched, so the next new instance finds the cache empty and reads
                        // again.
                        if (!isEmptyCollection(items)) {
                            AppPreferences.getInstance().saveCategories(items);
                            showCategories(items);
                        }
                    }
                });
            } else {
                showCategories(categoryList);
            }
        }
        return binding.getRoot();
    }

    public final void showCategories(List<Category> categories) {
        // Sorts the passed list in place with String.compareTo, which is case-sensitive: "Zoo"
        // sorts before "apple". A null title throws NullPointerException here.
        Collections.sort(categories, (category, other) -> category.getTitle()
                .compareTo(other.getTitle()));
        categoryAdapter.addItems(categories);

        // The count covers every item in the adapter, not only this batch, so adding an empty list
        // to a filled adapter keeps the empty state hidden.
        if (categoryAdapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainProjectActivity, or the cast on the next line throws
        // ClassCastException.
        getActivity().setTitle(getString(R.string.main_categories));
        ((MainProjectActivity) getActivity()).selectDrawerItem(3);
        ImageBindingAdapter.trackScreen(getActivity(), "HomeCategory", HomeCategoryFragment.class);
    }
}
