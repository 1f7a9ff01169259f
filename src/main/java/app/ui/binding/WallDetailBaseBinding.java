/*
 * Base data binding for the wallpaper detail layout. From a long list of mapped views the
 * constructor keeps three: the root CoordinatorLayout, the included author bottom-sheet binding
 * and the LikeButton. It registers the bottom sheet as a contained binding, and the subclass then
 * invalidates, queries and executes that binding directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;

/**
 * Holds the root layout, the included item binding and the like button.
 */
public abstract class WallDetailBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    /**
     * This must not be null, because the subclass calls hasPendingBindings, invalidateAll and
     * executeBindingsOn on it with no null check.
     */
    public final AuthorSheetBaseBinding bottomSheet;
    public final LikeButton likeButton;

    /**
     * Takes every mapped view but stores only three; the other views cannot be reached through
     * this binding.
     */
    public WallDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, AppBarLayout appBar, AuthorSheetBaseBinding bottomSheet, FloatingActionButton fabDownload, FloatingActionButton fabInfo, FloatingActionMenu fabMenu, FloatingActionButton fabStats, FloatingActionButton fabWallpaper, ImageView fullImage, ImageView backButton, ProgressBar progressBar, LikeButton likeButton) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.bottomSheet = bottomSheet;
        // Links the included binding so its rebind requests are handled together with this
        // binding.
        setContainedBinding(this.bottomSheet);
        this.likeButton = likeButton;
    }
}
