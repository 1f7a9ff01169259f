/*
 * Base for a two-button dialog binding. It holds the left and right buttons, set once in the
 * constructor, and the click handler that a subclass setter stores and reads at click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

public abstract class AbstractDialogButtonsBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatButton leftButton;

	@NonNull
	public final AppCompatButton rightButton;

	public OnItemClickListener mHandler;

	public AbstractDialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton leftButton, AppCompatButton rightButton) {
		super(bindingComponent, root, localFieldCount);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
}
