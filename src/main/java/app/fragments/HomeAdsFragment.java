package app.fragments;

import a.g.e.p.o0.g.n_2;

import app.ui.binding.RecyclerContentBinding;
import app.storage.DatabasePaths;
import app.ui.adapter2.BindingListAdapter;
import app.ui.fragment.ActivityAwareFragment;
import app.ui.listener.OnItemClickListener;
import app.ui.util.AppPreferences;
import app.util.PairCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ks.loveimage.R;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.data.data.HomeAd;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the ads from settings in a two-column grid. It uses the cached list when one exists and
 * the database otherwise.
 */
public class HomeAdsFragment extends ActivityAwareFragment implements PairCallback {

    public RecyclerContentBinding binding;

    public BindingListAdapter<HomeAd> adapter;

    @Override
    public View a(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RecyclerContentBinding) c.l.f_2.a(
                inflater, R.layout.fragment_apps, container, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(A(), 2);
        binding.recyclerLayout.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerLayout.recyclerView.setVerticalScrollBarEnabled(true);

        adapter = new BindingListAdapter<>(R.layout.row_apps,
                new ArrayList<>(), (OnItemClickListener<HomeAd>) (view, item) -> {
            if (A() == null) {
                return;
            }
            Context context = A();
            String adUrl = item.getAdUrl();

            // Open the ad link
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(adUrl));
            context.startActivity(i);

            Context analyticsContext = A();
            String contentValues = item.getAdUrl();

            // The "home_ad" analytics event carries the url and is logged only when the ad has
            // one.
            if (contentValues != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", contentValues);
                FirebaseAnalytics.getInstance(analyticsContext).a("home_ad", bundle);
            }
        });
        binding.recyclerLayout.recyclerView.setAdapter(adapter);
        List<HomeAd> homeAdList = AppPreferences.getInstance().getHomeAds();
        // A non-empty cache is shown as-is, with no fetch. The database is queried, by descending
        // priority, only when the cache is empty.
        if (isEmptyCollection((Collection) homeAdList)) {
            n_2.e(binding.f);
            DatabasePaths.getInstance().getHomeAdsQuery().a().a((a.g.b.c.l.d_2<a.g.e.n.z>) (task) -> {
                n_2.c(binding.f);
                launchActivity(HomeAdsFragment.class, task);
                if (task.e() && task.b() != null) {
                    List<HomeAd> homeAds = task.b().a(HomeAd.class);
                    // An empty result is neither cached nor shown, so the next visit queries
                    // again.
                    if (!isEmptyCollection((Collection) homeAds)) {
                        AppPreferences.getInstance().saveHomeAds(homeAds);
                        showAds(homeAds);
                    }
                }
            });
        } else {
            showAds(homeAdList);
        }
        return binding.f;
    }

    /**
     * Orders ads for display: apps not installed first, installed apps after, each group in input
     * order. A Play Store link to this app itself is dropped.
     */
    public final void showAds(List<HomeAd> homeAdList) {
        BindingListAdapter<HomeAd> adapter = this.adapter;
        List<HomeAd> filtered = new ArrayList<>();
        List<HomeAd> installed = new ArrayList<>();
        List<HomeAd> recommended = new ArrayList<>();
        for (HomeAd h : homeAdList) {
            boolean isPlayStore = false;
            boolean isInstalled = false;
            boolean exclude = false;
            String adUrl = h.getAdUrl();
            try {
                URI uri = new URI(adUrl);
                String domain = uri.getHost();
                if (domain != null && domain.startsWith("www.")) {
                    domain = domain.substring(4);
                }
                if (!TextUtils.isEmpty(domain)) {
                    switch (domain) {
                        case "play.google.com": {
                            isPlayStore = true;
                            break;
                        }
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (isPlayStore) {
                Map<String, String> map = new HashMap<>();
                // The package is the "id" query parameter. For example,
                // "...details?id=com.example.app&hl=en" gives "com.example.app".
                String[] ss = adUrl.split("\\?");
                if (ss.length > 1) {
                    String queryChunk = ss[1];
                    String[] moreChunks = queryChunk.split("&");
                    for (String c : moreChunks) {
                        map.put(c.split("=")[0], c.split("=")[1]);
                    }
                }
                String packageName = null;
                if (map.size() > 0) {
                    packageName = map.get("id");
                }
                if (packageName != null && !TextUtils.isEmpty(packageName) && A() != null) {
                    if (packageName.equals("com.ks.loveimage")) {
                        exclude = true;
                    }
                    Context context = A();
                    try {
                        // NameNotFoundException from this lookup is what marks the package as not
                        // installed.
                        context.getPackageManager().getApplicationInfo(packageName, 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                }
            }
            if (!exclude) {
                if (isInstalled) {
                    installed.add(h);
                } else {
                    recommended.add(h);
                }
            }
        }
        filtered.addAll(recommended);
        filtered.addAll(installed);
        adapter.addItems(filtered);
        if (this.adapter.a() == 0) {
            n_2.d(this);
        } else {
            n_2.c(this);
        }
    }

    @Override
    public void onFirstAction() {

    }

    @Override
    public void onSecondAction() {
        // Hides both host options. Does nothing when there is no host activity.
        MainProjectActivity activity = (MainProjectActivity) t();
        if (activity == null) {
            return;
        }
        activity.setSecondaryOptionVisible(false);
        activity.setPrimaryOptionVisible(false);
    }

}
