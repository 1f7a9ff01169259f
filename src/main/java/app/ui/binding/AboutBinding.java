/*
 * Binds the about screen: the static table maps each row container id to a slot in the array that
 * mapBindings fills, and the private constructor hands those slots to the parent and tags the
 * root. executeBindings then fills the one bound text, the subtitle. The only dirty bit is 0x1.
 * invalidateAll sets it during construction, so the subtitle is written on the first pending
 * rebind and again after any later invalidateAll. No variable or observed field ever sets that
 * bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ks.loveimage.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AboutBinding extends AbstractAboutBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViews;

	static {
		sIncludes = null;
		// Each entry pairs a view id with its slot in the bindings array. Slots 2 to 23 are taken
		// here; slots 0 and 1, read by the constructor as the first layout and the subtitle, are
		// not in this table.
		sViews = new SparseIntArray();
		sViews.put(R.id.container_about_app, 2);
		sViews.put(R.id.container_about_unsplash, 3);
		sViews.put(R.id.container_about_intro, 4);
		sViews.put(R.id.container_about_github, 5);
		sViews.put(R.id.container_about_privacy_policy, 6);
		sViews.put(R.id.settings, 7);
		sViews.put(R.id.container_about_rate, 8);
		sViews.put(R.id.container_about_donate, 9);
		sViews.put(R.id.container_about_bug, 10);
		sViews.put(R.id.container_about_author, 11);
		sViews.put(R.id.container_about_website, 12);
		sViews.put(R.id.container_about_instagram, 13);
		sViews.put(R.id.container_about_library1, 14);
		sViews.put(R.id.container_about_library2, 15);
		sViews.put(R.id.container_about_library3, 16);
		sViews.put(R.id.container_about_library4, 17);
		sViews.put(R.id.container_about_library5, 18);
		sViews.put(R.id.container_about_library6, 19);
		sViews.put(R.id.container_about_library7, 20);
		sViews.put(R.id.container_about_library8, 21);
		sViews.put(R.id.container_about_library9, 22);
		sViews.put(R.id.container_about_library10, 23);
	}

	@NonNull
	public final TextView subtitle;
	public long mDirtyFlags = -1;

	public AboutBinding(DataBindingComponent bindingComponent, View root) {
		// 24 is the array length, slots 0 to 23, one past the highest slot listed in sViews.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViews));
	}

	private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent takes the containers in its own parameter order, not by slot number: slot 0
		// first, then 2, 11, 10, 9 and so on. Changing either this list or the sViews table shifts
		// which view lands in which parent field.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[11], (LinearLayout) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[13], (LinearLayout) bindings[4], (LinearLayout) bindings[14], (LinearLayout) bindings[23], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[22], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[12], (LinearLayout) bindings[7]);
		this.rootLayout.setTag(null);
		this.subtitle = (TextView) bindings[1];
		this.subtitle.setTag(null);
		// Storing this binding under the library's dataBinding tag lets it be looked up again from
		// the root view.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Sets bit 0x1 and schedules a rebind, so the subtitle is filled without any call from
		// outside.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning rather than OR-ing is enough here because 0x1 is the only bit this class
			// uses.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a bit set while the views are
			// being written is kept for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			// The about_rate_subtitle string is formatted with the app_name string as its single
			// argument.
			TextViewBindingAdapter.setText(this.subtitle, this.subtitle.getResources().getString(R.string.about_rate_subtitle, this.subtitle.getResources().getString(R.string.app_name)));
		}
	}
}
