// Stand-in for com.mikepenz:materialdrawer (DrawerBuilder): builds the Drawer for an activity: it
// moves the activity's content into a DrawerLayout, adds the drawer panel (account header above
// the item list) at the start side and gives the toolbar a button that opens and closes it.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class DrawerBuilder {
    Activity mActivity;
    Toolbar mToolbar;
    int mDelayOnDrawerClose = 50;
    AccountHeader mAccountHeader;
    final List<IDrawerItem> mDrawerItems = new ArrayList<>();
    Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;
    DrawerLayout mDrawerLayout;
    RecyclerView mRecyclerView;

    public DrawerBuilder withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /** The panel here never leaves room for a translucent status bar. */
    public DrawerBuilder withTranslucentStatusBar(boolean translucentStatusBar) {
        return this;
    }

    /** The toolbar button here is drawn still either way. */
    public DrawerBuilder withActionBarDrawerToggleAnimated(boolean actionBarDrawerToggleAnimated) {
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    /** Milliseconds from a tap on an item to the drawer closing. */
    public DrawerBuilder withDelayOnDrawerClose(int delayOnDrawerClose) {
        mDelayOnDrawerClose = delayOnDrawerClose;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader accountHeader) {
        mAccountHeader = accountHeader;
        return this;
    }

    /** The panel keeps the header above the list either way. */
    public DrawerBuilder withAccountHeaderSticky(boolean accountHeaderSticky) {
        return this;
    }

    /** Null entries are left out. */
    public DrawerBuilder addDrawerItems(IDrawerItem... drawerItems) {
        for (IDrawerItem item : drawerItems) {
            if (item != null) {
                mDrawerItems.add(item);
            }
        }
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
        mOnDrawerItemClickListener = onDrawerItemClickListener;
        return this;
    }

    public Drawer build() {
        float dp = mActivity.getResources().getDisplayMetrics().density;
        // the activity's content goes into the DrawerLayout
        mDrawerLayout = new DrawerLayout(mActivity);
        ViewGroup root = mActivity.findViewById(android.R.id.content);
        List<View> content = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            content.add(root.getChildAt(i));
        }
        root.removeAllViews();
        for (View child : content) {
            mDrawerLayout.addView(child);
        }
        root.addView(mDrawerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // the panel: the account header above the list
        LinearLayout slider = new LinearLayout(mActivity);
        slider.setOrientation(LinearLayout.VERTICAL);
        slider.setClickable(true);
        TypedArray a = mActivity.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        slider.setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        Drawer drawer = new Drawer(this);
        mAccountHeader.setDrawer(drawer);
        slider.addView(mAccountHeader.getView());
        mRecyclerView = new RecyclerView(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(drawer.new RowAdapter());
        slider.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The width here takes a fixed 56dp off the screen width, where the library takes off the
        // theme's action bar height; both cap it at 320dp.
        int width = Math.min(mActivity.getResources().getDisplayMetrics().widthPixels - Math.round(56 * dp),
                Math.round(320 * dp));
        mDrawerLayout.addView(slider, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START));

        // the toolbar's button opens and closes the drawer
        TypedArray t = mActivity.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        mToolbar.setNavigationIcon(new MenuIcon(dp, t.getColor(0, 0xFF000000)));
        t.recycle();
        mToolbar.setNavigationContentDescription("Open navigation drawer");
        mToolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen()) {
                drawer.closeDrawer();
            } else {
                drawer.openDrawer();
            }
        });
        return drawer;
    }

    /** Three bars, the usual menu button. */
    static final class MenuIcon extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        MenuIcon(float density, int color) {
            mSize = Math.round(24 * density);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(2 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            for (int i = 1; i <= 3; i++) {
                float y = b.top + b.height() * i / 4f;
                canvas.drawLine(b.left + b.width() / 6f, y, b.right - b.width() / 6f, y, mPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
