package com.ks.wallz.activities;

import a.g.b.c.l.d_2;
import a.g.e.n.b0;
import a.g.e.n.g_2;
import app.ui.binding.CategoryBaseBinding;
import app.storage.DatabasePaths;
import app.core.shared.ui.BaseActivity;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import android.os.Bundle;

import c.l.f_2;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;

/**
 * Edits the "CATEGORY" extra when present; otherwise starts from a blank Category.
 */
public class PostCategoryActivity extends BaseActivity {

    public CategoryBaseBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = f_2.a(this, R.layout.activity_post_category);
        Category defaultCat = new Category();
        Category category = getIntent().hasExtra("CATEGORY") ? (Category) getIntent().getSerializableExtra("CATEGORY")
                : defaultCat ;
        binding.setCategory(category);
        binding.button.setOnClickListener(v -> submitCategory());
    }

    public void submitCategory(){
        final Category category = binding.getCategory();
        // A title is required; an empty title returns silently, before any progress is shown.
        if (isEmptyText(category.getTitle())) return;

        d_2 listener = task -> {
            dismissProgress();
            handleTaskError(PostCategoryActivity.class, task);
            // On success, subscribes to "category_version", then closes; on failure the screen
            // stays open for another attempt.
            if (task.e()) {
                AppUtils.subscribe("category_version");
                new SnackbarBuilder(PostCategoryActivity.this).show(getString(R.string.msg_posted));
                finish();
            }
        };
        showDefaultProgress();
        // Without an id, the generated key is stored on the category before the write, so the
        // saved record holds its own id. An existing id writes to that key.
        if (isEmptyText(category.getId())) {
            g_2 ref = DatabasePaths.getInstance().getCategoriesRef()
                    .b();
            category.setId(ref.c());
            ref
                    .a(category)
                    .a(listener);

        } else {
            DatabasePaths.getInstance().getCategoriesRef()
                    .b(category.getId())
                    .a(category, b0.d)
                    .a(listener);
        }
    }
}
