/*
 * Clears Glide's disk cache off the main thread. Afterwards it refreshes the settings fragment's
 * cache-size summary and shows a confirmation toast.
 */
package app.ui.callbacks;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.SettingsProjectActivity;

public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    public final SettingsProjectActivity.SettingsFragment settingsFragment;


    public ClearCacheTask(SettingsProjectActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Void doInBackground(Void... args) {
        // Glide requires clearDiskCache to run on a background thread, which is why it sits in
        // doInBackground.
        Glide.get(App.instance).clearDiskCache();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // The size is measured again from the photo cache folder after clearing, so the summary
        // shows what actually remains.
        settingsFragment.clearCachePref.setSummary(settingsFragment.getString(R.string.cache_size) + ": "
                + SettingsProjectActivity.folderSizeInMb(Glide.getPhotoCacheDir(App.instance)) + " MB");

        Toast.makeText(App.instance, settingsFragment.getString(R.string.message_cache_cleared), Toast.LENGTH_SHORT).show();
    }
}
