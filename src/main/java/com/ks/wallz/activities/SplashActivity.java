package com.ks.wallz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.util.AppPreferences;

import com.ks.wallz.fragments.AskFavCategoryActivity;

/**
 * The launcher. It notes the install time (once) and counts the app's starts, which the rating
 * prompt and the interstitials read, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = AppPreferences.getInstance().prefs;
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("INSTALL_TIME")) {
            editor.putLong("INSTALL_TIME", System.currentTimeMillis());
        }
        editor.putInt("APP_OPEN_COUNT", prefs.getInt("APP_OPEN_COUNT", 0) + 1);
        editor.apply();

        startActivity(new Intent(this, MainProjectActivity.class));
        // First run: the favourite categories are asked for over the main screen until some are
        // saved.
        if (AppPreferences.getInstance().getFavoriteCategories() == null) {
            startActivity(new Intent(this, AskFavCategoryActivity.class));
        }
        finish();
    }
}
