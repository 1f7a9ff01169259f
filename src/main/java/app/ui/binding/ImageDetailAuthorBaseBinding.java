/*
 * Base data binding for a layout that holds an included recycler layout. The constructor receives
 * every mapped view from the generated subclass but keeps only the root LinearLayout and the
 * included AbstractRecyclerViewBinding. It then registers the include as a contained binding,
 * which the subclass relies on when it invalidates and executes it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.CircleImageView;

/**
 * Holds the root layout and the included recycler binding.
 */
public abstract class ImageDetailAuthorBaseBinding extends ViewDataBinding {
    public final AbstractRecyclerViewBinding contentBinding;
    public final LinearLayout rootLayout;

    /**
     * The views must arrive in this exact parameter order. Every view except rootLayout and
     * contentBinding is dropped and cannot be reached through this binding.
     */
    public ImageDetailAuthorBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnLike, LinearLayout rootLayout, ProgressBar detailProgress, CircleImageView imgProfile, AbstractRecyclerViewBinding contentBinding, AppCompatImageView ivArrow, TextView tvColor, TextView tvDate, AppCompatTextView tvDownloads, AppCompatTextView tvFav, TextView tvLocation, AppCompatTextView tvSet, AppCompatTextView tvShare, TextView tvUser, AppCompatTextView tvWhatsapp) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
        // Links the included binding to this one so its rebind requests are handled together with
        // this binding.
        setContainedBinding(this.contentBinding);
    }
}
