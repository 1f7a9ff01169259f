/*
 * Abstract binding base for a layout with a left button, a right button and an included recycler
 * layout. The constructor stores the three views and registers the recycler binding as a contained
 * binding of this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsRecyclerBinding extends ViewDataBinding {

    public final AppCompatButton leftButton;

    public final AbstractRecyclerViewBinding recyclerLayout;

    public final AppCompatButton rightButton;

    public ButtonsRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                  AppCompatButton leftButton, AbstractRecyclerViewBinding recyclerLayout,
                                  AppCompatButton rightButton) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.recyclerLayout = recyclerLayout;
        // The included binding is registered as contained, so its rebinds are handled through this
        // parent binding.
        setContainedBinding(this.recyclerLayout);
        this.rightButton = rightButton;
    }

}
