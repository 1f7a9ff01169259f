// Stand-in for com.google.android.flexbox:flexbox (FlexboxLayoutManager): lays a RecyclerView's items
// side by side at their own widths, in rows that wrap at the width of the list (the RecyclerView
// stand-in's way with a layout manager of no spans); direction and wrap are taken but not kept.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
    }
}
