// Stand-in for com.mikepenz:materialdrawer (model.interfaces.IProfile): an account (or an account
// action) the AccountHeader lists, with a name, an e-mail and an icon.
package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

public interface IProfile<T> extends IDrawerItem<T> {
    StringHolder getName();

    StringHolder getEmail();

    ImageHolder getIcon();
}
