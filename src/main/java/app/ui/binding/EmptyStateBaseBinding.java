/*
 * Base binding for an empty-state layout. Its constructor receives the button, image, progress bar
 * and text views along with the container, and hands the binding setup to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, and the only view this type exposes.
     */
    public final LinearLayout container;

    /**
     * Takes all mapped views but stores only the container; the others cannot be reached through
     * this binding.
     */
    public EmptyStateBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, FrameLayout parentLayout, ImageView imageView, LinearLayout container, ProgressBar progressBar, TextView messageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
