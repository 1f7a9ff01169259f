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

/**
 * Has no variables and no observed objects; it maps views and tracks pending state only.
 */
public class UserProfileBinding extends UserProfileBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 16; slot 0 is the root coordinator layout.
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
        // 17 slots: the root plus 16 views with ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private UserProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the superclass parameter order, not slot order; the picker at slot 13
        // comes before the checkbox at slot 12. Each cast must match the view type at its slot.
        super(dataBindingComponent, view, 0, (CoordinatorLayout) objArr[0], (AppBarLayout) objArr[1], (CountryCodePicker) objArr[13], (AppCompatCheckBox) objArr[12], (LinearLayout) objArr[10], (Toolbar) objArr[2], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[14], (TextView) objArr[7], (TextView) objArr[8], (LinearLayout) objArr[4], (LinearLayout) objArr[6], (ProgressBar) objArr[5], (CircleImageView) objArr[3], (TabLayout) objArr[15], (ViewPager) objArr[16]);
        // All bits stay set until invalidateAll narrows them to bit 1.
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled even though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Observes nothing (count 0), so a field change never triggers a rebind.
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
            // Bit 1 only marks pending; executeBindings binds nothing.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
