/*
 * Data-binding class for the user profile layout that maps seventeen views but binds no variables
 * or observed data. It keeps only the usual dirty-flag lifecycle, so pending-binding checks and
 * rebind requests still work. invalidateAll sets a single bit, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;

public class UserProfileBinding extends UserProfileBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
     * CoordinatorLayout, so the ids take slots 1 to 16 and mapBindings needs 17 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.user_profile_picture, 3);
        sViewsWithIds.put(R.id.user_details_container, 4);
        sViewsWithIds.put(R.id.user_links_progress, 5);
        sViewsWithIds.put(R.id.user_link_container, 6);
        sViewsWithIds.put(R.id.tvUserLocation, 7);
        sViewsWithIds.put(R.id.tvUserPortfolioUrl, 8);
        sViewsWithIds.put(R.id.tvInstagram, 9);
        sViewsWithIds.put(R.id.llLanguage, 10);
        sViewsWithIds.put(R.id.tvCountry, 11);
        sViewsWithIds.put(R.id.checkbox, 12);
        sViewsWithIds.put(R.id.ccp, 13);
        sViewsWithIds.put(R.id.tvUserBio, 14);
        sViewsWithIds.put(R.id.user_tabs, 15);
        sViewsWithIds.put(R.id.user_viewpager, 16);
    }

    public UserProfileBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private UserProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order; for
        // example, slot 13 (ccp) goes third and slot 3 (the profile picture) near the end. A
        // localFieldCount of 0 means no observable is registered.
        super(dataBindingComponent, view, 0, (CoordinatorLayout) bindings[0], (AppBarLayout) bindings[1], (CountryCodePicker) bindings[13], (AppCompatCheckBox) bindings[12], (LinearLayout) bindings[10], (Toolbar) bindings[2], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (ProgressBar) bindings[5], (CircleImageView) bindings[3], (TabLayout) bindings[15], (ViewPager) bindings[16]);
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed objects there is nothing to react to, so every field change is reported
        // as unhandled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view is bound here; clearing the flags makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
