// Stand-in for com.mikepenz:materialdrawer (AccountHeader): the built account header; its list of
// profiles (accounts and account actions) can be cleared and added to.
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.Arrays;

public class AccountHeader {
    final AccountHeaderBuilder mAccountHeaderBuilder;

    AccountHeader(AccountHeaderBuilder accountHeaderBuilder) {
        mAccountHeaderBuilder = accountHeaderBuilder;
    }

    View getView() {
        return mAccountHeaderBuilder.mAccountHeader;
    }

    void setDrawer(Drawer drawer) {
        mAccountHeaderBuilder.mDrawer = drawer;
    }

    public void addProfiles(IProfile... profiles) {
        mAccountHeaderBuilder.mProfiles.addAll(Arrays.asList(profiles));
        mAccountHeaderBuilder.calculateProfiles();
        mAccountHeaderBuilder.buildProfiles();
    }

    public void clear() {
        mAccountHeaderBuilder.mProfiles.clear();
        mAccountHeaderBuilder.calculateProfiles();
        mAccountHeaderBuilder.buildProfiles();
    }
}
