/*
 * Shows the photos named in the user's photo id list, fetching each image document by id instead
 * of paging through a query. refreshPhotos starts one get per id and counts finished fetches in
 * finishedCount. The fetch that brings the count up to the number of ids clears loading, and it
 * shows the empty message if nothing was added. Only photos tagged with the app category are
 * added.
 */
package app.fragments;

import app.ui.fragment.ActivityAwareFragment;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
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
import app.ui.util.AppPreferences;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;

import tr.xip.errorview.ErrorView;

public class UserPhotosFragment extends ActivityAwareFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FastItemAdapter<Photo> photoAdapter;
    public ItemAdapter loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public int spanCount;
    public SharedPreferences preferences;
    public OnClickListener<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (getActivity() == null || v == null) {
            return false;
        }
        ImageDetailActivity.startDetail(getActivity(), photo, null, v);
        return false;
    };
    /**
     * Its photo id list drives refreshPhotos, and the size of that list is the target for
     * finishedCount.
     */
    public User user;
    /**
     * True from the start of a refresh until every fetch has finished. While it is true,
     * refreshPhotos clears the list and returns.
     */
    public boolean loading = false;
    public int finishedCount;

    public UserPhotosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_user_photo, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_user_photo_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_user_photo_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_user_photo_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerUserPhoto);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(UserPhotosTouchListener.INSTANCE);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new FastItemAdapter<>();
        photoAdapter.withOnClickListener(photoClickListener);
        loadingAdapter = new ItemAdapter();
        photoAdapter.addAdapter(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);
        // Pull-to-refresh and the initial load both go through refreshPhotos.
        swipeRefresh.setOnRefreshListener(this::refreshPhotos);
        refreshPhotos();
        return view;
    }


    public final void refreshPhotos() {
        // Items are cleared even while a load runs, so photos from fetches that finish afterwards
        // are still added.
        photoAdapter.getItemAdapter().clear();
        // A running load or an empty id list ends here. Only the empty list shows the no-photos
        // message.
        if (loading || isEmptyCollection(user.getPhotos())) {
            hideLoading();
            if (isEmptyCollection(user.getPhotos())) {
                errorView.setRetryVisible(false);
                errorView.setTitle(R.string.no_photos);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        loading = true;
        // finishedCount counts finished fetches. Loading ends when it equals the number of ids.
        finishedCount = 0;


        // One fetch per id, all started at once. Their callbacks may complete in any order.
        for (String photoId : user.getPhotos()) {
            DatabasePaths.getInstance().getImagesRef().document(photoId).get().addOnCompleteListener(task -> {
                finishedCount++;
                if (hostActivity != null)
                    hostActivity.handleTaskError(UserPhotosFragment.class, task);
                // Every finished fetch, not just the last, hides the spinner, the progress bar and
                // the footer.
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                loadingAdapter.clear();
                // Example: with 3 ids, the third callback to finish ends loading, whether it
                // succeeded or failed.
                if (finishedCount == user.getPhotos().size()) {
                    loading = false;
                    if (photoAdapter.getItemCount() == 0) {
                        errorView.setTitle(R.string.no_photos);
                        errorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (swipeRefresh.isRefreshing()) {
                        Toast.makeText(getContext(), getString(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed or null fetch still counted toward finishedCount above, and then adds
                // nothing.
                if (!task.isSuccessful() || task.getResult() == null) return;

                recyclerView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                Photo photo = task.getResult().toObject(Photo.class);
                String category = AppPreferences.getInstance().getAppCategoryId();
                // The photo is added only when the app category is set and appears in its
                // categories. A null category hides every photo.
                boolean show_photo = category != null && photo != null && photo.getCategories() != null && photo.getCategories().contains(category);
                if (show_photo) {
                    photoAdapter.getItemAdapter().add(photo);
                }
            });
        }
    }

    /**
     * Stops all three loading indicators: the refresh spinner, the progress bar and the footer.
     */
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        loadingAdapter.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false for every event, so the RecyclerView keeps handling scrolling and taps itself.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }
}
