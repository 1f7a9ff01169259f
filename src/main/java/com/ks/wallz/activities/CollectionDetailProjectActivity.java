/*
 * Shows one collection's photos in a two-column grid, loaded page by page from PhotoApi. onCreate
 * reads the collection, fills the header and wires three triggers to loadPhotos. The first load
 * and pull-to-refresh ask for page 1, and the endless-scroll listener asks for the next page after
 * putting a progress item in the footer. Only one request is in flight at a time: a new load
 * cancels the previous call, and the cancelled call's failure callback returns early. page holds
 * the next page to fetch and advances only on HTTP 200, so a failed page is requested again by the
 * next load.
 */
package com.ks.wallz.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.network.api.PhotoApi;
import app.ui.base.BaseActivity;
import app.ui.callbacks.CollectionTouchListener;
import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;
import com.ks.wallz.data.data.Collection;
import com.ks.wallz.data.data.Photo;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.xip.errorview.ErrorView;

/**
 * One collection: its description, its owner and its photos, 20 a page, with endless scrolling
 * and pull-to-refresh. The collection comes as JSON in the "Collection" extra.
 */
public class CollectionDetailProjectActivity extends BaseActivity {

    RecyclerView mImageRecycler;
    SwipeRefreshLayout mSwipeContainer;
    ProgressBar mImagesProgress;
    ErrorView mImagesErrorView;
    TextView mCollectionDescription;
    TextView mUserCollection;
    CircleImageView mUserProfilePicture;

    public Collection collection;
    /**
     * The next page to request. A refresh resets it to 1, and it rises by one after each
     * successful response.
     */
    public int page;
    /**
     * The request in flight, kept so a newer load or onDestroy can cancel it.
     */
    public Call<List<Photo>> call;
    public FastItemAdapter<Photo> adapter;
    /**
     * A footer section after the photos that holds the progress item while a page loads. It is
     * cleared on every response or failure.
     */
    public ItemAdapter footerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        ButterKnife.bind(this);
        collection = new Gson().fromJson(getIntent().getStringExtra("Collection"), Collection.class);
        setupToolbarTitle(collection.title);

        mCollectionDescription.setText(collection.description);
        // The user and profile image are optional. Without a user, the owner line and picture keep
        // their inflated state.
        if (collection.user != null) {
            mUserCollection.setText(getString(R.string.collection_by, collection.user.getFullName()));
            if (collection.user.profile_image != null) {
                AppUtils.loadImage(mUserProfilePicture, collection.user.profile_image.medium, null, null);
            }
        }

        mImageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mImageRecycler.setOnTouchListener(CollectionTouchListener.INSTANCE);
        adapter = new FastItemAdapter<>();
        // Returning false leaves the click unconsumed.
        adapter.withOnClickListener((view, itemAdapter, photo, position) -> {
            ImageDetailActivity.startDetail(this, photo, null, view);
            return false;
        });
        footerAdapter = new ItemAdapter();
        // Position 1 places the footer after the photo items, so the progress item shows at the
        // bottom of the grid.
        adapter.addAdapter(1, footerAdapter);
        mImageRecycler.setAdapter(adapter);
        mImageRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                // Clearing first keeps at most one progress item in the footer.
                footerAdapter.clear();
                // Disabled so the progress row does not react to clicks.
                footerAdapter.add(new ProgressItem().withEnabled(false));
                loadPhotos(false);
            }
        });
        mSwipeContainer.setOnRefreshListener(() -> loadPhotos(true));
        loadPhotos(true);
    }

    /**
     * A refresh starts again from page 1 and replaces the list; otherwise the next page is added.
     */
    public void loadPhotos(boolean refresh) {
        // Without refresh, page keeps the value left by the last success. For example, after page
        // 2 loads, a scroll asks for page 3.
        if (refresh) {
            page = 1;
        }
        // The full-screen spinner shows only while nothing is listed yet, and later pages rely on
        // the footer item.
        if (adapter.getAdapterItems().isEmpty()) {
            mImagesProgress.setVisibility(View.VISIBLE);
            mImagesErrorView.setVisibility(View.GONE);
        }
        // The cancelled call's onFailure then sees isCanceled and returns without touching the
        // views.
        if (call != null) {
            call.cancel();
        }
        // Asks for the collection's photos at the current page, 20 per page.
        call = PhotoApi.create().collectionPhotos(collection.id, page, 20);
        call.enqueue(new Callback<List<Photo>>() {
            @Override
            public void onResponse(Call<List<Photo>> call, Response<List<Photo>> response) {
                mSwipeContainer.setRefreshing(false);
                mImagesProgress.setVisibility(View.GONE);
                footerAdapter.clear();
                // Any other code is shown as an HTTP error. page is not advanced, and the grid is
                // hidden until a later load succeeds.
                if (response.code() == 200) {
                    if (refresh) {
                        // A refresh replaces the list only once the new page has arrived, so the
                        // old photos stay visible until then.
                        adapter.getItemAdapter().clear();
                    }
                    adapter.getItemAdapter().add(response.body());
                    // Trace: a refresh sets page to 1, success makes it 2, and the next scroll
                    // requests page 2 and leaves 3.
                    page++;
                    mImageRecycler.setVisibility(View.VISIBLE);
                    mImagesErrorView.setVisibility(View.GONE);
                } else {
                    showError(R.string.error_http, R.string.error_http_subtitle);
                }
            }

            @Override
            public void onFailure(Call<List<Photo>> call, Throwable t) {
                // A call cancelled by a newer load or by onDestroy ends here without changing the
                // refresh state, spinner or footer.
                if (call.isCanceled()) {
                    return;
                }
                mSwipeContainer.setRefreshing(false);
                mImagesProgress.setVisibility(View.GONE);
                footerAdapter.clear();
                showError(R.string.error_network, R.string.error_network_subtitle);
            }
        });
    }

    public void showError(int title, int subtitle) {
        // There is no retry button. The error view replaces the grid until a later successful load
        // shows the grid again.
        mImagesErrorView.setRetryVisible(false);
        mImagesErrorView.setTitle(title);
        mImagesErrorView.setSubtitle(subtitle);
        mImageRecycler.setVisibility(View.GONE);
        mImagesErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling means the pending callback only reaches the isCanceled early return once the
        // activity is gone.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The photo list's touch hook; the list handles the touch itself.
     */
    public static boolean handleTouch(View view, MotionEvent event) {
        // Always returns false, so the touch event is not consumed.
        return false;
    }
}
