package app.fragments;

import a.g.b.c.l.d_2;
import a.g.b.c.l.g_2;

import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;

/**
 * Runs after a category is deleted. Progress is dismissed whatever the outcome; on success the
 * list is cleared and then reloaded.
 */
public class CategoryDeleteCallback implements d_2<Void> {
    public final CategoriesFragment fragment;

    public CategoryDeleteCallback(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override
    public void a(g_2<Void> task) {
        CategoriesFragment.dismissLoading(this.fragment);
        fragment.launchActivity(CategoryDeleteCallback.class, task);
        if (task.e()) {
            AppUtils.subscribe("category_version");
            new SnackbarBuilder(fragment.t()).show(fragment.a(R.string.deleted_successfully));
            fragment.adapter.clearItems();
            fragment.loadCategories();
        }
    }
}
