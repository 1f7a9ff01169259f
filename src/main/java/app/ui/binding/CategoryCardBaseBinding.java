/*
 * Abstract binding base that declares the click handler and category variables for a card item; it
 * holds no views, and its constructor only forwards to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

public abstract class CategoryCardBaseBinding extends ViewDataBinding {

    // variables
    public OnItemClickListener clickHandler;
    public Category category;

    public CategoryCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
        }
}
