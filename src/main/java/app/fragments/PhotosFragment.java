/*
 * Shows a paged grid of photos read from the database, sorted by popularity or by creation time.
 * It can filter by category and, for the popular sort, by a time range. refresh resets the items,
 * cursor and flags and starts loadPhotos; EndlessScrollListener then calls loadPhotos for later
 * pages, each fetching up to 12 documents after pageCursor and appending them. The pagination
 * state (loading, hasMore, pageCursor and reloads) is shared by these paths, and reloads lets a
 * completion tell that a refresh came after its fetch. EventBus messages, received from onAttach
 * to onDetach, trigger reloads, replace edited photos and remove deleted ones.
 */
package app.fragments;

import com.google.firebase.firestore.Query;
import app.ui.adapter.ImageBindingAdapter;
import app.storage.DatabasePaths;
import app.ui.adapter.PhotoViewRecycler;
import app.ui.fragment.ActivityAwareFragment;
import app.ui.util.SnackbarBuilder;
import app.util.PairCallback;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import android.content.Context;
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

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.Photo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import tr.xip.errorview.ErrorView;

public class PhotosFragment extends ActivityAwareFragment implements PairCallback {

    public String TAG = "PhotosFragment";
    /**
     * Set once in onCreate from the "item_layout" preference: 1 for "List" or "Cards", 2 for
     * anything else, and used when the layout manager is built.
     */
    public int columns;

    // ui
    public ProgressBar progressBar;
    public RecyclerView recycler;
    public SwipeRefreshLayout refresher;
    public GridLayoutManager layoutManager;
    public ErrorView errorView;

    // adapters
    public PhotoViewRecycler<Photo> photosAdapter;
    /**
     * Second sub-adapter after the photos, holding at most the single progress item shown while a
     * next page loads.
     */
    public com.mikepenz.fastadapter.adapters.ItemAdapter footerAdapter;

    // pagination data
    public boolean hasMore = true, loading = false;
    /**
     * Counts reloads. A fetch started before the latest reload is dropped when it completes.
     */
    public int reloads;
    /**
     * Last document of the latest page; null means the next fetch starts from the first result.
     */
    public com.google.firebase.firestore.DocumentSnapshot pageCursor;
    public String categoryId, sort, screenName;

    // options config
    public int timeRange = R.id.action_all_time;
    public SharedPreferences preferences;

    public View rootView;
    /**
     * Set in onAttach and cleared in onDetach; updateToolbar does nothing while it is null.
     */
    public MainProjectActivity activity;

