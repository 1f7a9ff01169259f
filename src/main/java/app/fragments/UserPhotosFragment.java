package app.fragments;

import app.ui.fragment.ActivityAwareFragment;
import a.k.a.q.a.a_2;
import a.k.a.t.g_2;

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

/**
 * Shows the user's own photos by fetching each id in user.getPhotos() one by one.
 */
public class UserPhotosFragment extends ActivityAwareFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public a_2<Photo> photoAdapter;
    public a.k.a.p.a_2 loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public int spanCount;
    public SharedPreferences preferences;
    public g_2<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (t() == null || v == null) {
            return false;
        }
        ImageDetailActivity.a(t(), photo, null, v);
        return false;
    };
    public User user;
    public boolean loading = false;
    public int pendingCount;

    public UserPhotosFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        f(true);
        View view = inflater.inflate(R.layout.fragment_user_photo, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_user_photo_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_user_photo_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_user_photo_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerUserPhoto);
        GridLayoutManager manager = new GridLayoutManager(t(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(UserPhotosTouchListener.INSTANCE);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new a_2<>();
        photoAdapter.n=photoClickListener;
        loadingAdapter = new a.k.a.p.a_2();
        photoAdapter.a(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);
        swipeRefresh.setOnRefreshListener(this::refreshPhotos);
        refreshPhotos();
        return view;
    }


    /**
     * user must be non-null here, since its photo list is read before anything else.
     */
    public final void refreshPhotos() {
        photoAdapter.v.a();
        if (loading || isEmptyCollection(user.getPhotos())) {
            hideLoading();
            if (isEmptyCollection(user.getPhotos())) {
                errorView.b(false);
                errorView.e(R.string.no_photos);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        loading = true;
        // pendingCount counts finished fetches. Loading ends when it equals the number of ids.
        pendingCount = 0;


        for (String photoId : user.getPhotos()) {
            DatabasePaths.getInstance().getImagesRef().b(photoId).b().a((a.g.b.c.l.d_2<a.g.e.n.h_2>) task -> {
                // Counted before the success check, so failed fetches still count toward
                // completion.
                pendingCount++;
                if (hostActivity != null)
                    hostActivity.handleTaskError(UserPhotosFragment.class, task);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                loadingAdapter.a();
                if (pendingCount == user.getPhotos().size()) {
                    loading = false;
                    // This check runs before this callback's own photo is added. The lines below
                    // show the list again if that photo arrives.
                    if (photoAdapter.f == 0) {
                        errorView.e(R.string.no_photos);
                        errorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (swipeRefresh.c()) {
                        Toast.makeText(A(), a(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed or empty fetch adds nothing but has already been counted.
                if (!task.e() || task.b() == null) return;

                recyclerView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                Photo photo = task.b().a(Photo.class);
                String category = AppPreferences.getInstance().getAppCategoryId();
                // Unlike the likes list, a missing app category or missing photo categories hides
                // the photo.
                boolean show_photo = category != null && photo != null && photo.getCategories() != null && photo.getCategories().contains(category);
                if (show_photo) {
                    photoAdapter.v.a(photo);
                }
            });
        }
    }

    /**
     * Stops every loading indicator: the spinner, the progress bar and the footer.
     */
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        loadingAdapter.a();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c(true);
        super.b(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String layout = preferences.getString("item_layout", "Grid");
        String sort = y().getString("sort", "latest");
        // 1 column for List or Cards, 2 for Grid or any other value.
        if (layout.equals("List") || layout.equals("Cards"))
            spanCount = 1;
        else// Grid layout
            spanCount = 2;
    }

    @Override
    public void n0() {
        F = true;
    }

    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }
}
