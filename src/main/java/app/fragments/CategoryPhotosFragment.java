/*
 * Shows a paged grid of photos from the images collection, filtered by an optional category and
 * language list and ordered by popularity or by newest first. onCreate reads the arguments and the
 * layout preference, and onCreateView builds the adapters and starts the first load. After that,
 * both the end-of-list scroll listener and pull-to-refresh feed loadPhotos. loadPhotos and its
 * completion callback share lastDocument, hasMore, loading and reloads to page through results
 * twelve at a time and to drop replies that predate a refresh. EventBus posts can force a reload,
 * replace an edited photo or remove a deleted one.
 */
package app.fragments;

import com.google.firebase.firestore.Query;
import app.ui.fragment.ActivityAwareFragment;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.storage.DatabasePaths;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import app.ui.util.SnackbarBuilder;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tr.xip.errorview.ErrorView;

public class CategoryPhotosFragment extends ActivityAwareFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Holds the photo items. The footer adapter is chained after it, so the progress item follows
     * the photos.
     */
    public FastItemAdapter<Photo> photoAdapter;
    public ItemAdapter loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public String logTag = "PhotosFragment";
    /**
     * Grid columns, set in onCreate: 1 for the List or Cards layout, 2 for anything else. onCreate
     * runs before onCreateView, which reads this value for the GridLayoutManager.
     */
    public int spanCount;
    /**
     * The value "popular" orders by total_actions. Any other value orders by created_at. onCreate
     * falls back to "popular" when the argument is absent.
     */
    public String sort;
    public Category category;
    public SharedPreferences preferences;
    /**
     * Opens the detail screen for the tapped photo. It returns false in both branches, and it does
     * nothing once the fragment has no activity.
     */
    public OnClickListener<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (getActivity() == null || v == null) {
            return false;
        }
        ImageDetailActivity.startDetail(getActivity(), photo, null, v);
        return false;
    };
    /**
     * Last document of the newest page, and the query cursor for the next page. Null means the
     * next query starts from the top.
     */
    public DocumentSnapshot lastDocument;
    /**
     * Set to false once a reply holds fewer than 12 photos. loadPhotos then stops querying and
     * only clears the footer.
     */
    public boolean hasMore = true;
    /**
     * True while a query is in flight, so further scroll events cannot start a second query.
     */
    public boolean loading = false;
    /**
     * Counts reloads. A fetch started before the latest reload is dropped when it completes.
     */
    public int reloads;
    /**
     * The language filter. When it is null, or holds only id "0" entries, no language condition is
     * added.
     */
    public List<Language> languages;
    public CategoryPhotosFragment() {
    }

    /**
     * Arguments are read back in onCreate() under the same keys. languages must be a Serializable list at
     * runtime, or the cast throws ClassCastException.
     */
    public static CategoryPhotosFragment newInstance(Category category, String sort, List<Language> languages) {
        CategoryPhotosFragment fragment = new CategoryPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CATEGORY", category);
        bundle.putString("sort", sort);
        bundle.putSerializable("LANGUAGE", (Serializable) languages);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here when the view is created and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_category_photos, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_new_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_new_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_new_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerNew);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(CategoryPhotosTouchListener.instance);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new FastItemAdapter<>();
        photoAdapter.withOnClickListener(photoClickListener);
        loadingAdapter = new ItemAdapter();
        // Order 1 places the footer adapter after the photo items, so its progress item shows at
        // the end of the list.
        photoAdapter.addAdapter(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);

        // On reaching the end, the footer is reset and a disabled item is added. loadPhotos then
        // drops the call if a load is running or no pages remain.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(loadingAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                // Clearing first keeps a single progress item, even if onLoadMore fires again
                // before the load ends.
                loadingAdapter.clear();
                loadingAdapter.add(new ProgressItem().withEnabled(false));
                loadPhotos();
            }
        });
        swipeRefresh.setOnRefreshListener(this::refresh);
        lastDocument = null;
        // Starts the first page as soon as the view exists.
        refresh();
        return view;
    }

    /**
     * Empties the list and resets the paging state. It resets loading so the new load is not
     * rejected as a duplicate, and it bumps reloads so any reply still pending from before is
     * ignored.
     */
    public void refresh() {
        photoAdapter.getItemAdapter().clear();
        lastDocument = null;
        hasMore = true;
        loading = false;
        reloads++;
        loadPhotos();
    }

    /**
     * sort must be set by onCreate() before this runs.
     */
    public final void loadPhotos() {
        if (loading) {
            System.out.println(logTag + " already api calling");
            return;
        }
        // With no pages left, this only stops the spinner and removes the footer that onLoadMore
        // added.
        if (!hasMore) {
            swipeRefresh.setRefreshing(false);
            loadingAdapter.clear();
            System.out.println(logTag + " no more results");
            return;
        }
        loading = true;
        // Captures the reload generation for the check in the callback. Example: a load captures
        // 3, the user refreshes and reloads becomes 4, so the late reply sees 3 != 4 and returns
        // early.
        final int reload = reloads;
        // Page size is 12 in both orderings, and the same number decides hasMore in the callback.
        Query query = sort.equals("popular") ?
                DatabasePaths.getInstance().getImagesRef()
                        .orderBy("total_actions", Query.Direction.DESCENDING)
                        .limit(12L) :
                DatabasePaths.getInstance().getImagesRef()
                        .orderBy("created_at", Query.Direction.DESCENDING)
                        .limit(12L);
        List<String> languageIds = new ArrayList<>();
        if (languages != null)
            for (Language language : languages) {
                // Language id "0" adds no condition. Every other id is one of the "language"
                // values that a photo may have.
                if (!language.getId().equals("0"))
                    languageIds.add(language.getId());
            }
        // whereIn is applied only when at least one id remains. Example: ids "0", "en" and "fr"
        // give whereIn on ["en", "fr"].
        if (!languageIds.isEmpty())
            query = query.whereIn("language", languageIds);
        // Keeps only photos whose categories array holds this category id.
        if (category != null)
            query = query.whereArrayContains("categories", category.getId());
        // Resumes after the last document of the previous page.
        if (lastDocument != null) {
            query = query.startAfter(lastDocument);
        }


        // The full-screen progress bar is shown only for the first page. Later pages rely on the
        // footer item.
        if (photoAdapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
        query.get().addOnCompleteListener(
                new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (reload != reloads) {
                            return;
                        }
                        getHostActivity().handleTaskError(getClass(), task);
                        progressBar.setVisibility(View.GONE);
                        // The footer is removed whether the fetch succeeded or failed.
                        loadingAdapter.clear();
                        int resultCount = 0;
                        if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                            // The cursor is stored before conversion, so the next page starts
                            // after this batch.
                            lastDocument = task.getResult().getDocuments().get(task.getResult().size() - 1);
                            List<Photo> photos = task.getResult().toObjects(Photo.class);
                            resultCount = photos.size();
                            appendPhotos(photos);
                        }
                        // The update toast shows only for a pull-to-refresh that ends with photos
                        // in the list.
                        if (swipeRefresh.isRefreshing() && photoAdapter.getItemCount() != 0) {
                            Toast.makeText(getContext(), CategoryPhotosFragment.this.getString(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                        }
                        swipeRefresh.setRefreshing(false);
                        loading = false;
                        // Example: 12 results keep paging on. A reply of 5, or a failed fetch
                        // counted as 0, ends paging until the next refresh.
                        hasMore = (resultCount >= 12);
                        // If the list is still empty after the reply, the no-photos message
                        // replaces the grid.
                        if (photoAdapter.getItemCount() == 0) {
                            errorView.setTitle(R.string.no_photos);
                            recyclerView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance and its fields across activity recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // The layout preference falls back to Grid when it is unset.
        String layout = preferences.getString("item_layout", "Grid");
        if (getArguments() != null) {
            sort = getArguments().getString("sort",
                    "popular"
            );
            if (getArguments().containsKey("CATEGORY")) {
                category = (Category) getArguments().getSerializable("CATEGORY");
            }
            if (getArguments().containsKey("LANGUAGE")) {
                languages = (List<Language>) getArguments().getSerializable("LANGUAGE");
            }
        }
        if ("List".equals(layout) || "Cards".equals(layout))
            spanCount = 1;
        else// Grid layout
            spanCount = 2;
    }

    /**
     * Integer 1 reloads the list. A Photo replaces, in place, each listed photo with the same id.
     * An EventBusModel with action 3 removes the first photo with that id and shows a snackbar.
     * Any other post is ignored.
     */
    @Subscribe
    public void onMessage(Object object) {
        if (object instanceof Integer) {
            if ((Integer) object == 1) {
                refresh();
            }
        } else if (object instanceof Photo) {
            Photo photo = (Photo) object;
            List<Photo> photos = photoAdapter.getAdapterItems();
            for (Photo listed : photos) {
                if (listed.getId().equals(photo.getId())) {
                    // indexOf finds the item's position, and set swaps the new photo in without
                    // moving it.
                    photoAdapter.getItemAdapter().set(photos.indexOf(listed), photo);
                }
            }
        } else if (object instanceof EventBusModel) {
            EventBusModel eventBusModel = (EventBusModel) object;
            if (eventBusModel.action == 3) {
                for (int i = 0; i < photoAdapter.getItemAdapter().getAdapterItemCount(); i++) {
                    if (((Photo) photoAdapter.getAdapterItem(i)).getId().equals(eventBusModel.id)) {
                        photoAdapter.remove(i);
                        new SnackbarBuilder(getActivity()).show(getString(R.string.deleted_successfully));
                        // The loop stops at the first match, so it never continues over indexes
                        // that shifted after the removal.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects registering the same subscriber twice, so this must run before the next
        // onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the page after the photos already listed, which keeps earlier pages on top.
     */
    public void appendPhotos(List<Photo> photos) {
        photoAdapter.getItemAdapter().add(photos);
    }

    /**
     * Returns false for every event, so the touch listener consumes nothing and the RecyclerView
     * handles scrolling and taps itself.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

}
