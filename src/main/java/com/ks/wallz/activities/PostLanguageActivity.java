/*
 * Creates or edits a language document. An optional serialized "LANGUAGE" extra fills the bound
 * form, and changing the country picker writes the lowercased country code into the bound
 * language. saveLanguage creates a document with a generated id when the language has no id, and
 * otherwise merges into the existing one.
 */
package com.ks.wallz.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.DocumentReference;
import app.ui.binding.EditLanguageBindingBase;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Language;

public class PostLanguageActivity extends BaseActivity {

    public EditLanguageBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_language);

        // Turns off the country picker's automatic country detection.
        binding.countryPicker.setAutoDetectedCountry(false);
        Language language = new Language();
        // Without the extra, a fresh Language with no id is bound, so saving creates a new
        // document.
        if (getIntent().hasExtra("LANGUAGE")) {
            language = (Language) getIntent().getSerializableExtra("LANGUAGE");
            showSelectedCountry(language);
        }

        binding.setLanguage(language);
        binding.btnSave.setOnClickListener(v -> saveLanguage());
        binding.countryPicker.setOnCountryChangeListener(() -> {
            // Stores the picker's name code in lower case, for example "IN" becomes "in".
            binding.mLanguage.setCountry(binding.countryPicker.getSelectedCountryNameCode().toLowerCase());
            showSelectedCountry(binding.mLanguage);
        });
    }

    public void saveLanguage() {
        final Language language = this.binding.mLanguage;
        // An empty title makes the save do nothing, with no message.
        if (isEmptyText(language.getTitle()))
            return;

        // A ticked checkbox saves the language with no country.
        if (binding.checkBox.isChecked())
            language.setCountry(null);
        else
            language.setCountry(this.binding.countryPicker.getSelectedCountryNameCode().toLowerCase());

        OnCompleteListener listener = task -> {
            dismissProgress();
            handleTaskError(PostLanguageActivity.class, task);
            if (task.isSuccessful()) {
                // Only after a successful write does it call AppUtils.subscribe with
                // "language_version", show the posted message and close.
                AppUtils.subscribe("language_version");
                new SnackbarBuilder(this).show(getString(R.string.msg_posted));
                finish();
            }
        };

        showDefaultProgress();
        // A new language's generated id is copied into it before set, so the stored document
        // includes its own id.
        if (isEmptyText(language.getId())) {
            DocumentReference ref = DatabasePaths.getInstance().getLanguagesRef().document();
            language.setId(ref.getId());
            ref.set(language).addOnCompleteListener(listener);
        } else {
            DatabasePaths.getInstance().getLanguagesRef().document(language.getId()).set(language, SetOptions.merge()).addOnCompleteListener(listener);
        }
    }

    public final void showSelectedCountry(final Language language) {
        binding.tvCountry.setText(getString(R.string.selected_country) + " : " + language.getCountry());
    }
}
