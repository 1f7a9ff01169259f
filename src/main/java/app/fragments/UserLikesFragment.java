/*
 * Lists the photos the current user has liked, paging through twelve like entries at a time. Each
 * page is a collection-group query for liked_users entries with the user's uid. The grandparent
 * document of each entry is then fetched and added if it fits the app category. loadLikes and its
 * callback share lastDocument, hasMore, loading and reloads to page forward and to discard replies
 * that predate a refresh. The user must come through setUser before the view is created, or the
 * fragment shows a login message. EventBus posts refresh the list or swap in updated user data.
 */
package app.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.ui.fragment.TrackedFragment;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.util.AppPreferences;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.activities.LoginActivity;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tr.xip.errorview.ErrorView;

public class UserLikesFragment extends TrackedFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FastItemAdapter<Photo> photoAdapter;
    public ItemAdapter loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public int spanCount;
    public SharedPreferences preferences;
    /**
     * The last like entry of the newest page, used as the startAfter cursor. Null starts from the
     * first entry.
     */
    public DocumentSnapshot lastDocument;
    public OnClickListener<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (getActivity() == null || v == null) {
            return false;
        }
        ImageDetailActivity.startDetail(getActivity(), photo, null, v);
        return false;
    };
    /**
     * Cleared when a page returns fewer than 12 like entries. Example: 12 entries keep paging,
     * while 9 stop it.
     */
    public boolean hasMore = true;
    public boolean loading = false;
    /**
     * Counts reloads. A fetch started before the latest reload is dropped when it completes.
     */
    public int reloads;
    /**
     * Set through setUser. While it is null, every load ends in the login message.
     */
    public User user;
    public UserLikesFragment() {
    }

    /**
     * spanCount is set in onCreate() before this runs: 1 for List or Cards, 2 otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_user_likes, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_user_likes_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_user_likes_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_user_likes_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerUserLikes);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(UserLikesTouchListener.INSTANCE);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new FastItemAdapter<>();
        photoAdapter.withOnClickListener(photoClickListener);
        loadingAdapter = new ItemAdapter();
        // The footer adapter is chained at order 1, so its progress item follows the photos.
        photoAdapter.addAdapter(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(loadingAdapter) {
            @Override
            public void onLoadMore(int current_page) {
                // Clearing first leaves a single progress item, even if this fires again mid-load.
                loadingAdapter.clear();
                loadingAdapter.add(new ProgressItem()
                        .withEnabled(false)
                );
                loadLikes();
            }

        });
        swipeRefresh.setOnRefreshListener(this::refresh);
        // The error view's retry action opens the login screen, though showError hides that
        // button.
        errorView.setRetryListener(() -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        // Loads only when a user is set. Otherwise it shows the login message and asks the host
        // activity to prompt for login.
        if (user != null) {
            refresh();
        } else {
            showError(R.string.no_photos, R.string.need_to_log_in);
            ImageBindingAdapter.askToLogin(getHostActivity());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment restores its title and drawer
        // selection.
        getActivity().setTitle(getString(R.string.my_favorite));
        // The drawer highlight applies only when the host is a MainProjectActivity. Other hosts
        // get only the title.
        if (getActivity() instanceof MainProjectActivity) {
            ((MainProjectActivity) getActivity()).selectDrawerItem(7);
        }
    }

    /**
     * Clears the list and paging state. It bumps reloads so a reply from an earlier load is
     * ignored, and it resets loading so the new load is not rejected.
     */
    public final void refresh() {
        photoAdapter.getItemAdapter().clear();
        lastDocument = null;
        hasMore = true;
        loading = false;
        reloads++;
        loadLikes();
    }

    /**
     * A zero id leaves that text as it was. Example: showError(R.string.no_photos, 0) changes only
     * the title. It also hides the retry button, the progress bar and the list, and stops the
     * spinner.
     */
    public final void showError(final int message, final int subMessage) {
        errorView.setRetryVisible(false);
        if (subMessage != 0) {
            errorView.setSubtitle(subMessage);
        }
        if (message != 0) {
            errorView.setTitle(message);
        }
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    public final void loadLikes() {
        // Without a user, nothing is queried. The footer and spinner are cleared and the login
        // message is shown.
        if (user == null) {
            loadingAdapter.clear();
            stopRefreshing();
            showError(R.string.no_photos, R.string.need_to_log_in);
            return;
        }
        // Covers both a load already running and a finished list. In both cases only the spinner
        // and footer are reset.
        if (loading || !hasMore) {
            swipeRefresh.setRefreshing(false);
            loadingAdapter.clear();
            return;
        }
        // The callback resets loading. So does refresh, whose load drops the pending one.
        loading = true;
        // Generation captured for the stale check in the callback. Example: a load captures 2, a
        // refresh moves reloads to 3, and the late reply is dropped.
        final int reload = reloads;

        // Matches like entries in every liked_users collection whose uid is this user's uid. The
        // limit of 12 is the same number the hasMore check uses.
        Query query = FirebaseFirestore.getInstance()
                .collectionGroup("liked_users")
                .whereEqualTo("uid", user.getUid())
                .limit(12L);
        if (lastDocument != null) {
            query = query.startAfter(lastDocument);
        }

        // The full-screen progress bar is shown only while nothing is listed yet.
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
                        loadingAdapter.clear();
                        int resultCount = 0;
                        if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                            // The cursor is the last like entry, not a photo, so paging moves
                            // through likes.
                            lastDocument = task.getResult().getDocuments().get(task.getResult().size() - 1);
                            // Counts like entries before the category filter runs, so a page can
                            // add fewer than 12 photos and still keep hasMore true.
                            resultCount = task.getResult().size();
                            for (QueryDocumentSnapshot documentSnapshot : task.getResult()) {
                                // the liked photo is the document that owns the collection of this like entry
                                DocumentReference photoRef = documentSnapshot.getReference().getParent().getParent();
                                if (photoRef != null) {
                                    // Each photo is fetched on its own and added when that fetch
                                    // finishes. Photos therefore appear in completion order, after
                                    // this outer callback has already returned.
                                    photoRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(Task<DocumentSnapshot> task) {
                                            handleTaskError(getClass(), task);
                                            if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                                                Photo photo=task.getResult().toObject(Photo.class);
                                                if (photo==null)return;
                                                String category = AppPreferences.getInstance().getAppCategoryId();
                                                // With no app category set, every photo shows.
                                                // Otherwise only photos whose categories hold it are
                                                // shown. Example: category "x" and categories ["x",
                                                // "y"] give true.
                                                boolean show_photo = !TextUtils.isEmpty(category) && !photo.getCategories().contains(category) ? false : true;
                                                if (show_photo) {
                                                    photoAdapter.getItemAdapter().add(photo);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            // The list is made visible as soon as entries arrive, before any photo
                            // fetch completes.
                            recyclerView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                        } else if (photoAdapter.getItemCount() == 0) {
                            errorView.setTitle(R.string.no_photos);
                            errorView.setSubtitle(R.string.msg_no_favorites);
                            recyclerView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                        // The toast is shown only while the pull-to-refresh spinner runs, and the
                        // spinner is stopped there.
                        if (swipeRefresh.isRefreshing()) {
                            Toast.makeText(getContext(), UserLikesFragment.this.getString(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                            swipeRefresh.setRefreshing(false);
                        }
                        loading = false;
                        // Example: 12 entries keep paging. Fewer entries, or a failed fetch
                        // counted as 0, stop it until the next refresh.
                        hasMore = (resultCount >= 12);
                    }
                });
    }

    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, including user, across activity recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String layout = preferences.getString("item_layout", "Grid");
        // getArguments() is read without a null check, so the fragment must be created with
        // arguments.
        String sort = getArguments().getString("sort", "latest");
        if (layout.equals("List") || layout.equals("Cards"))
            spanCount = 1;
        else// Grid layout
            spanCount = 2;
        // Registers this fragment on the EventBus, so onMessage receives posts. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Action 1 swaps in the stored user only when its uid matches the current one, so a different
     * account is never adopted here. Action 2 reloads the list. Other integers are ignored.
     */
    @Subscribe
    public void onMessage(Integer action) {
        if (action == 1) {
            User new_user= AppPreferences.getInstance().getUser();
            if(user!=null &&new_user!=null && user.getUid().equals(new_user.getUid()))
            {
                user=new_user;
            }

        } else if (action == 2) {
            refresh();
        }
    }

    /**
     * Must be called before onCreateView for the first load to run. A later call takes effect on
     * the next refresh.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns false for every event, so the RecyclerView keeps handling scrolling and taps itself.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }
}
