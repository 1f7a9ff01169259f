/*
 * Abstract binding base for a layout whose content is an included recycler binding. The
 * constructor stores that binding and registers it as a contained binding of this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContentBinding extends ViewDataBinding {

    public final AbstractRecyclerViewBinding recyclerLayout;

    public RecyclerContentBinding(Object bindingComponent, View root, int localFieldCount,
                                  AbstractRecyclerViewBinding recyclerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerLayout = recyclerLayout;
        setContainedBinding(this.recyclerLayout);
    }

}
