/*
 * Shows home ads in a two-column grid, taken from the AppPreferences cache or, when that is empty,
 * from the home-ads query ordered by descending priority, with any non-empty result cached.
 * showAds checks Play Store links for whether their package is installed on the device. It drops
 * the ad whose package id is "com.ks.loveimage" and lists not-installed and non-Play ads ahead of
 * installed ones. Tapping an ad opens its URL with an ACTION_VIEW intent and logs a "home_ad"
 * analytics event. As a PairCallback it acts only on the second action, hiding the host's language
 * and time-period controls.
 */
package app.fragments;

import app.ui.adapter.ImageBindingAdapter;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdsFragment extends ActivityAwareFragment implements PairCallback {

    public RecyclerContentBinding binding;

    public BindingListAdapter<HomeAd> adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(
                inflater, R.layout.fragment_apps, container, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerLayout.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerLayout.recyclerView.setVerticalScrollBarEnabled(true);

        adapter = new BindingListAdapter<>(R.layout.row_apps,
                new ArrayList<>(), (OnItemClickListener<HomeAd>) (view, item) -> {
            // A click that arrives without a context does nothing.
            if (getContext() == null) {
                return;
            }
            Context context = getContext();
            String adUrl = item.getAdUrl();

            // Open the ad link
            Intent i = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with the ad URL as data lets the system choose the app that handles that
            // link.
            i.setData(Uri.parse(adUrl));
            context.startActivity(i);

            Context analyticsContext = getContext();
            String loggedUrl = item.getAdUrl();

            // The event is logged only for a non-null URL, which is sent under the key "url".
            if (loggedUrl != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", loggedUrl);
                FirebaseAnalytics.getInstance(analyticsContext).logEvent("home_ad", bundle);
            }
        });
        binding.recyclerLayout.recyclerView.setAdapter(adapter);
        List<HomeAd> homeAdList = AppPreferences.getInstance().getHomeAds();
        // Cached ads are shown with no network request, and only an empty cache triggers the
        // Firestore fetch and its progress indicator.
        if (isEmptyCollection(homeAdList)) {
            ImageBindingAdapter.showProgress(binding.getRoot());
            DatabasePaths.getInstance().getHomeAdsQuery().get().addOnCompleteListener((task) -> {
                ImageBindingAdapter.hideProgress(binding.getRoot());
                handleTaskError(HomeAdsFragment.class, task);
                if (task.isSuccessful() && task.getResult() != null) {
                    List<HomeAd> homeAds = task.getResult().toObjects(HomeAd.class);
                    // An empty or failed result leaves the cache unchanged and never calls
                    // showAds, so the empty state is not switched on this path.
                    if (!isEmptyCollection(homeAds)) {
                        AppPreferences.getInstance().saveHomeAds(homeAds);
                        showAds(homeAds);
                    }
                }
            });
        } else {
            showAds(homeAdList);
        }
        return binding.getRoot();
    }

    public final void showAds(List<HomeAd> homeAdList) {
        List<HomeAd> filtered = new ArrayList<>();
        List<HomeAd> installed = new ArrayList<>();
        List<HomeAd> recommended = new ArrayList<>();
        // Each ad starts out as not Play Store, not installed and kept. Only a Play Store link
        // carrying a non-empty id can change the last two.
        for (HomeAd ad : homeAdList) {
            boolean isPlayStore = false;
            boolean isInstalled = false;
            boolean exclude = false;
            String adUrl = ad.getAdUrl();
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
                // The query string is split by hand: the text after the first "?" is split on "&",
                // and each part at its first "=". For example "...details?id=com.a.b&hl=en" gives
                // id=com.a.b and hl=en, while a parameter without "=" maps to "".
                String[] urlParts = adUrl.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    String[] params = query.split("&");
                    for (String param : params) {
                        String[] pair = param.split("=", 2);
                        map.put(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                }
                String packageName = null;
                if (map.size() > 0) {
                    packageName = map.get("id");
                }
                if (packageName != null && !TextUtils.isEmpty(packageName) && getContext() != null) {
                    // An excluded ad still goes through the install check below but is never added
                    // to either list.
                    if (packageName.equals("com.ks.loveimage")) {
                        exclude = true;
                    }
                    Context context = getContext();
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is not
                        // installed, and that exception is the not-installed signal.
                        context.getPackageManager().getApplicationInfo(packageName, 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                }
            }
            if (!exclude) {
                if (isInstalled) {
                    installed.add(ad);
                } else {
                    recommended.add(ad);
                }
            }
        }
        // Not-installed ads come first, including every non-Play ad, followed by installed apps.
        filtered.addAll(recommended);
        filtered.addAll(installed);
        adapter.addItems(filtered);
        if (this.adapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }

    @Override
    public void onFirstAction() {

    }

    @Override
    public void onSecondAction() {
        MainProjectActivity activity = (MainProjectActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The second action hides the host's language and time-period controls.
        activity.setLanguageVisible(false);
        activity.setTimePeriodVisible(false);
    }

}
