/*
 * Hosts a PreferenceFragment built from R.xml.preferences. The fragment shows the size of Glide's
 * photo cache in whole megabytes and clears the cache through ClearCacheTask on click. While the
 * fragment exists it listens to the shared preferences, and a change to the theme or to
 * item_layout relaunches the app. The static size helpers walk the cache folder recursively.
 */
package com.ks.wallz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import app.ui.base.BaseActivity;
import app.ui.callbacks.ClearCacheTask;

import com.bumptech.glide.Glide;
import com.ks.loveimage.R;
import com.ks.wallz.App;

import java.io.File;

/**
 * The settings screen: theme, list layout, download quality, the image cache and the custom API
 * key, from R.xml.preferences.
 */
public class SettingsProjectActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupToolbarTitle(getString(R.string.settings));
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    /**
     * Size of the file, or of the folder and everything in it, in whole megabytes.
     */
    public static long folderSizeInMb(File folder) {
        // Integer division rounds down: 1.9 MB of files shows as 1, and anything under 1048576
        // bytes shows as 0.
        return folderSize(folder) / (1024 * 1024);
    }

    /**
     * Byte length of a file, or the recursive sum for a folder; a null or missing path gives 0.
     */
    public static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when a folder can't be listed, and such a folder counts as empty.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        public Preference clearCachePref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            clearCachePref = findPreference(getString(R.string.key_clear_cache));
            // The size is read once, when the fragment is created, not after each clear.
            clearCachePref.setSummary(getString(R.string.cache_size) + ": "
                    + folderSizeInMb(Glide.getPhotoCacheDir(App.instance)) + " MB");
            clearCachePref.setOnPreferenceClickListener(preference -> {
                new ClearCacheTask(this).execute();
                return true;
            });
            // Registered here and unregistered in onDestroy, so the listener lives exactly as long
            // as the fragment.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * The theme and the list layout are read when a screen is built, so the app is started
         * again from its launcher, in a new task, for them to show.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            if (getString(R.string.key_theme).equals(key) || "item_layout".equals(key)) {
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                // CLEAR_TASK removes the existing activities, this one too, so every screen is
                // rebuilt with the new value.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }
}
