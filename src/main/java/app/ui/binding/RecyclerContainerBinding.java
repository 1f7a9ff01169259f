package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding one included recycler binding. mContainingBinding is set on it only when it is non-null.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    // views
    public final AbstractRecyclerViewBinding recyclerBinding;

    public RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount
        , AbstractRecyclerViewBinding recyclerBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerBinding = recyclerBinding;
        if(this.recyclerBinding != null) {
            setContainedBinding(this.recyclerBinding);
        }
        }
}
