package app.fragments;

import a.g.e.n.b_2;
import a.g.e.n.m_2;
import a.g.e.n.x;
import a.g.e.n.y;
import app.ui.fragment.TrackedFragment;
import a.k.a.q.a.a_2;
import a.k.a.t.g_2;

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

import app.ui.util.AppPreferences;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.activities.LoginActivity;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;

import l.a.a.c_2;
import l.a.a.l_2;

import tr.xip.errorview.ErrorView;

/**
 * Lists photos the signed-in user liked. Like entries are queried by uid in pages, and each
 * entry's photo is then fetched on its own.
 */
public class UserLikesFragment extends TrackedFragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public a.k.a.q.a.a_2<Photo> photoAdapter;
    public a.k.a.p.a_2 loadingAdapter;
    public ErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public int spanCount;
    public SharedPreferences preferences;
    public a.g.e.n.h_2 lastDocument;
    /**
     * Returns false and opens nothing when the fragment has no host or the view is null.
     */
    public g_2<Photo> photoClickListener = (v, p, photo, pos) -> {
        if (t() == null || v == null) {
            return false;
        }
        ImageDetailActivity.a(t(), photo, null, v);
        return false;
    };
    public boolean hasMore = true;
    public boolean loading = false;
    public User user;
    public UserLikesFragment() {
    }

    /**
     * spanCount is set in b() before this runs: 1 for List or Cards, 2 otherwise.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        f(true);
        View view = inflater.inflate(R.layout.fragment_user_likes, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_user_likes_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_user_likes_progress);
        errorView = (ErrorView) view.findViewById(R.id.fragment_user_likes_error_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerUserLikes);
        GridLayoutManager manager = new GridLayoutManager(t(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(UserLikesTouchListener.INSTANCE);
        recyclerView.setItemViewCacheSize(5);
        photoAdapter = new a_2<>();
        photoAdapter.n=photoClickListener;
        loadingAdapter = new a.k.a.p.a_2();
        photoAdapter.a(1, loadingAdapter);
        recyclerView.setAdapter(photoAdapter);

        // On reaching the end, the footer is reset and a disabled item is added. loadLikes then
        // drops the call if a load is running or no pages remain.
        recyclerView.a(new a.k.b.b.a_2(loadingAdapter) {
            @Override
            public void a(int current_page) {
                loadingAdapter.a();
                loadingAdapter.a(new a.k.b.a.a_2()
                        .withEnabled_2(false)
                );
                loadLikes();
            }

        });
        swipeRefresh.setOnRefreshListener(this::refresh);
        // The error view's action opens LoginActivity, so it is meant for the signed-out state.
        errorView.a(() -> a(new Intent(t(), LoginActivity.class)));
        // user must be set through setUser before the view is created, or the login error is
        // shown.
        if (user != null) {
            refresh();
        } else {
            showError(R.string.no_photos, R.string.need_to_log_in);
            a.g.e.p.o0.g.n_2.a(getHostActivity());
        }
        return view;
    }

    @Override
    public void B0() {
        super.B0();
        t().setTitle(a(R.string.my_favorite));
        if (t() instanceof MainProjectActivity) {
            ((MainProjectActivity) t()).i(7);
        }
    }

    /**
     * Clears the list and the cursor so the next query starts again from the first matching entry.
     */
    public final void refresh() {
        photoAdapter.v.a();
        lastDocument = null;
        hasMore = true;
        loadLikes();
    }

    /**
     * Passing 0 for either id leaves that text on the error view unchanged.
     */
    public final void showError(final int message, final int subMessage) {
        errorView.b(false);
        if (subMessage != 0) {
            errorView.d(subMessage);
        }
        if (message != 0) {
            errorView.e(message);
        }
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The null-user check comes first, so a signed-out refresh always ends in the login error, not
     * a silent return.
     */
    public final void loadLikes() {
        if (user == null) {
            loadingAdapter.a();
            stopRefreshing();
            showError(R.string.no_photos, R.string.need_to_log_in);
            return;
        }
        // The early return still stops the refresh spinner and clears the footer, so neither stays
        // visible.
        if (loading || !hasMore) {
            swipeRefresh.setRefreshing(false);
            loadingAdapter.a();
            return;
        }
        // Only the callback resets loading. refresh does not, so a refresh during a pending load
        // is dropped by the guard above.
        loading = true;

        x query = m_2.c()
                .b("liked_users")
                .b("uid", user.getUid());
        if (lastDocument != null) {
            query = query.a(lastDocument);
        }

        // The full-screen progress shows only for the first page. Later pages rely on the footer.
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
                            // The last entry of this batch becomes the cursor passed to the next
                            // query.
                            lastDocument = task.b().a().get(task.b().size() - 1);
                            // resultCount counts like entries, not photos shown. Photos filtered
                            // out by category still count toward paging.
                            resultCount = task.b().size();
                            for (y documentSnapshot : task.b()) {
                                // the liked photo is the document that owns the collection of this like entry
                                a.g.e.n.g_2 likeRef = documentSnapshot.c();
                                x likesCollection = new b_2((a.g.e.n.k0.m_2) likeRef.a_5.b.k(), likeRef.b);
                                a.g.e.n.k0.m_2 photoPath = (a.g.e.n.k0.m_2) likesCollection.a_5.d.k();
                                a.g.e.n.g_2 photoRef;
                                // When photoPath.i() holds, no photo is fetched for this entry.
                                if (photoPath.i()) {
                                    photoRef = null;
                                } else {
                                    photoRef = new a.g.e.n.g_2(new a.g.e.n.k0.g_2(photoPath), likesCollection.b);
                                }
                                if (photoRef != null) {
                                    // Each photo loads on its own, so photos are added in
                                    // completion order, not query order, and may arrive after the
                                    // list is made visible below.
                                    photoRef.b().a(new a.g.b.c.l.d_2<a.g.e.n.h_2>() {
                                        @Override
                                        public void a(a.g.b.c.l.g_2<a.g.e.n.h_2> task) {
                                            handleTaskError(getClass(), task);
                                            if (task.e() && task.b() != null && task.b().a()) {
                                                Photo photo=task.b().a(Photo.class);
                                                if (photo==null)return;
                                                String category = AppPreferences.getInstance().getAppCategoryId();
                                                // With no app category every photo is shown.
                                                // Otherwise only photos listing that category are
                                                // shown.
                                                boolean show_photo = !TextUtils.isEmpty(category) && !photo.getCategories().contains(category) ? false : true;
                                                if (show_photo) {
                                                    photoAdapter.v.a(photo);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                        } else if (photoAdapter.f == 0) {
                            errorView.e(R.string.no_photos);
                            errorView.d(R.string.msg_no_favorites);
                            recyclerView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                        // The toast is shown only when swipeRefresh.c() holds, and the spinner is
                        // stopped there.
                        if (swipeRefresh.c()) {
                            Toast.makeText(A(), UserLikesFragment.this.a(R.string.updated_photos), Toast.LENGTH_SHORT).show();
                            swipeRefresh.setRefreshing(false);
                        }
                        loading = false;
                        // A batch of 12 or more entries allows another page. For example, 7
                        // entries end paging.
                        hasMore = (resultCount >= 12);
                    }
                });
    }

    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c(true);
        super.b(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String layout = preferences.getString("item_layout", "Grid");
        String sort = y().getString("sort", "latest");
        if (layout.equals("List") || layout.equals("Cards"))
            spanCount = 1;
        else// Grid layout
            spanCount = 2;
        // Registers this fragment with c_2.b(), so onMessage receives posts. n0 undoes it.
        c_2.b().b(this);
    }

    @Override
    public void n0() {
        F = true;
        c_2.b().c(this);
    }

    @l_2
    public void onMessage(Integer action) {
        // Action 1 takes the stored user only if it has the same uid, so an account switch does
        // not change this list. Action 2 reloads from the start.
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

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns false so touches are never consumed and the list keeps scrolling normally.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }
}
