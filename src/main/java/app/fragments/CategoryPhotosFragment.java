package app.fragments;

import a.g.e.n.x;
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
import app.ui.util.EndlessScrollListener;
import app.ui.util.SnackbarBuilder;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.Photo;

import java.io.Serializable;
import java.util.List;

import l.a.a.c_2;
import l.a.a.l_2;

import tr.xip.errorview.ErrorView;

/**
 * Pages photos of one category, ordered by sort and filtered by languages, in batches of 12.
 */
public class CategoryPhotosFragment extends ActivityAwareFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public a_2<Photo> photoAdapter;
    public a.k.a.p.a_2 loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public String logTag = "PhotosFragment";
    public int spanCount;
    public String sort;
    public Category category;
    public SharedPreferences preferences;
    public g_2<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (t() == null || v == null) {
            return false;
        }
        ImageDetailActivity.a(t(), photo, null, v);
        return false;
    };
    public a.g.e.n.h_2 lastDocument;
    public boolean hasMore = true;
    public boolean loading = false;
    public List<Language> languages;
    public CategoryPhotosFragment() {
    }

    /**
     * Arguments are read back in b() under the same keys. languages must be a Serializable list at
     * runtime, or the cast throws ClassCastException.
     */
    public static CategoryPhotosFragment newInstance(Category category, String sort, List<Language> languages) {
        CategoryPhotosFragment fragment = new CategoryPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CATEGORY", category);
        bundle.putString("sort", sort);
        bundle.putSerializable("LANGUAGE", (Serializable) languages);
        fragment.k(bundle);
        return fragment;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here when the view is created and unregistered in p0.
        c_2.b().b(this);

        f(true);
        View view = inflater.inflate(R.layout.fragment_category_photos, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_new_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_new_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_new_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerNew);
        GridLayoutManager manager = new GridLayoutManager(t(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(ConsumingTouchListener.instance);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new a_2<>();
        photoAdapter.n=photoClickListener;
        loadingAdapter = new a.k.a.p.a_2();
        photoAdapter.a(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);

        // One EndlessScrollListener is created lazily and shared by every instance of this
        // fragment.
        if (EndlessScrollListener.instance == null)
            EndlessScrollListener.instance = new EndlessScrollListener();

        EndlessScrollListener.instance.attachLoadMore(recyclerView, manager, new EndlessScrollListener.LoadMoreListener() {
        });
        swipeRefresh.setOnRefreshListener(this::refresh);
        lastDocument = null;
        refresh();
        return view;
    }

    /**
     * Clears the list and the cursor so paging restarts from the first batch.
     */
    public void refresh() {
        photoAdapter.v.a();
        lastDocument = null;
        hasMore = true;
        loadPhotos();
    }

    /**
     * sort must be set by b() before this runs.
     */
    public final void loadPhotos() {
        // Unlike the no-more case, this return leaves the refresh spinner running. The pending
        // callback stops it.
        if (loading) {
            System.out.println(logTag + " already api calling");
            return;
        }
        if (!hasMore) {
            swipeRefresh.setRefreshing(false);
            loadingAdapter.a();
            System.out.println(logTag + " no more results");
            return;
        }
        loading = true;
        // "popular" uses total_actions, and any other sort uses created_at. The 12 here must match
        // the ">= 12" check that sets hasMore.
        x query = sort.equals("popular") ?
                DatabasePaths.getInstance().getImagesRef()
                        .a("total_actions", x.a_2.DESCENDING)
                        .a(12L) :
                DatabasePaths.getInstance().getImagesRef()
                        .a("created_at", x.a_2.DESCENDING)
                        .a(12L);
        if (languages != null)
            for (Language language : languages) {
                // Language id "0" adds no condition. Every other id adds its own "language"
                // condition.
                if (!language.getId().equals("0"))
                    query = query.b("language", language.getId());
            }
        if (category != null)
            query = query.a("categories", category.getId());
        if (lastDocument != null) {
            query = query.a(lastDocument);
        }


        // The full-screen progress shows only while the list is empty.
        if (photoAdapter.f == 0) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
        query.a().a(
                new a.g.b.c.l.d_2<a.g.e.n.z>() {
                    @Override
                    public void a(a.g.b.c.l.g_2<a.g.e.n.z> task) {
                        getHostActivity().handleTaskError(getClass(), task);
                        progressBar.setVisibility(View.GONE);
                        loadingAdapter.a();
                        int resultCount = 0;
                        if (task.e() && task.b() != null && !task.b().isEmpty()) {
                            // The last snapshot of this batch becomes the cursor for the next
                            // page.
                            lastDocument = task.b().a().get(task.b().size() - 1);
                            List<Photo> photos = task.b().a(Photo.class);
                            resultCount = photos.size();
                            appendPhotos(photos);
                        }
                        swipeRefresh.setRefreshing(false);
                        if (swipeRefresh.c() && photoAdapter.f != 0) {
                            Toast.makeText(A(), CategoryPhotosFragment.this.a(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                        }
                        loading = false;
                        // A full batch of 12 allows another page. A shorter batch, for example 7,
                        // ends paging.
                        hasMore = (resultCount >= 12);
                        // Runs after every page, so the error view shows whenever the list is
                        // still empty.
                        if (photoAdapter.f == 0) {
                            errorView.e(R.string.no_photos);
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
    public void b(Bundle savedInstanceState) {
        c(true);
        super.b(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String layout = preferences.getString("item_layout", "Grid");
        if (y() != null) {
            // "popular" is used when no sort argument was given.
            sort = y().getString("sort",
                    "popular"
            );
            if (y().containsKey("CATEGORY")) {
                category = (Category) y().getSerializable("CATEGORY");
            }
            if (y().containsKey("LANGUAGE")) {
                languages = (List<Language>) y().getSerializable("LANGUAGE");
            }
        }
        if ("List".equals(layout) || "Cards".equals(layout))
            spanCount = 1;
        else// Grid layout
            spanCount = 2;
    }

    @l_2
    public void onMessage(Object object) {
        if (object instanceof Integer) {
            // An Integer 1 reloads the list from the start. Other values are ignored.
            if ((Integer) object == 1) {
                refresh();
            }
        } else if (object instanceof Photo) {
            Photo photo = (Photo) object;
            List<Photo> photos = photoAdapter.f();
            // Every listed photo with the same id is updated at its index.
            for (Photo photo_ : photos) {
                if (photo_.getId().equals(photo.getId())) {
                    photoAdapter.v.a(photos.indexOf(photo_), photo);
                }
            }
        } else if (object instanceof EventBusModel) {
            EventBusModel eventBusModel = (EventBusModel) object;
            // Action 3 removes only the first item with the matching id and shows one snackbar.
            // break stops the search there.
            if (eventBusModel.action == 3) {
                for (int i = 0; i < photoAdapter.v.b(); i++) {
                    if (((Photo) ((a.k.a.v.e_2) photoAdapter.v.c).b.get(i)).getId().equals(eventBusModel.id)) {
                        photoAdapter.i(i);
                        new SnackbarBuilder(t()).show(a(R.string.deleted_successfully));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void p0() {
        F = true;
        c_2.b().c(this);
    }

    /**
     * Adds the batch in query order after the items already listed.
     */
    public void appendPhotos(List<Photo> photos) {
        photoAdapter.v.a(photos);
    }

    /**
     * Returns false so touches are not consumed.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

}