    /**
     * Both values are passed in the arguments bundle and read back in onCreate(). A missing sort falls
     * back to "popular".
     */
    public static PhotosFragment newInstance(String sort, String screenName) {
        PhotosFragment f = new PhotosFragment();
        // pass sort order and screen name as arguments
        Bundle args = new Bundle();
        args.putString("sort", sort);
        args.putString("screenName", screenName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    public final void loadPhotos() {
        // A call made while a fetch runs returns at once, so repeated scroll events cannot start
        // overlapping pages.
        if (loading) {
            System.out.println(TAG + " already api calling");
            return;
        }
        // With no pages left, the refresh spinner and the footer progress item are cleared so
        // neither stays on screen.
        if (!hasMore) {
            refresher.setRefreshing(false);
            footerAdapter.clear();
            System.out.println(TAG + " no more results");
            return;
        }
        // Set before the query is built and cleared inside the completion handler, or by refresh,
        // which drops the running fetch.
        loading = true;
        // Captures the reload count; the completion handler compares it with reloads and drops
        // results from a fetch that a refresh has since replaced.
        final int reload = reloads;

        // build query
        Query query = DatabasePaths.getInstance().buildImagesQuery(true);

        // filter
        if (isPopularSort()) {
            // time range
            int days = 0;
            // timeRange holds a menu item id. Only action_today, action_this_week and
            // action_this_month narrow the query; any other id leaves days at 0 and adds no time
            // filter.
            switch (this.timeRange) {
                case R.id.action_today:
                    days = 1;
                    break;
                case R.id.action_this_week:
                    days = 7;
                    break;
                case R.id.action_this_month:
                    days = 30;
                    break;
                case R.id.action_all_time:
                    days = 0;
                    break;
            }
            // Example: action_this_week gives days 7, so only photos whose created_at is later
            // than now minus 604800000 ms pass. The ascending created_at order is added before the
            // sort order below.
            if (days != 0) {
                query = query.whereGreaterThan("created_at", System.currentTimeMillis() - TimeUnit.DAYS
                        .toMillis(days))
                        .orderBy("created_at");
            }

        }

        // sort must be non-null here; onCreate reads it from the arguments with "popular" as
        // default. Popular orders by total_actions descending, and every other value orders by
        // created_at descending, both 12 per page.
        if (sort.equals("popular")) {
            query = query.orderBy("total_actions", Query.Direction.DESCENDING)
                    .limit(12L);
        } else {
            query = query.orderBy("created_at", Query.Direction.DESCENDING)
                    .limit(12L);
        }
        // category
        if (categoryId != null) {
            query = query.whereArrayContains("categories", categoryId);
        }

        // page cursor
        if (pageCursor != null) {
            // startAfter excludes the cursor document itself, so a page does not repeat the last
            // photo of the one before.
            query = query.startAfter(pageCursor);
        }

        // apply ui
        if (photosAdapter.getItemCount() == 0) {
            // The full-screen progress appears only when the list is empty, as on a first page;
            // later pages rely on the footer item instead.
            progressBar.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
        System.out.println(TAG + " fetching next items, current items : " + photosAdapter.getItemCount());

        query.get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
                        // A refresh since this fetch began raised reloads, so the stale result is
                        // discarded without touching flags or views; refresh has already cleared
                        // loading.
                        if (reload != reloads) {
                            return;
                        }
                        // on complete
                        getHostActivity().handleTaskError(getClass(), task);
                        progressBar.setVisibility(View.GONE);
                        // The footer progress item is removed in every outcome, including a failed
                        // or empty fetch.
                        footerAdapter.clear();
                        final int size;

                        if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                            // cursor
                            List<com.google.firebase.firestore.DocumentSnapshot> documents = task.getResult().getDocuments();
                            // The last document becomes the cursor for the next page; an empty or
                            // failed result leaves the cursor unchanged.
                            pageCursor = documents.get(task.getResult().size() - 1);
                            List<Photo> photos = task.getResult().toObjects(Photo.class);
                            size = photos.size();
                            appendPhotos(photos);
                        } else {
                            size = 0;
                        }
                        // handle refresh
                        if (refresher.isRefreshing()) {
                            // The "updated" toast appears only for a fetch that ran while the
                            // refresh spinner was showing and left at least one photo in the list.
                            if (photosAdapter.getItemCount() != 0) {
                                Toast.makeText(getContext(), getString(R.string.updated_photos),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                        refresher.setRefreshing(false);
                        loading = false;
                        // Example: 12 photos returned keeps hasMore true, so the next scroll
                        // fetches again; 7 photos, or a failure counted as 0, sets it false and
                        // loadPhotos stops fetching.
                        hasMore = size >= 12;

                        // apply ui
                        if (photosAdapter.getItemCount() == 0) {
                            // The no_photos state shows whenever the list is still empty after
                            // this page, whether the fetch failed or returned nothing.
                            errorView.setTitle(R.string.no_photos);
                            recycler.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            recycler.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void refresh() {
        // A new scroll listener replaces the old one, so scroll state kept inside the previous
        // listener does not carry over to the reloaded list.
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new EndlessScrollListener(this, footerAdapter));
        refresher.setOnRefreshListener(() -> {
            refresh();
        });

        // Items, cursor, hasMore and loading are reset together. Otherwise the next load would
        // continue from the old position or stop at once.
        photosAdapter.getItemAdapter().clear();
        pageCursor = null;
        hasMore = true;
        loading = false;
        // Incrementing reloads marks any fetch still running as stale, which is why loading can be
        // cleared here without its late result being applied.
        reloads++;

        loadPhotos();
    }

    public final boolean isPopularSort() {
        // The popular sort counts only when the host is a MainProjectActivity; elsewhere no time
        // filter is applied and no time control is shown.
        return sort != null && sort.equals("popular") && getActivity() instanceof MainProjectActivity;
    }

    /**
     * Photo options are shown for every sort, but the time filter only for the popular one.
     * Skipped when no activity is attached or getUserVisibleHint() is false.
     */
    public final void updateToolbar() {
        if (activity != null && getUserVisibleHint()) {
            if (isPopularSort()) {
                activity.setTimePeriodVisible(true);
                activity.setLanguageVisible(true);
            } else if (!isPopularSort()) {
                activity.setTimePeriodVisible(false);
                activity.setLanguageVisible(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as the pagination state across activity
        // recreation, while onCreateView still rebuilds the views and calls refresh.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);

        // layout manager
        String layout = preferences.getString("item_layout", "Grid");

        if (getArguments() != null) {
            sort = getArguments().getString("sort", "popular");
            // categoryId stays null unless the arguments carry "CATEGORY", and null means no
            // category filter in loadPhotos.
            if (getArguments().containsKey("CATEGORY")) {
                categoryId = getArguments().getString("CATEGORY");
            }
            if (getArguments().containsKey("screenName")) {
                screenName = getArguments().getString("screenName");
            }
        }

        if ("List".equals(layout) || "Cards".equals(layout)) {
            columns = 1;
        } else {
            // grid layout
            columns = 2;
        }
    }

    @Override
    public void onSecondAction() {
        // log data
        updateToolbar();
        // Screen tracking needs both an attached activity and a name, so a fragment created
        // without "screenName" skips it.
        if (getActivity() != null && screenName != null) {
            ImageBindingAdapter.trackScreen(getActivity(), screenName, PhotosFragment.class);
        }
    }

    /**
     * Drops the activity reference and calls EventBus with this, mirroring onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFirstAction() {
        // do nothing
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainProjectActivity. Registering here and
        // unregistering in onDetach limits message delivery to the attached period.
        activity = (MainProjectActivity) context;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessage(Object msg) {
        // Integer codes 1 and 8 both cause a full reload, and any other integer is ignored.
        if (msg instanceof Integer) {
            int action = (Integer) msg;
            if (action == 1) {
                refresh();
            } else if (action == 8) {
                refresh();
            }

        } else if (msg instanceof Photo) {
            // update current grid items if exist items
            Photo newChangesItem = (Photo) msg;

            for (Photo item : photosAdapter.getAdapterItems()) {
                // Each item with a matching id is replaced at the position found by indexOf, so
                // the grid shows the edited photo without a reload.
                if (item.getId().equals(newChangesItem.getId())) {
                    // update new change photo item
                    photosAdapter.getItemAdapter().set(photosAdapter.getAdapterItems().indexOf(item),
                            newChangesItem);
                }
            }

        } else if (msg instanceof EventBusModel) {
            EventBusModel model = (EventBusModel) msg;
            // Action 9 carries a new time-range menu id in fetchTime and reloads with it. Action 3
            // removes only the first photo whose id matches model.id and confirms with a snackbar.
            if (model.action == 9) {
                timeRange = model.fetchTime;
                refresh();
            } else if (model.action == 3) {
                // remove the deleted item from the current view
                for (int i = 0; i < photosAdapter.getItemAdapter().getAdapterItemCount(); i++) {
                    if (((Photo) photosAdapter.getItemAdapter().getAdapterItems().get(i)).getId().equals(model.id)) {
                        photosAdapter.remove(i);
                        new SnackbarBuilder(getActivity())
                                .show(getString(R.string.deleted_successfully));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_photos_new, container, false);
        recycler = rootView.findViewById(R.id.fragment_new_recycler);
        progressBar = rootView.findViewById(R.id.fragment_new_progress);
        errorView = rootView.findViewById(R.id.fragment_new_error_view);
        refresher = rootView.findViewById(R.id.swipeContainerNew);

        // The listener always returns false, so the RecyclerView still scrolls and handles item
        // clicks as usual.
        recycler.setOnTouchListener(PhotosTouchListener.INSTANCE);

        /*
                Grid layout manager for the items.
             */
        layoutManager = new GridLayoutManager(getActivity(), columns);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemViewCacheSize(5);

        /*
                Photo adapter with a footer adapter for the load-more indicator.
             */
        photosAdapter = new PhotoViewRecycler<>();
        photosAdapter.withOnClickListener(itemClickListener);

        footerAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter();
        // The footer is placed at position 1, after the photo items, so the progress item always
        // appears at the end of the grid.
        photosAdapter.addAdapter(1, footerAdapter);

        recycler.setAdapter(photosAdapter);

        /*
            Endless scrolling and swipe-to-refresh listeners.
         */
        pageCursor = null;

        recycler.addOnScrollListener(new EndlessScrollListener(this, footerAdapter));
        refresher.setOnRefreshListener(() -> {
            refresh();
        });

        // Each new view starts again from a first page; refresh also installs fresh scroll and
        // refresh listeners, replacing the ones set just above.
        refresh();
        return rootView;
    }


    // on items clicked
    public OnClickListener<Photo> itemClickListener = (view, viewHolder, item, position) -> {
        // get item data
        if (getActivity() != null && view != null) {
            // Opens the detail screen only with getActivity() non-null and a clicked view. The result is
            // false either way.
            ImageDetailActivity.startDetail(getActivity(),
                    item,
                    null, view);
            return false;
        }
        return false;
    };

    /**
     * New items are added after the existing ones, so earlier pages keep their positions.
     */
    public void appendPhotos(List<Photo> items) {
        System.out.println(TAG + " got result " + items.size());
        photosAdapter.getItemAdapter().add(items);
    }

    /**
     * Ignores both arguments and always returns false; the three touch listeners call it and
     * discard the result.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }
}
