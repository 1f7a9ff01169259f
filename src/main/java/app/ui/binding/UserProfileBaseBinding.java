/*
 * Abstract data-binding base for the user profile screen. A concrete binding maps the profile
 * views and passes them up through the constructor, and this class forwards the observed-object
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.ks.wallz.CircleImageView;

public abstract class UserProfileBaseBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the mapped root view; the concrete binding clears its tag
     * right after the super call.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Takes every mapped view but stores only coordinatorLayout; the others cannot be reached
     * through this binding. localFieldCount is the observed-object count handed to ViewDataBinding.
     */
    public UserProfileBaseBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, AppBarLayout appBar, CountryCodePicker ccp, AppCompatCheckBox checkbox, LinearLayout llLanguage, Toolbar toolbar, TextView tvCountry, TextView tvInstagram, TextView tvUserBio, TextView tvUserLocation, TextView tvUserPortfolioUrl, LinearLayout userDetailsContainer, LinearLayout userLinkContainer, ProgressBar userLinksProgress, CircleImageView userProfilePicture, TabLayout userTabs, ViewPager userViewpager) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }
}
