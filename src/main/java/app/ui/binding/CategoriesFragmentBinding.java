/*
 * Abstract binding for the fragment_categories layout that holds one included recycler binding and
 * registers it as contained when present, so its rebind requests go through this binding. The
 * static inflate builds the binding for that layout through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;

public abstract class CategoriesFragmentBinding extends ViewDataBinding {

    // views
    public final AbstractRecyclerViewBinding recyclerBinding;

    public CategoriesFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , AbstractRecyclerViewBinding recyclerBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerBinding = recyclerBinding;
        if(this.recyclerBinding != null) {
            setContainedBinding(this.recyclerBinding);
        }
        }

    public static CategoriesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding for R.layout.fragment_categories; the cast throws if
        // that object is not a subclass of this class.
        return (CategoriesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
