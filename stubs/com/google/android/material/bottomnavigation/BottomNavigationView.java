// Stand-in for com.google.android.material:material (BottomNavigationView): a row of items from its
// menu (app:menu or inflateMenu), each a clickable view with the item's id; choosing one asks the
// listener and, when it agrees, marks the item checked.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu mMenu;
    private final LinearLayout mItems;
    private OnNavigationItemSelectedListener mListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenu = new PopupMenu(context, this).getMenu();
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                int menuRes = attrs.getAttributeResourceValue(i, 0);
                if (menuRes != 0) {
                    inflateMenu(menuRes);
                }
            }
        }
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, mMenu);
        buildItemViews();
    }

    private void buildItemViews() {
        mItems.removeAllViews();
        boolean anyChecked = false;
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            item.setCheckable(true);
            anyChecked |= item.isChecked();
        }
        if (!anyChecked && mMenu.size() > 0) {
            mMenu.getItem(0).setChecked(true);
        }
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setClickable(true);
            view.setSelected(item.isChecked());
            view.setVisibility(item.isVisible() ? VISIBLE : GONE);
            view.setOnClickListener(v -> performSelect(item));
            mItems.addView(view, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void performSelect(MenuItem item) {
        if (mListener != null && !mListener.onNavigationItemSelected(item)) {
            return;
        }
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem each = mMenu.getItem(i);
            each.setChecked(each == item);
            mItems.getChildAt(i).setSelected(each == item);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

}
