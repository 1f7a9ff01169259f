package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding one included recycler binding. l is set on it only when it is non-null.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    // views
    public final AbstractRecyclerViewBinding recyclerBinding;

    public RecyclerContainerBinding(Object obj, View view, int index
        , AbstractRecyclerViewBinding recyclerBinding
        ) {
        super(obj, view, index);
        this.recyclerBinding = recyclerBinding;
        if(this.recyclerBinding != null) {
            setContainedBinding(this.recyclerBinding);
        }
        }
}
