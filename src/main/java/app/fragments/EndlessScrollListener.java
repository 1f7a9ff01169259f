/*
 * Loads the next page of PhotosFragment when the list scrolls near its end. The footer is replaced
 * by one disabled progress item, then loadPhotos runs, and it returns early while a fetch is
 * running or no pages remain.
 */
package app.fragments;

import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

public class EndlessScrollListener extends EndlessRecyclerOnScrollListener {
    public final PhotosFragment owner;

    public EndlessScrollListener(PhotosFragment fragment, com.mikepenz.fastadapter.adapters.ItemAdapter itemAdapter) {
        super(itemAdapter);
        this.owner = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // reset footer adapter
        owner.footerAdapter.clear();
        owner.footerAdapter.add(new com.mikepenz.fastadapter_extensions.items.ProgressItem().withEnabled(false));

        // load items
        owner.loadPhotos();
    }
}
