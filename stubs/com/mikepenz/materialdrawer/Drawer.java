// Stand-in for com.mikepenz:materialdrawer (Drawer): the built navigation drawer: a panel at the
// start side of the screen (in a DrawerLayout) listing the items' rows under the account header;
// tapping a row tells the item's and the drawer's click listeners, then closes the drawer.
package com.mikepenz.materialdrawer;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class Drawer {

    public interface OnDrawerItemClickListener {
        /** Returning true keeps the drawer open. */
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    final DrawerBuilder mDrawerBuilder;
    /** The rows on show: the drawer items, or the account list while the header has it switched in. */
    final List<IDrawerItem> mShown = new ArrayList<>();
    OnDrawerItemClickListener mSwitchedListener;
    boolean mSwitched;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    Drawer(DrawerBuilder drawerBuilder) {
        mDrawerBuilder = drawerBuilder;
        mShown.addAll(drawerBuilder.mDrawerItems);
    }

    public RecyclerView getRecyclerView() {
        return mDrawerBuilder.mRecyclerView;
    }

    public boolean isDrawerOpen() {
        return mDrawerBuilder.mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    public void openDrawer() {
        mDrawerBuilder.mDrawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        mDrawerBuilder.mDrawerLayout.closeDrawer(Gravity.START);
    }

    /** Selects the selectable item with the identifier (the others are deselected). */
    public void setSelection(long identifier, boolean fireOnClick) {
        IDrawerItem selected = null;
        int position = -1;
        List<IDrawerItem> items = mDrawerBuilder.mDrawerItems;
        for (int i = 0; i < items.size(); i++) {
            IDrawerItem item = items.get(i);
            boolean match = item.getIdentifier() == identifier && item.isSelectable();
            item.withSetSelected(match);
            if (match) {
                selected = item;
                position = i;
            }
        }
        mDrawerBuilder.mRecyclerView.getAdapter().notifyDataSetChanged();
        if (fireOnClick && selected != null) {
            notifyClick(null, position, selected);
        }
    }

    /** Shows other rows (the account list) until resetDrawerContent; their taps go to the listener. */
    void switchDrawerContent(OnDrawerItemClickListener listener, List<IDrawerItem> drawerItems) {
        mSwitched = true;
        mSwitchedListener = listener;
        mShown.clear();
        mShown.addAll(drawerItems);
        mDrawerBuilder.mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    void resetDrawerContent() {
        mSwitched = false;
        mSwitchedListener = null;
        mShown.clear();
        mShown.addAll(mDrawerBuilder.mDrawerItems);
        mDrawerBuilder.mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    boolean notifyClick(View view, int position, IDrawerItem item) {
        boolean consumed = false;
        if (item instanceof AbstractDrawerItem && ((AbstractDrawerItem) item).getOnDrawerItemClickListener() != null) {
            consumed = ((AbstractDrawerItem) item).getOnDrawerItemClickListener().onItemClick(view, position, item);
        }
        OnDrawerItemClickListener listener = mSwitched ? mSwitchedListener : mDrawerBuilder.mOnDrawerItemClickListener;
        if (listener != null) {
            consumed = listener.onItemClick(view, position, item) || consumed;
        }
        return consumed;
    }

    void onRowClick(View view, int position) {
        IDrawerItem item = mShown.get(position);
        if (!mSwitched && item.isSelectable()) {
            setSelection(item.getIdentifier(), false);
        }
        if (!notifyClick(view, position, item)) {
            mHandler.postDelayed(this::closeDrawer, mDrawerBuilder.mDelayOnDrawerClose);
        }
    }

    /** The rows of the list: each item makes its own view. */
    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout row = (FrameLayout) holder.itemView;
            row.removeAllViews();
            IDrawerItem item = mShown.get(position);
            row.addView(item.generateView(row.getContext()));
            row.setOnClickListener(item instanceof DividerDrawerItem ? null : v -> onRowClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
