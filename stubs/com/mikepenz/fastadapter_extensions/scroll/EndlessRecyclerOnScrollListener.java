// Stand-in for com.mikepenz:fastadapter-extensions (scroll.EndlessRecyclerOnScrollListener): asks
// for the next page (onLoadMore) once the last item before the footer is shown and the list has
// grown since the previous request.
package com.mikepenz.fastadapter_extensions.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.adapters.ItemAdapter;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final ItemAdapter footerAdapter;
    private int previousTotal;
    private boolean loading = true;
    private int currentPage;

    public EndlessRecyclerOnScrollListener(ItemAdapter footerAdapter) {
        this.footerAdapter = footerAdapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = recyclerView.getLayoutManager().getItemCount() - footerAdapter.getAdapterItemCount();
        int childCount = recyclerView.getChildCount();
        int lastVisible = RecyclerView.NO_POSITION;
        if (childCount > 0) {
            View last = recyclerView.getChildAt(childCount - 1);
            lastVisible = recyclerView.getChildAdapterPosition(last);
        }
        if (total < previousTotal) {
            previousTotal = total;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && total > 0 && lastVisible >= total - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
