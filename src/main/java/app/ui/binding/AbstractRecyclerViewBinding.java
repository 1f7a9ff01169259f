package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list layout that pairs an included placeholder binding with a RecyclerView.
 */
public abstract class AbstractRecyclerViewBinding extends ViewDataBinding {

	@NonNull
	public final ButtonFrameBaseBinding nothingLayout;

	@NonNull
	public final RecyclerView recycleView;

	public AbstractRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount, ButtonFrameBaseBinding nothingLayout, RecyclerView recycleView) {
		super(bindingComponent, root, localFieldCount);
		this.nothingLayout = nothingLayout;
		// The include is given a reference to this binding in its l field; a null include is
		// skipped.
		if (this.nothingLayout != null) {
			this.nothingLayout.l = this;
		}
		this.recycleView = recycleView;
	}
}
