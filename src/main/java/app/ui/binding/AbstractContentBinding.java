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
		// The nested list binding is marked as contained in this binding; a null one is skipped.
		if (this.content != null) {
			setContainedBinding(this.content);
		}
	}
}
