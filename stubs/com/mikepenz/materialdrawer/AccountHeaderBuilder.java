// Stand-in for com.mikepenz:materialdrawer (AccountHeaderBuilder): builds the AccountHeader: the
// drawer's top section with the active account's picture, name and e-mail; a tap on it switches
// the drawer's list to the other accounts and the account actions.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

public class AccountHeaderBuilder {
    Activity mActivity;
    int mTextColor;

    final List<IProfile> mProfiles = new ArrayList<>();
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

    /** The header here always leaves room for a translucent status bar above it. */
    public AccountHeaderBuilder withTranslucentStatusBar(boolean translucentStatusBar) {
        return this;
    }

    public AccountHeaderBuilder withTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    /** A tap on the profile picture here never opens the list (the rest of the header does). */
    public AccountHeaderBuilder withProfileImagesClickable(boolean profileImagesClickable) {
        return this;
    }

    /** The header here opens the list only when it holds more than one entry. */
    public AccountHeaderBuilder withSelectionListEnabledForSingleProfile(boolean selectionListEnabledForSingleProfile) {
        return this;
    }

    /** The list here always leaves out the current profile. */
    public AccountHeaderBuilder withCurrentProfileHiddenInList(boolean currentProfileHiddenInList) {
        return this;
    }

    /** The header here keeps no selection across instances. */
    public AccountHeaderBuilder withSavedInstance(Bundle savedInstance) {
        return this;
    }

    public AccountHeader build() {
        float dp = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(mActivity);
        header.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * dp);
        // a translucent status bar lies over the header's top
        header.setPadding(pad, pad + Math.round(24 * dp), pad, pad);
        TypedArray a = mActivity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        header.setBackgroundColor(a.getColor(0, 0xFF9E9E9E));
        a.recycle();
        mCurrentProfileView = new BezelImageView(mActivity);
        // clickable, so its taps stop here
        mCurrentProfileView.setClickable(true);
        header.addView(mCurrentProfileView, new LinearLayout.LayoutParams(Math.round(56 * dp), Math.round(56 * dp)));
        mCurrentProfileName = new TextView(mActivity);
        mCurrentProfileName.setTypeface(Typeface.DEFAULT_BOLD);
        mCurrentProfileName.setTextColor(mTextColor);
        mCurrentProfileEmail = new TextView(mActivity);
        mCurrentProfileEmail.setTextColor(mTextColor);
        mAccountSwitcherArrow = new TextView(mActivity);
        mAccountSwitcherArrow.setText("\u25BE");
        mAccountSwitcherArrow.setTextColor(mTextColor);
        LinearLayout texts = new LinearLayout(mActivity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(mCurrentProfileName);
        texts.addView(mCurrentProfileEmail);
        LinearLayout textRow = new LinearLayout(mActivity);
        textRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textRow.addView(mAccountSwitcherArrow);
        header.addView(textRow);
        header.setOnClickListener(v -> toggleSelectionList());
        mAccountHeader = header;
        buildProfiles();
        return new AccountHeader(this);
    }

    /** The current profile stays if it is still listed; otherwise the first selectable one. */
    void calculateProfiles() {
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
            mCurrentProfile.getIcon().applyTo(mCurrentProfileView, DrawerImageLoader.Tags.PROFILE.name());
        }
        mAccountSwitcherArrow.setVisibility(selectionListEnabled() ? View.VISIBLE : View.INVISIBLE);
        if (mDrawer != null && mDrawer.mSwitched) {
            mDrawer.switchDrawerContent(this::onProfileClick, profileItems());
        }
    }

    boolean selectionListEnabled() {
        return mProfiles.size() > 1;
    }

    List<IDrawerItem> profileItems() {
        List<IDrawerItem> items = new ArrayList<>();
        for (IProfile profile : mProfiles) {
            if (profile != mCurrentProfile) {
                items.add(profile);
            }
        }
        return items;
    }

    void toggleSelectionList() {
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
