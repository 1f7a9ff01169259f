// Stand-in for com.mikepenz:materialdrawer (model.ProfileDrawerItem): an account, shown in the
// AccountHeader with its name, e-mail and picture.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class ProfileDrawerItem extends BaseDrawerItem<ProfileDrawerItem> implements IProfile<ProfileDrawerItem> {
    private StringHolder email;

    public ProfileDrawerItem withEmail(String email) {
        this.email = new StringHolder(email);
        return this;
    }

    @Override
    public StringHolder getEmail() {
        return email;
    }
}
