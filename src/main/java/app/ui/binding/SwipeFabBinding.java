/*
 * Abstract binding base that keeps a floating action button, a swipe refresh layout and an
 * included recycler binding, all passed in by a subclass. The constructor stores the three and
 * registers the recycler include as contained when present, so its rebind requests go through this
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SwipeFabBinding extends ViewDataBinding {

    // views
    public final FloatingActionButton fab;
    public final AbstractRecyclerViewBinding recyclerBinding;
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeFabBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , AbstractRecyclerViewBinding recyclerBinding
        , SwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.recyclerBinding = recyclerBinding;
        // recyclerBinding may be null; mContainingBinding is assigned only when it is present.
        if(this.recyclerBinding != null) {
            setContainedBinding(this.recyclerBinding);
        }
        this.swipeRefresh = swipeRefresh;
        }
}
