// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager): one item per row of a
// vertical RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The default width is MATCH_PARENT here; the library's is WRAP_CONTENT.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    int spansInRow() {
        return 1;
    }
}
