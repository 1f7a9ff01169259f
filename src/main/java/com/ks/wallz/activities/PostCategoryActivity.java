/*
 * Edits a Category through a data-binding layout and writes it to the categories collection when
 * the button is tapped. The category is either the serializable "CATEGORY" extra or a new blank
 * one. One without an id is stored as a new document, and the generated id is copied into the
 * object first. One with an id is merged into its existing document. A successful write passes
 * "category_version" to AppUtils.subscribe, shows a posted message and closes the screen.
 */
package com.ks.wallz.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.DocumentReference;
import app.ui.binding.CategoryBaseBinding;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;

public class PostCategoryActivity extends BaseActivity {

    public CategoryBaseBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_category);
        Category defaultCat = new Category();
        Category category = getIntent().hasExtra("CATEGORY") ? (Category) getIntent().getSerializableExtra("CATEGORY")
                : defaultCat ;
        binding.setCategory(category);
        binding.button.setOnClickListener(v -> submitCategory());
    }

    public void submitCategory(){
        final Category category = binding.mCategory;
        // A blank title ends the submit silently, with no progress and no write.
        if (isEmptyText(category.getTitle())) return;

        OnCompleteListener listener = task -> {
            dismissProgress();
            handleTaskError(PostCategoryActivity.class, task);
            if (task.isSuccessful()) {
                AppUtils.subscribe("category_version");
                new SnackbarBuilder(PostCategoryActivity.this).show(getString(R.string.msg_posted));
                finish();
            }
        };
        showDefaultProgress();
        // An empty id decides between creating a document and merging into an existing one.
        if (isEmptyText(category.getId())) {
            DocumentReference ref = DatabasePaths.getInstance().getCategoriesRef()
                    .document();
            // Setting the id before set() means the stored document contains its own id.
            category.setId(ref.getId());
            ref
                    .set(category)
                    .addOnCompleteListener(listener);

        } else {
            DatabasePaths.getInstance().getCategoriesRef()
                    .document(category.getId())
                    .set(category, SetOptions.merge())
                    .addOnCompleteListener(listener);
        }
    }
}
