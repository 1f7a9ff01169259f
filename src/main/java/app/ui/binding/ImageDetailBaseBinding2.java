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
public abstract class ImageDetailBaseBinding2 extends ViewDataBinding {
    public final AbstractRecyclerViewBinding contentBinding;
    public final LinearLayout rootLayout;

    public ImageDetailBaseBinding2(Object obj, View view, int i, ImageButton imageButton, LinearLayout linearLayout, ProgressBar progressBar, CircleImageView circleImageView, AbstractRecyclerViewBinding abstractRecyclerViewBinding, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView3, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.contentBinding = abstractRecyclerViewBinding;
        // Links the included binding to this one so its rebind requests are handled together with
        // this binding.
        setContainedBinding(this.contentBinding);
    }
}
