/*
 * Edits a custom API key and secret kept in the default SharedPreferences. onCreate loads both
 * saved values into the fields, with missing keys showing as empty text. Save writes the trimmed
 * text of both fields in a single edit, applies it, shows a toast and finishes. Close finishes
 * without writing, so edits that were not saved are discarded.
 */
package com.ks.wallz.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import app.ui.base.BaseActivity;

import butterknife.ButterKnife;

import com.ks.loveimage.R;

/**
 * Keeps an API key and secret in the default preferences ("custom_api_key",
 * "custom_api_secret") and shows the saved ones when it opens. Close leaves without saving.
 */
public class CustomApiKeyProjectActivity extends BaseActivity {

    public ImageButton mCloseButton;
    public Button mSaveButton;
    public EditText mApiKeyEditText;
    public EditText mApiSecretEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_api_key);
        ButterKnife.bind(this);

        // This same preferences object is captured by the save listener below, so both read and
        // write go to the default file.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mApiKeyEditText.setText(preferences.getString("custom_api_key", ""));
        mApiSecretEditText.setText(preferences.getString("custom_api_secret", ""));

        mCloseButton.setOnClickListener(v -> finish());
        mSaveButton.setOnClickListener(v -> {
            // Both values go in one edit, so they are committed together. apply writes
            // asynchronously, and finish follows right away.
            preferences.edit()
                    .putString("custom_api_key", getTrimmedText(mApiKeyEditText))
                    .putString("custom_api_secret", getTrimmedText(mApiSecretEditText))
                    .apply();
            showToast(getString(R.string.api_key_saved));
            finish();
        });
    }
}
