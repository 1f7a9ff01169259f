package app.fragments;

import app.common.core.network.api.CollectionService;

import android.util.Log;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Collection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Finishes an endless-scroll page request by writing directly into CollectionFragment's public
 * fields. A 200 response stores the body in collections, removes the footer progress item, appends
 * the items after those already shown and advances page. Any other status code shows the HTTP
 * error view. A network failure shows the network error view with retry hidden and stops the
 * swipe-refresh spinner.
 */
public class CollectionLoadCallback implements CollectionService.CollectionsCallback {

    public final CollectionFragment fragment;

    public CollectionLoadCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Collection>> call, Response<List<Collection>> response) {
        Log.d(fragment.tag, String.valueOf(response.code()));
        // Only code 200 counts as success, so any other code, including other 2xx codes, takes the
        // error branch.
        if (response.code() == 200) {

            fragment.collections = response.body();
            // The footer is cleared only on success, so an HTTP error leaves the progress item in
            // the footer.
            fragment.footerAdapter.clear();
            // Appends after the existing items, unlike loadCollections, which clears them first.
            fragment.adapter.getItemAdapter().add(fragment.collections);
            fragment.page++;
            fragment.progressBar.setVisibility(android.view.View.GONE);
            fragment.recyclerView.setVisibility(android.view.View.VISIBLE);
            fragment.errorView.setVisibility(android.view.View.GONE);
        } else {
            fragment.errorView.setTitle(R.string.error_http);
            fragment.errorView.setSubtitle(R.string.error_http_subtitle);
            fragment.progressBar.setVisibility(android.view.View.GONE);
            fragment.recyclerView.setVisibility(android.view.View.GONE);
            fragment.errorView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<Collection>> call, Throwable t) {
        Log.d(fragment.tag, t.toString());
        fragment.errorView.setRetryVisible(false);
        fragment.errorView.setTitle(R.string.error_network);
        fragment.errorView.setSubtitle(R.string.error_network_subtitle);
        fragment.progressBar.setVisibility(android.view.View.GONE);
        fragment.recyclerView.setVisibility(android.view.View.GONE);
        fragment.errorView.setVisibility(android.view.View.VISIBLE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
