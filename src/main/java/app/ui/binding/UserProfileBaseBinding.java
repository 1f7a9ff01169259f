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

/**
 * Holds only the root coordinator layout.
 */
public abstract class UserProfileBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Takes every mapped view but stores only coordinatorLayout; the others cannot be reached
     * through this binding. i is the observed-object count handed to ViewDataBinding.
     */
    public UserProfileBaseBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CountryCodePicker countryCodePicker, AppCompatCheckBox appCompatCheckBox, LinearLayout linearLayout, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar, CircleImageView circleImageView, TabLayout tabLayout, ViewPager viewPager) {
        super(obj, view, i);
        this.coordinatorLayout = coordinatorLayout;
    }
}
