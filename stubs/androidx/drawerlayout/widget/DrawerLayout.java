// Stand-in for androidx.drawerlayout:drawerlayout (DrawerLayout): a FrameLayout whose children with
// a start/end layout_gravity are drawers, shown when opened and gone when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    private final List<View> mOpenDrawers = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (absoluteGravity(child) != 0 && !mOpenDrawers.contains(child)) {
            child.setVisibility(View.GONE);
        }
    }

    private int absoluteGravity(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) lp).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (wanted != 0 && absoluteGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(int drawerGravity) {
        return mOpenDrawers.contains(findDrawer(drawerGravity));
    }

    public void openDrawer(int gravity) {
        // With no drawer of that gravity, this fails with NullPointerException here, where the
        // library throws IllegalArgumentException.
        View drawer = findDrawer(gravity);
        if (mOpenDrawers.contains(drawer)) {
            return;
        }
        mOpenDrawers.add(drawer);
        // A drawer here just turns visible or gone, with no sliding or scrim, unlike the library's
        // animated drawers.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (mOpenDrawers.remove(drawer)) {
            drawer.setVisibility(View.GONE);
        }
    }
}
