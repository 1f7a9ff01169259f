/*
 * Runs once per launch and then finishes. It first does the preference bookkeeping. Then it either
 * calls openMain at once or, when no settings are stored, makes a single settings read whose
 * completion calls openMain whether or not the read succeeded.
 */
package com.ks.wallz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.DatabasePaths;
import app.ui.util.AppPreferences;

import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.fragments.AskFavCategoryActivity;

/**
 * The launcher. It notes the install time (once) and counts the app's starts, which the rating
 * prompt and the interstitials read. With no settings stored (first start, after a logout) it
 * fetches and stores them first, so the feed's first query knows the app's category; then it opens
 * the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = AppPreferences.getInstance().prefs;
        SharedPreferences.Editor editor = prefs.edit();
        // Written on the first start only; later starts keep the stored time.
        if (!prefs.contains("INSTALL_TIME")) {
            editor.putLong("INSTALL_TIME", System.currentTimeMillis());
        }
        editor.putInt("APP_OPEN_COUNT", prefs.getInt("APP_OPEN_COUNT", 0) + 1);
        editor.apply();

        if (AppPreferences.getInstance().getSettings() != null) {
            openMain();
            return;
        }
        DatabasePaths.getInstance().getSettingsRef().get().addOnCompleteListener(task -> {
            // A failed or empty read saves nothing and still opens the main screen, with no
            // settings stored.
            if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                AppPreferences.getInstance().saveSettings(task.getResult().toObject(ModelSettings.class));
            }
            openMain();
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainProjectActivity.class));
        // First run: the favourite categories are asked for over the main screen until some are
        // saved.
        if (AppPreferences.getInstance().getFavoriteCategories() == null) {
            startActivity(new Intent(this, AskFavCategoryActivity.class));
        }
        // Finishing takes the splash out of the back stack, so Back does not return to it.
        finish();
    }
}
