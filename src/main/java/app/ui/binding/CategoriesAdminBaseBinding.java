/*
 * Base binding for the admin categories screen. It holds the upload button, the swipe-refresh
 * layout and the binding of the included recycler layout. A static inflate returns the binding for
 * fragment_categories_admin. The constructor registers the included binding as contained, so the
 * two bindings are linked from construction on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ks.loveimage.R;

/**
 * Base for the admin categories screen: upload button, swipe-refresh layout and an included
 * recycler layout.
 */
public abstract class CategoriesAdminBaseBinding extends ViewDataBinding {

    public final FloatingActionButton uploadFab;

    /**
     * This holds the binding of the included recycler layout, not a view, and that binding keeps
     * its own dirty state.
     */
    public final AbstractRecyclerViewBinding recyclerLayout;

    public final SwipeRefreshLayout refreshLayout;

    public CategoriesAdminBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  FloatingActionButton uploadFab, AbstractRecyclerViewBinding recyclerLayout,
                                  SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.uploadFab = uploadFab;
        this.recyclerLayout = recyclerLayout;
        // Links the included binding to this one as its container.
        setContainedBinding(this.recyclerLayout);
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates fragment_categories_admin with the default binding component. The cast holds only
     * if that layout's binding extends this type.
     */
    public static CategoriesAdminBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater: with attachToRoot false, the inflated view
        // is not added to root.
        return (CategoriesAdminBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_categories_admin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
