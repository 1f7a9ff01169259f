// Stand-in for com.mikepenz:materialdrawer (model.interfaces.IDrawerItem): an entry of the drawer's
// list, with an identifier, that makes its own row view.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

public interface IDrawerItem<T> {
    long getIdentifier();

    boolean isSelectable();

    T withSetSelected(boolean selected);

    View generateView(Context ctx);
}
