// Stand-in for com.mikepenz:materialdrawer (model.ProfileSettingDrawerItem): an action in the
// AccountHeader's list (such as "add account"); not an account, so it cannot be selected.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class ProfileSettingDrawerItem extends BaseDrawerItem<ProfileSettingDrawerItem>
        implements IProfile<ProfileSettingDrawerItem> {

    public ProfileSettingDrawerItem() {
        mSelectable = false;
    }

    @Override
    public StringHolder getEmail() {
        return null;
    }
}
