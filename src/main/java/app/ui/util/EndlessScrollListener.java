package app.ui.util;

import app.fragments.ContentFragment;

import com.mikepenz.fastadapter_extensions.items.ProgressItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener {

    public static EndlessScrollListener instance;

    /**
     * Used as a completion callback elsewhere, e.g. by FileUtils.saveBitmap.
     */
    public interface Callback{
        void onComplete();
    }

    public interface LoadMoreListener{
    }

    public boolean canLoadMore = true;
    public int firstVisibleItem, totalItemCount, visibleItemCount;

    public void attachLoadMore(RecyclerView recyclerView, LinearLayoutManager layoutManager, LoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Loading re-arms only when newState is 1, so at most one page request fires
                // between such events.
                if (newState == 1) {
                    canLoadMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // Fires on exact equality, e.g. firstVisibleItem 15 plus visibleItemCount 5 with
                // totalItemCount 20.
                if (canLoadMore && (firstVisibleItem + visibleItemCount) == totalItemCount) {
                    canLoadMore = false;
                    if (listener != null) {
                        // listener must be a ContentFragment, or this cast throws
                        // ClassCastException.
                        ContentFragment homeFragment = (ContentFragment) listener;
                        homeFragment.adapter.clear();
                        homeFragment.adapter.add(new ProgressItem().withEnabled(false));

                        homeFragment.loadNextPage();
                    }
                }
            }
        });
    }

}
