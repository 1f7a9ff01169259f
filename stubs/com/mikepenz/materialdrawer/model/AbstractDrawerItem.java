// Stand-in for com.mikepenz:materialdrawer (model.AbstractDrawerItem): what every drawer item has:
// an identifier, whether it can be and is selected, and its own click listener.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

@SuppressWarnings("unchecked")
public abstract class AbstractDrawerItem<T> implements IDrawerItem<T> {
    protected long mIdentifier = -1;
    protected boolean mSelectable = true;
    protected boolean mSelected = false;
    protected Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;

    @Override
    public long getIdentifier() {
        return mIdentifier;
    }

    public T withIdentifier(long identifier) {
        mIdentifier = identifier;
        return (T) this;
    }

    @Override
    public boolean isSelectable() {
        return mSelectable;
    }

    public T withSelectable(boolean selectable) {
        mSelectable = selectable;
        return (T) this;
    }

    @Override
    public T withSetSelected(boolean selected) {
        mSelected = selected;
        return (T) this;
    }

    public T withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
        mOnDrawerItemClickListener = onDrawerItemClickListener;
        return (T) this;
    }

    public Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener() {
        return mOnDrawerItemClickListener;
    }
}
