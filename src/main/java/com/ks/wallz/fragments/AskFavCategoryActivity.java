/*
 * Asks the user to pick favourite categories from a two-column grid, filled from the cached list
 * or else from a one-shot database fetch that is then cached. Tapping a row toggles its selected
 * flag. The left button gathers the selected ids and, once at least five are picked, saves them,
 * posts event 14 on the default EventBus and closes; the right button closes without saving.
 */
package com.ks.wallz.fragments;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.ButtonsRecyclerBinding;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.adapter2.BindingListAdapter;
import app.ui.util.AppPreferences;
import app.ui.adapter.ImageBindingAdapter;

public class AskFavCategoryActivity extends BaseActivity {

    public BindingListAdapter<Category> adapter;
    public ButtonsRecyclerBinding binding;

    @Override
    public void dismissProgress() {
        ImageBindingAdapter.hideProgress(binding.getRoot());
    }

    @Override
    public void showDefaultProgress() {
        ImageBindingAdapter.showProgress(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupContent runs, because the listeners and the adapter
        // setup reach their views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fav_category);
        setupContent();
        ImageBindingAdapter.trackScreen(this, "HomeCategory", AskFavCategoryActivity.class);
    }

    public void setupContent() {

        binding.leftButton.setOnClickListener(view -> {
            List<String> favCategories = new ArrayList<>();

            // Reads the selected flags at tap time, so it sees every toggle made since the rows
            // were shown.
            for (Category category : adapter.items) {
                if (category.isSelected()) {
                    favCategories.add(category.getId());
                }
            }

            boolean isCompleted = false;

            // Fewer than five picks, say four, shows the hint toast and keeps the screen open with
            // nothing saved; five or more go on to save.
            if (isCollectionEmpty(favCategories) || favCategories.size() < 5) {
                showToast(getString(R.string.msg_post_5_topics));


            } else {
                isCompleted = true;
            }

            if (isCompleted) {
                AppPreferences.getInstance().saveFavoriteCategories(favCategories);
                EventBus.getDefault().post(14);
                finish();
            }
        });

        binding.rightButton.setOnClickListener(view -> {
            finish();
        });

        // Row taps flip the category's selected flag in place; nothing is stored until the left
        // button is used.
        adapter = new BindingListAdapter<Category>(R.layout.row_fav_category,
                new ArrayList(), (view, item) -> {
            Category category = (Category) item;
            category.setSelected(!category.isSelected());
        });
        binding.recyclerLayout.recyclerView.setVerticalScrollBarEnabled(true);
        binding.recyclerLayout.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerLayout.recyclerView.setAdapter(adapter);


        // Cached categories skip the network; only an empty cache triggers the fetch, and only a
        // non-empty successful result is cached and shown.
        List<Category> categoryList = AppPreferences.getInstance().getCategories();
        if (isCollectionEmpty(categoryList)) {
            showDefaultProgress();
            DatabasePaths.getInstance().getCategoriesRef().get().addOnCompleteListener(task -> {
                dismissProgress();
                handleTaskError(AskFavCategoryActivity.class, task);
                if (task.isSuccessful() && task.getResult() != null) {

                    List<Category> categories = task.getResult().toObjects(Category.class);


                    if (!isCollectionEmpty(categories)) {
                        AppPreferences.getInstance().saveCategories(categories);
                        showCategories(categories);
                    }
                }
            });


        } else {
            showCategories(categoryList);
        }

    }

    public final void showCategories(List<Category> categories) {

        // Marks each category whose id is among the saved favourites as selected, so earlier picks
        // show again; a null favourites list leaves every flag as it is.
        List<String> favList = AppPreferences.getInstance().getFavoriteCategories();
        if (favList != null) {
            for (String fav : favList) {
                for (Category category : categories) {
                    if (category.getId().equals(fav)) {
                        category.setSelected(true);
                    }
                }
            }
        }
        adapter.addItems(categories);

        // Chooses the empty state from the adapter's total count after appending.
        if (this.adapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }

    }
}
