package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that wraps an included list binding.
 */
public abstract class AbstractContentBinding extends ViewDataBinding {

	@NonNull
	public final AbstractRecyclerViewBinding content;

	public AbstractContentBinding(Object bindingComponent, View root, int localFieldCount, AbstractRecyclerViewBinding content) {
		super(bindingComponent, root, localFieldCount);
		this.content = content;
		// The nested list binding is given this binding in its l field; a null one is skipped.
		if (this.content != null) {
			this.content.l = this;
		}
	}
}
