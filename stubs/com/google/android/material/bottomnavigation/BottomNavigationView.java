// Stand-in for com.google.android.material:material (BottomNavigationView): a row of items from its
// menu (app:menu), each a clickable view with the item's id; the first starts selected, and
// choosing one asks the listener and, when it agrees, selects that item.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout mItems;
    private OnNavigationItemSelectedListener mListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        addView(mItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void inflateMenu(int resId) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(resId, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Each item shows only its title, while the Material view also shows the item's icon.
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setSelected(i == 0);
            view.setOnClickListener(v -> performSelect(item, v));
            mItems.addView(view, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Only the item views' selected state changes and the MenuItem's checked state stays as it
     * was, while the Material view checks the item the listener accepts.
     */
    private void performSelect(MenuItem item, View view) {
        if (mListener != null && !mListener.onNavigationItemSelected(item)) {
            return;
        }
        for (int i = 0; i < mItems.getChildCount(); i++) {
            mItems.getChildAt(i).setSelected(mItems.getChildAt(i) == view);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }
}
