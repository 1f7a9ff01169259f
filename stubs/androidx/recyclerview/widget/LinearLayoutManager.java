// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager): one item per row of a
// vertical RecyclerView, and the positions of the items shown.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    int spansInRow() {
        return 1;
    }

    public int findFirstVisibleItemPosition() {
        return getChildCount() > 0 ? getPosition(getChildAt(0)) : RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        return getChildCount() > 0 ? getPosition(getChildAt(getChildCount() - 1)) : RecyclerView.NO_POSITION;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (completelyVisible(getChildAt(i))) {
                return getPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastCompletelyVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (completelyVisible(getChildAt(i))) {
                return getPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean completelyVisible(View child) {
        return child.getTop() >= mRecyclerView.getPaddingTop()
                && child.getBottom() <= mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom();
    }
}
