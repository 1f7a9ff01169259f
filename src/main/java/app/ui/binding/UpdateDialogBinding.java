/*
 * Binds the update dialog. The title depends on whether the settings mark a critical update, the
 * release-notes block shows only for non-null, non-empty notes, and both button clicks go to one
 * handler. The bits are 0x1 for a settings change, 0x2 for the handler and 0x4 for a full
 * invalidate. executeBindings also ORs in 0x20 or 0x40 and 0x8 or 0x10 to record which branch it
 * took. Title and notes are written when 0x1 or 0x4 is set; listeners are attached only on 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.adapter.ImageBindingAdapter;
import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.ModelChildSettings;

public class UpdateDialogBinding extends AbstractUpdateDialogBinding implements ClickListener.ClickCallback {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViews = null;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final TextView notesView;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final LinearLayout notesContainer;

	@NonNull
	public final View.OnClickListener rightClickListener;

	@NonNull
	public final View.OnClickListener leftClickListener;

	public long mDirtyFlags = -1;

	public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
		// Six slots: 0 container, 1 title, 2 notes container, 3 notes text, 4 left button, 5 right
		// button.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViews));
	}

	private UpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 1 reserves local field 0 for the settings object registered in
		// setSettings.
		super(bindingComponent, root, 1, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
		this.leftButton.setTag(null);
		this.rightButton.setTag(null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.notesContainer = (LinearLayout) bindings[2];
		this.notesContainer.setTag(null);
		this.notesView = (TextView) bindings[3];
		this.notesView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Source ids 1 (left) and 2 (right) match the cases in onItemClick.
		rightClickListener = new ClickListener(this, 2);
		leftClickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final ModelChildSettings settings = this.mSettings;
		// Mask 0x5 covers the settings bit and the full-invalidate bit, so either one recomputes
		// the title and notes.
		long settingsDirtyFlags = dirtyFlags & 0x5L;
		java.lang.String title = null;
		boolean shouldShowReleaseNotes = false;
		java.lang.String releaseNotes;
		boolean releaseNotesNotNull;

		if (settingsDirtyFlags != 0) {
			boolean isCritical;
			// A null settings object reads as not critical with no notes, so the optional title
			// shows and the notes block stays hidden.
			if (settings != null) {
				isCritical = settings.isIs_critical_update();
				releaseNotes = settings.getRelease_notes();
			} else {
				releaseNotes = null;
				isCritical = false;
			}
			if (settingsDirtyFlags != 0) {
				dirtyFlags |= isCritical ? 0x40L : 0x20L;
			}
			title = this.titleView.getResources().getString(isCritical ? R.string.update_msg_critical : R.string.update_msg_optional);
			releaseNotesNotNull = (releaseNotes != null);
			if ((dirtyFlags & 0x5L) != 0) {
				if (releaseNotesNotNull) {
					dirtyFlags |= 0x10L;
				}
				else {
					dirtyFlags |= 0x8L;
				}
			}
		} else {
			releaseNotes = null;
			releaseNotesNotNull = false;
		}
		// release notes are only shown when they are not empty
		boolean releaseNotesNotEmpty = ((dirtyFlags & 0x10L) != 0) ? !((releaseNotes != null) ? releaseNotes.isEmpty() : false) : false;
		// For notes "", releaseNotesNotNull is true and 0x10 is set, but isEmpty makes
		// releaseNotesNotEmpty false, so the block is hidden. Notes "Fixes" show it. Null notes
		// set 0x8 instead and also hide it.
		long bindingDirtyFlags = dirtyFlags & 0x5L;
		if (bindingDirtyFlags != 0 && releaseNotesNotNull) {
			shouldShowReleaseNotes = releaseNotesNotEmpty;
		}
		// setHandler's bit 0x2 does not reattach the listeners, since the click callback reads
		// mHandler when a click happens.
		if ((dirtyFlags & 0x4L) != 0) {
			this.leftButton.setOnClickListener(leftClickListener);
			this.rightButton.setOnClickListener(rightClickListener);
		}
		if (bindingDirtyFlags != 0) {
			TextViewBindingAdapter.setText(this.titleView, title);
			ImageBindingAdapter.setVisible(this.notesContainer, shouldShowReleaseNotes);
			// Null notes are passed to setText as they are; the container is hidden in that case.
			TextViewBindingAdapter.setText(this.notesView, releaseNotes);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 0x4 replaces any pending bits, and because 0x4 is inside the 0x5 mask it
			// still refreshes every view.
			mDirtyFlags = 0x4L;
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
		// Id 2 is the settings and id 11 the handler; other ids return false, and a value of the
		// wrong type for either id fails its cast.
		boolean variableSet = true;
		// 2: settings, 11: handler
		if (2 == variableId) {
			setSettings((ModelChildSettings) variable);
		}
		else if (11 == variableId) {
			setHandler((OnItemClickListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setSettings(@Nullable ModelChildSettings settings) {
		// Registers settings as local field 0 before storing it, so changes the object reports
		// later arrive in onFieldChange.
		updateRegistration(0, settings);
		this.mSettings = settings;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setHandler(@Nullable OnItemClickListener handler) {
		this.mHandler = handler;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// Property 11 is the handler, the same id that setVariable maps.
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		}
		ModelChildSettings changedSettings = (ModelChildSettings) object;
		return onChangeSettings(fieldId);
	}

	public final boolean onChangeSettings(int fieldId) {
		// Only property id 0 marks settings dirty; any other property id returns false and causes
		// no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onItemClick(int sourceId, View view) {
		OnItemClickListener handler;
		boolean hasHandler;

		// Both cases pass the clicked view and a null item. With no handler set, or a source id
		// other than 1 or 2, the click does nothing.
		switch(sourceId) {
			case 1: {
				// left button
				handler = this.mHandler;
				hasHandler = (handler != null);
				if (hasHandler) {
					handler.onItemClicked(view, null);
				}
				break;
			}
			case 2: {
				// right button
				handler = this.mHandler;
				hasHandler = (handler != null);
				if (hasHandler) {
					handler.onItemClicked(view, null);
				}
				break;
			}
		}
	}
}
