// Stand-in for com.mikepenz:fastadapter-extensions (items.ProgressItem): a row with a spinning
// progress bar, used as the footer while the next page loads.
package com.mikepenz.fastadapter_extensions.items;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

public class ProgressItem extends AbstractItem<ProgressItem, ProgressItem.ViewHolder> {

    private static final int TYPE = View.generateViewId();

    @Override
    public int getType() {
        return TYPE;
    }

    /** The row is built in code, not inflated. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        FrameLayout row = new FrameLayout(ctx);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(ctx);
        row.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
