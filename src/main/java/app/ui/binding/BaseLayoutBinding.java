package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no views or variables; it only forwards to ViewDataBinding.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object obj, View view, int index
        ) {
        super(obj, view, index);
        }
}
