// Stand-in for com.mikepenz:materialdrawer (AccountHeaderBuilder): builds the AccountHeader: the
// drawer's top section with the active account's picture, name and e-mail; a tap on it switches
// the drawer's list to the accounts and account actions.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

public class AccountHeaderBuilder {
    Activity mActivity;
    boolean mTranslucentStatusBar = true;
    int mTextColor;
    boolean mProfileImagesClickable = true;
    boolean mSelectionListEnabledForSingleProfile = true;
    boolean mCurrentHiddenInList = false;
    Bundle mSavedInstance;

    List<IProfile> mProfiles;
    IProfile mCurrentProfile;
    Drawer mDrawer;
    View mAccountHeader;
    BezelImageView mCurrentProfileView;
    TextView mCurrentProfileName;
    TextView mCurrentProfileEmail;
    TextView mAccountSwitcherArrow;

    public AccountHeaderBuilder withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public AccountHeaderBuilder withTranslucentStatusBar(boolean translucentStatusBar) {
        mTranslucentStatusBar = translucentStatusBar;
        return this;
    }

    public AccountHeaderBuilder withTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    /** false: a tap on the profile picture does nothing (the rest of the header still opens the list). */
    public AccountHeaderBuilder withProfileImagesClickable(boolean profileImagesClickable) {
        mProfileImagesClickable = profileImagesClickable;
        return this;
    }

    /** false: with a single entry the header does not open the list. */
    public AccountHeaderBuilder withSelectionListEnabledForSingleProfile(boolean selectionListEnabledForSingleProfile) {
        mSelectionListEnabledForSingleProfile = selectionListEnabledForSingleProfile;
        return this;
    }

    public AccountHeaderBuilder withCurrentProfileHiddenInList(boolean currentProfileHiddenInList) {
        mCurrentHiddenInList = currentProfileHiddenInList;
        return this;
    }

    public AccountHeaderBuilder withSavedInstance(Bundle savedInstance) {
        mSavedInstance = savedInstance;
        return this;
    }

    public AccountHeader build() {
        if (mActivity == null) {
            throw new RuntimeException("please pass an activity first to use this call");
        }
        float dp = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(mActivity);
        header.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * dp);
        // a translucent status bar lies over the header's top
        header.setPadding(pad, mTranslucentStatusBar ? pad + Math.round(24 * dp) : pad, pad, pad);
        TypedArray a = mActivity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        header.setBackgroundColor(a.getColor(0, 0xFF9E9E9E));
        a.recycle();
        mCurrentProfileView = new BezelImageView(mActivity);
        header.addView(mCurrentProfileView, new LinearLayout.LayoutParams(Math.round(56 * dp), Math.round(56 * dp)));
        mCurrentProfileName = new TextView(mActivity);
        mCurrentProfileName.setTypeface(Typeface.DEFAULT_BOLD);
        mCurrentProfileEmail = new TextView(mActivity);
        mAccountSwitcherArrow = new TextView(mActivity);
        mAccountSwitcherArrow.setText("\u25BE");
        LinearLayout texts = new LinearLayout(mActivity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(mCurrentProfileName);
        texts.addView(mCurrentProfileEmail);
        LinearLayout textRow = new LinearLayout(mActivity);
        textRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textRow.addView(mAccountSwitcherArrow);
        header.addView(textRow);
        if (mTextColor != 0) {
            mCurrentProfileName.setTextColor(mTextColor);
            mCurrentProfileEmail.setTextColor(mTextColor);
            mAccountSwitcherArrow.setTextColor(mTextColor);
        }
        header.setOnClickListener(v -> toggleSelectionList());
        mCurrentProfileView.setOnClickListener(mProfileImagesClickable ? v -> toggleSelectionList() : null);
        mAccountHeader = header;
        calculateProfiles();
        if (mSavedInstance != null) {
            int selection = mSavedInstance.getInt("bundle_selection_header", -1);
            if (mProfiles != null && selection > -1 && selection < mProfiles.size()) {
                mCurrentProfile = mProfiles.get(selection);
            }
        }
        buildProfiles();
        mActivity = null;
        return new AccountHeader(this);
    }

    /** The current profile stays if it is still listed; otherwise the first selectable one. */
    void calculateProfiles() {
        if (mProfiles == null) {
            mProfiles = new ArrayList<>();
        }
        if (mCurrentProfile != null && !mProfiles.contains(mCurrentProfile)) {
            mCurrentProfile = null;
        }
        if (mCurrentProfile == null) {
            for (IProfile profile : mProfiles) {
                if (profile.isSelectable()) {
                    mCurrentProfile = profile;
                    break;
                }
            }
        }
    }

    void buildProfiles() {
        mCurrentProfileName.setText(mCurrentProfile != null && mCurrentProfile.getName() != null
                ? mCurrentProfile.getName().getText(mAccountHeader.getContext()) : "");
        mCurrentProfileEmail.setText(mCurrentProfile != null && mCurrentProfile.getEmail() != null
                ? mCurrentProfile.getEmail().getText(mAccountHeader.getContext()) : "");
        DrawerImageLoader.getInstance().cancelImage(mCurrentProfileView);
        mCurrentProfileView.setImageDrawable(null);
        if (mCurrentProfile != null) {
            ImageHolder.applyTo(mCurrentProfile.getIcon(), mCurrentProfileView, DrawerImageLoader.Tags.PROFILE.name());
        }
        mAccountSwitcherArrow.setVisibility(selectionListEnabled() ? View.VISIBLE : View.INVISIBLE);
        if (mDrawer != null && mDrawer.mSwitched) {
            mDrawer.switchDrawerContent(this::onProfileClick, profileItems());
        }
    }

    boolean selectionListEnabled() {
        return mSelectionListEnabledForSingleProfile || mProfiles.size() > 1;
    }

    List<IDrawerItem> profileItems() {
        List<IDrawerItem> items = new ArrayList<>();
        for (IProfile profile : mProfiles) {
            if (!(mCurrentHiddenInList && profile == mCurrentProfile)) {
                profile.withSetSelected(profile == mCurrentProfile);
                items.add(profile);
            }
        }
        return items;
    }

    void toggleSelectionList() {
        if (mDrawer == null) {
            return;
        }
        if (mDrawer.mSwitched) {
            mDrawer.resetDrawerContent();
        } else if (selectionListEnabled()) {
            mDrawer.switchDrawerContent(this::onProfileClick, profileItems());
        }
    }

    /** A tap in the account list: an account becomes the active one; the list goes back to the items. */
    boolean onProfileClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem instanceof IProfile && drawerItem.isSelectable()) {
            mCurrentProfile = (IProfile) drawerItem;
        }
        mDrawer.resetDrawerContent();
        buildProfiles();
        return false;
    }
}
