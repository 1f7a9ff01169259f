// Stand-in for com.mikepenz:materialdrawer (model.ProfileDrawerItem): an account, shown in the
// AccountHeader with its name, e-mail and picture; its row in the account list shows both texts.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class ProfileDrawerItem extends BaseDrawerItem<ProfileDrawerItem> implements IProfile<ProfileDrawerItem> {
    private StringHolder email;

    @Override
    public ProfileDrawerItem withEmail(String email) {
        this.email = new StringHolder(email);
        return this;
    }

    @Override
    public StringHolder getEmail() {
        return email;
    }

    @Override
    public View generateView(Context ctx) {
        LinearLayout row = (LinearLayout) super.generateView(ctx);
        if (email != null) {
            TextView emailView = new TextView(ctx);
            email.applyTo(emailView);
            emailView.setPadding(row.getPaddingLeft(), 0, 0, 0);
            row.addView(emailView);
        }
        return row;
    }
}
