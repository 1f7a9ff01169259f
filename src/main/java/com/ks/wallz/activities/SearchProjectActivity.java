/*
 * Runs a paged photo search against PhotoApi and shows the results in a two-column FastAdapter
 * grid. The keyboard's search action calls search, which resets the page and the list and then
 * calls loadPage. Scrolling near the end calls loadPage again through the endless-scroll listener,
 * with a progress footer. Both paths share query, page and totalPages. Only one Call is kept, so
 * starting a request cancels the one in flight. Errors replace the grid with the ErrorView.
 */
package com.ks.wallz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.network.api.PhotoApi;
import app.ui.base.BaseActivity;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.SearchPhotosResult;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.xip.errorview.ErrorView;

/**
 * Searches the REST photo API's photos for the typed query, 20 a page, and lists them as the photo
 * lists do. An empty query searches nothing.
 */
public class SearchProjectActivity extends BaseActivity {

    public EditText queryText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ErrorView errorView;
    public FastItemAdapter<Photo> adapter;
    public ItemAdapter footerAdapter;

    /**
     * Null until the first search, so the scroll listener loads nothing before then.
     */
    public String query;
    /**
     * The next page to request, counted from 1; onResponse moves it on after each successful page.
     */
    public int page;
    /**
     * Page count from the last response; 0 until one arrives.
     */
    public int totalPages;
    public Call<SearchPhotosResult> call;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbarTitle(getString(R.string.search));
        queryText = findViewById(R.id.search_query);
        recyclerView = findViewById(R.id.search_recycler);
        progressBar = findViewById(R.id.search_progress);
        errorView = findViewById(R.id.search_error_view);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new FastItemAdapter<>();
        adapter.withOnClickListener((view, itemAdapter, photo, position) -> {
            ImageDetailActivity.startDetail(this, photo, null, view);
            return false;
        });
        footerAdapter = new ItemAdapter();
        // The footer adapter sits at order 1, so its progress item always stays after the photos.
        adapter.addAdapter(1, footerAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: with totalPages 3, pages 1 to 3 load, page then becomes 4, and further
                // scrolling requests nothing.
                if (query != null && page <= totalPages) {
                    footerAdapter.clear();
                    footerAdapter.add(new ProgressItem().withEnabled(false));
                    loadPage();
                }
            }
        });

        queryText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(queryText.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * Starts a new search from page 1; an empty query searches nothing.
     */
    public void search(String text) {
        if (text.isEmpty()) {
            return;
        }
        query = text;
        page = 1;
        // Old results are cleared so that page 1 of the new query is not appended after them.
        adapter.getItemAdapter().clear();
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadPage();
    }

    public void loadPage() {
        if (call != null) {
            call.cancel();
        }
        // The last argument asks for 20 results per page.
        call = PhotoApi.create().searchPhotos(query, page, 20);
        call.enqueue(new Callback<SearchPhotosResult>() {
            @Override
            public void onResponse(Call<SearchPhotosResult> call, Response<SearchPhotosResult> response) {
                progressBar.setVisibility(View.GONE);
                footerAdapter.clear();
                SearchPhotosResult result = response.body();
                // On a non-200 reply or an empty body, page is not advanced, so the next load asks
                // for the same page.
                if (response.code() != 200 || result == null) {
                    showError(R.string.error_http, R.string.error_http_subtitle);
                    return;
                }
                totalPages = result.total_pages;
                // page moves on only here, after a successful reply.
                page++;
                if (result.results != null) {
                    adapter.getItemAdapter().add(result.results);
                }
                // The empty state checks the whole list, so an empty later page leaves earlier
                // results on screen.
                if (adapter.getAdapterItems().isEmpty()) {
                    showError(R.string.no_photos, R.string.no_photos_subtitle);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SearchPhotosResult> call, Throwable t) {
                // Cancels come from loadPage and onDestroy; ignoring them keeps a replaced request
                // from hiding the progress or showing an error.
                if (call.isCanceled()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                footerAdapter.clear();
                showError(R.string.error_network, R.string.error_network_subtitle);
            }
        });
    }

    public void showError(int title, int subtitle) {
        errorView.setRetryVisible(false);
        errorView.setTitle(title);
        errorView.setSubtitle(subtitle);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still running is cancelled so its callback does not update the views of a
        // destroyed screen.
        if (call != null) {
            call.cancel();
        }
    }
}
