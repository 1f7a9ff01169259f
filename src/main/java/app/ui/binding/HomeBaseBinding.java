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
public abstract class HomeBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final ProfileBindingBase itemHome;
    public final LikeButton likeButton;

    /**
     * Takes every mapped view but stores only three; the other views cannot be reached through
     * this binding.
     */
    public HomeBaseBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ProfileBindingBase profileBindingBase, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, FloatingActionMenu floatingActionMenu, FloatingActionButton floatingActionButton3, FloatingActionButton floatingActionButton4, ImageView imageView, ImageView imageView2, ProgressBar progressBar, LikeButton likeButton) {
        super(obj, view, i);
        this.coordinatorLayout = coordinatorLayout;
        this.itemHome = profileBindingBase;
        // Links the included binding so its rebind requests are handled together with this
        // binding.
        setContainedBinding(this.itemHome);
        this.likeButton = likeButton;
    }
}
