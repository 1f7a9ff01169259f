/*
 * Base for the update dialog binding. It holds two buttons, set once in the constructor, plus the
 * settings model and click handler. The subclass setters store those two values, and its
 * executeBindings and click callback read them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.ModelChildSettings;

public abstract class AbstractUpdateDialogBinding extends ViewDataBinding {
	public ModelChildSettings mSettings;

	@NonNull
	public final AppCompatButton leftButton;

	@NonNull
	public final AppCompatButton rightButton;

	public OnItemClickListener mHandler;

	public AbstractUpdateDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton leftButton, AppCompatButton rightButton) {
		super(bindingComponent, root, localFieldCount);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
}
