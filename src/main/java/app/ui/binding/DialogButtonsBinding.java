/*
 * Binds a two-button dialog row and sends both button clicks to one handler. The constructor wraps
 * each button in a ClickListener carrying source id 1 (left) or 2 (right), the ids onItemClick
 * switches on. It then calls invalidateAll, whose bit 0x2 makes the first executeBindings attach
 * both listeners. setHandler only sets bit 0x1, which executeBindings ignores, because onItemClick
 * reads mHandler at click time rather than at bind time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;

public class DialogButtonsBinding extends AbstractDialogButtonsBinding implements ClickListener.ClickCallback {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViews = null;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final View.OnClickListener rightClickListener;

	@NonNull
	public final View.OnClickListener leftClickListener;

	public long mDirtyFlags = -1;

	public DialogButtonsBinding(DataBindingComponent bindingComponent, View root) {
		// Three slots: 0 the container, 1 the left button, 2 the right button. Both lookup tables
		// are null, so there are no includes or id table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
	}

	private DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2]);
		this.leftButton.setTag(null);
		this.rightButton.setTag(null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Both listeners are built once here and reused on every rebind.
		rightClickListener = new ClickListener(this, 2);
		leftClickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 0x2 drops a pending 0x1 from setHandler; this has no effect on the views,
			// since 0x1 drives none of them.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Id 11 is the handler; any other id returns false so the caller learns this binding has
		// no such variable.
		boolean variableSet = true;
		// 11: handler
		if (11 == variableId) {
			setHandler((OnItemClickListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setHandler(@Nullable OnItemClickListener handler) {
		this.mHandler = handler;
		synchronized(this) {
			// The new handler takes effect on the next click, not through executeBindings.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.leftButton.setOnClickListener(leftClickListener);
			this.rightButton.setOnClickListener(rightClickListener);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		OnItemClickListener handler;
		boolean handlerJavaLangObjectNull;

		// A source id other than 1 or 2 does nothing, and so does a click with no handler. Both
		// buttons pass the clicked view and a null item, so a handler tells them apart by the
		// view.
		switch(sourceId) {
			case 1: {
				// left button
				handler = this.mHandler;
				handlerJavaLangObjectNull = (handler != null);
				if (handlerJavaLangObjectNull) {
					handler.onItemClicked(callbackArg_0, null);
				}
				break;
			}
			case 2: {
				// right button
				handler = this.mHandler;
				handlerJavaLangObjectNull = (handler != null);
				if (handlerJavaLangObjectNull) {
					handler.onItemClicked(callbackArg_0, null);
				}
				break;
			}
		}
	}
}
