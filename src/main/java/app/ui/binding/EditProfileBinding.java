/*
 * Concrete binding for the edit-profile screen with one variable, usernameError, and no observed
 * fields. The setter marks bit 0x1 and schedules a rebind, and invalidateAll marks bit 0x2.
 * executeBindings copies and clears the bits under the lock, then picks which views to touch by
 * masking them. The avatar depends only on bit 0x2, while the save button and error label depend
 * on either bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter.ImageBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;

/**
 * Binds the edit-profile screen: the avatar drawable on a full refresh, and the username error
 * view and save button from usernameError.
 */
public class EditProfileBinding extends EditProfileBaseBinding {

    /**
     * There are no includes. The ten id-only views are mapped to slots 4 to 13, so mapBindings
     * returns them next to the expression-bound views in slots 0 to 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.email_edit_text, 6);
        sViewsWithIds.put(R.id.username_edit_text, 7);
        sViewsWithIds.put(R.id.first_name_edit_text, 8);
        sViewsWithIds.put(R.id.last_name_edit_text, 9);
        sViewsWithIds.put(R.id.portfolio_edit_text, 10);
        sViewsWithIds.put(R.id.instagram_edit_text, 11);
        sViewsWithIds.put(R.id.location_edit_text, 12);
        sViewsWithIds.put(R.id.bio_edit_text, 13);
    }

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Slot order from mapBindings: 0 is the content layout, 1 the avatar, 2 the username error
        // label, 3 the save button, and 4 to 13 the id-only views. The private constructor passes
        // them to the base in the base's parameter order, which is not slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (AppBarLayout) bindings[4],
                (EditText) bindings[13],
                (TextView) bindings[6],
                (EditText) bindings[8],
                (EditText) bindings[11],
                (CircleImageView) bindings[1],
                (EditText) bindings[9],
                (EditText) bindings[12],
                (EditText) bindings[10],
                (AppCompatButton) bindings[3],
                (Toolbar) bindings[5],
                (TextView) bindings[2],
                (EditText) bindings[7]);
        // Only the four expression-bound views carry binding tags. Clearing them and tagging the
        // root with this binding finishes setup before the first refresh.
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.saveButton.setTag(null);
        this.usernameErrorView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable id 6 is usernameError. Any other id returns false to report that this binding
        // has no such variable.
        if (6 == variableId) {
            setUsernameError((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. Mask 0x3 includes it, so the error-driven views are set
            // too.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setUsernameError(String usernameError) {
        this.usernameError = usernameError;
        synchronized (this) {
            // Bit 0x1 refreshes only the save button and the error label. The avatar is not
            // reloaded for an error change.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6, then schedules a rebind instead of binding at once.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter call made during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String usernameError = this.usernameError;
        boolean usernameErrorIsNull = false;
        boolean usernameErrorIsNotNull = false;
        // 0x3 = usernameError changed (0x1) | full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            usernameErrorIsNotNull = (usernameError) != (null);
            usernameErrorIsNull = (usernameError) == (null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the full-refresh bit loads the avatar: it passes the ic_user drawable and null
            // for each remaining argument.
            ImageBindingAdapter.loadImage(
                    this.avatar, ViewDataBinding.getDrawableFromResource(this.avatar, R.drawable.ic_user), null, null, null);
        }
        // Example: after setUsernameError with a non-null message the bits are 0x1, so the avatar
        // is skipped, the save button is disabled, and the label gets the message and is shown.
        // After setUsernameError(null), the button is enabled and the label cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButton.setEnabled(usernameErrorIsNull);
            TextViewBindingAdapter.setText(this.usernameErrorView, usernameError);
            // The label is visible only when usernameError is non-null. A null one leaves it hidden with
            // null text.
            ImageBindingAdapter.setVisible(this.usernameErrorView, usernameErrorIsNotNull);
        }
    }

}
