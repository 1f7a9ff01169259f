/*
 * Shows a one-column list of collections of a single type ("Featured", "All" or "Curated", taken
 * from the "type" argument, default "All"), fetched through CollectionService 20 at a time.
 * loadCollections replaces the list with a fresh page, both on first view creation and on swipe
 * refresh. The endless scroll listener appends further pages through CollectionLoadCallback and
 * shows a progress footer while waiting. Both paths share the page field: chooseRandomPage sets
 * it, and each 200 response increments it, so the next scroll requests the following page. A null
 * collections field means nothing has loaded yet, which switches to the full-screen spinner.
 * Tapping an item passes it as Gson JSON to the detail screen.
 */
package app.fragments;

import com.google.gson.Gson;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import app.common.core.network.api.CollectionService;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ks.loveimage.R;
import com.ks.wallz.activities.CollectionDetailProjectActivity;
import com.ks.wallz.data.data.Collection;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

import tr.xip.errorview.ErrorView;

public class CollectionFragment extends Fragment {
    /**
     * The next page number to request, set by chooseRandomPage and incremented after each 200
     * response.
     */
    public int page;
    public CollectionService loader;

    public String type;
    public String tag = "CollectionFragment";
    /**
     * The last page body received. It is null until the first success, and that null check decides
     * whether the full-screen progress bar replaces the list.
     */
    public List<Collection> collections;
    public FastItemAdapter<Collection> adapter;
    public RecyclerView recyclerView;
    /**
     * Holds the progress item during endless loading, and is added at order 1 so it renders after
     * the collection items.
     */
    public ItemAdapter footerAdapter;
    public ProgressBar progressBar;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;

    public static Fragment newInstance(String type) {
        Fragment fragment = new CollectionFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The Collection travels as a JSON string under the extra "Collection", not as a Parcelable or
     * Serializable.
     */
    public OnClickListener<Collection> itemClickListener = (view, itemAdapter, collection, position) -> {

        Intent i = new Intent(getContext(), CollectionDetailProjectActivity.class);
        Gson jsonConverter = new Gson();
        String json = jsonConverter.toJson(collection);
        i.putExtra("Collection", json);
        startActivity(i, null);

        return false;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps loader, page, collections and type across configuration
        // changes, and this onCreate then does not run again.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; if the "type" key is absent, "All" is used.
        type = getArguments().getString("type", "All");
        loader = new CollectionService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the service's in-flight request, if any, when the fragment is destroyed.
        if (loader != null && loader.call != null)
            loader.call.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        chooseRandomPage();

        View v = inflater.inflate(R.layout.fragment_collection, container, false);
        recyclerView = v.findViewById(R.id.fragment_collection_recycler);
        progressBar = v.findViewById(R.id.fragment_collection_progress);
        errorView = v.findViewById(R.id.fragment_collection_error_view);
        swipeRefresh = v.findViewById(R.id.swipeContainerCollection);
        swipeRefresh.setOnRefreshListener(() -> {
            loadCollections();
        });

        // With a single column the grid behaves as a vertical list.
        int mStageColumns = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mStageColumns);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setOnTouchListener(CollectionFragmentTouchListener.INSTANCE);
        recyclerView.setItemViewCacheSize(5);
        adapter = new FastItemAdapter<>();
        adapter.withOnClickListener(itemClickListener);

        footerAdapter = new ItemAdapter();

        adapter.addAdapter(1, footerAdapter);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {

                // Any previous footer is replaced by a single disabled progress item, which
                // CollectionLoadCallback removes on a 200 response.
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem().withEnabled(false));

                if (collections == null) {
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                }

                CollectionLoadCallback callback = new CollectionLoadCallback(CollectionFragment.this);

                // A type other than the three names sends no request, and the progress footer then
                // stays in place.
                switch (type) {
                    case "Featured": {
                        // Every type asks for 20 items. For example, type "All" at page 7 calls
                        // loadAll(7, 20), and a 200 response moves page to 8.
                        loader.loadFeatured(page, 20, callback);
                        break;
                    }
                    case "All": {
                        loader.loadAll(page, 20, callback);
                        break;
                    }
                    case "Curated": {
                        loader.loadCurated(page, 20, callback);
                        break;
                    }
                }
            }
        });

        loadCollections();
        return v;
    }

    public void loadCollections() {
        if (collections == null) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }

        // A new start page is picked on every load. "All" and "Curated" may land anywhere from
        // page 1 to 10 after a refresh, while "Featured" always restarts at 1.
        chooseRandomPage();

        CollectionService.CollectionsCallback callback = new CollectionService.CollectionsCallback() {
            @Override
            public void onResponse(Call<List<Collection>> call, Response<List<Collection>> response) {
                Log.d(tag, String.valueOf(response.code()));
                if (response.code() == 200) {

                    collections = response.body();
                    // The item adapter is cleared before adding, so this path replaces the list,
                    // whereas the endless-scroll path appends.
                    adapter.getItemAdapter().clear();
                    adapter.getItemAdapter().add(collections);
                    // Advancing here makes the first endless-scroll load ask for the page after
                    // the one just shown.
                    page++;
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setTitle(R.string.error_http);
                    errorView.setSubtitle(R.string.error_http_subtitle);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
                // The toast appears only when the load came from a swipe refresh, since the
                // initial load never sets the refreshing state.
                if (swipeRefresh.isRefreshing()) {
                    Toast.makeText(getContext(), CollectionFragment.this.getString(R.string.updated_collections), Toast.LENGTH_SHORT).show();
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<Collection>> call, Throwable t) {
                Log.d(tag, t.toString());
                // The retry button is hidden on a network failure, which leaves swipe refresh as
                // the way to try again.
                errorView.setRetryVisible(false);
                errorView.setTitle(R.string.error_network);
                errorView.setSubtitle(R.string.error_network_subtitle);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
        };

        switch (type) {
            case "Featured": {
                loader.loadFeatured(page, 20, callback);
                break;
            }
            case "All": {
                loader.loadAll(page, 20, callback);
                break;
            }
            case "Curated": {
                loader.loadCurated(page, 20, callback);
                break;
            }
        }
    }

    /**
     * Returns false for every event, so no touch is ever consumed.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * "Featured" always starts at page 1. Other types use nextInt(10), which gives 0 to 9, then
     * add 1: a draw of 4 yields page 5, so the range is 1 to 10. The type field must already be
     * set by onCreate.
     */
    public final void chooseRandomPage() {
        if (type.equals("Featured")) {
            page = 1;
        } else {
            page = new Random().nextInt(10) + 1;
        }
    }
}
