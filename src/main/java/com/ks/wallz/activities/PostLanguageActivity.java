package com.ks.wallz.activities;

import a.g.b.c.l.d_2;
import a.g.e.n.b0;
import a.g.e.n.g_2;
import app.ui.binding.EditLanguageBindingBase;
import app.storage.DatabasePaths;
import app.ui.BaseActivity;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Language;

/**
 * Creates a new Language, or edits the one passed as the "LANGUAGE" serializable extra.
 */
public class PostLanguageActivity extends BaseActivity {

    public EditLanguageBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_language);

        binding.countryPicker.setAutoDetectedCountry(false);
        Language language = new Language();
        if (getIntent().hasExtra("LANGUAGE")) {
            language = (Language) getIntent().getSerializableExtra("LANGUAGE");
            showSelectedCountry(language);
        }

        binding.setLanguage(language);
        binding.btnSave.setOnClickListener(v -> saveLanguage());
        binding.countryPicker.setOnCountryChangeListener(() -> {
            // Country codes are stored lowercase, e.g. "US" → "us".
            binding.language.setCountry(binding.countryPicker.getSelectedCountryNameCode().toLowerCase());
            showSelectedCountry(binding.language);
        });
    }

    public void saveLanguage() {
        final Language language = this.binding.language;
        // An empty title saves nothing and shows no message.
        if (isEmptyText(language.getTitle()))
            return;

        // A checked box stores the language with no country (null).
        if (binding.checkBox.isChecked())
            language.setCountry(null);
        else
            language.setCountry(this.binding.countryPicker.getSelectedCountryNameCode().toLowerCase());

        d_2 listener = task -> {
            dismissProgress();
            handleTaskError(PostLanguageActivity.class, task);
            if (task.e()) {
                AppUtils.subscribe("language_version");
                new SnackbarBuilder(this).show(getString(R.string.msg_posted));
                finish();
            }
        };

        showDefaultProgress();
        // A new language takes its id from a fresh reference before the write, so the stored
        // object carries its own id.
        if (isEmptyText(language.getId())) {
            g_2 ref = DatabasePaths.getInstance().getLanguagesRef().b();
            language.setId(ref.c());
            ref.a(language).a(listener);
        } else {
            DatabasePaths.getInstance().getLanguagesRef().b(language.getId()).a(language, b0.d).a(listener);
        }
    }

    public final void showSelectedCountry(final Language language) {
        // A language without a country shows "null" after the label.
        binding.tvCountry.setText(getString(R.string.selected_country) + " : " + language.getCountry());
    }
}
