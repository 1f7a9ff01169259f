// Stand-in for androidx.recyclerview:recyclerview (GridLayoutManager): rows of spanCount equal
// columns in a vertical RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    @Override
    int spansInRow() {
        // Every item fills one span here, with no SpanSizeLookup.
        return mSpanCount;
    }
}
