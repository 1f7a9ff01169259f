/*
 * Shows the available languages in a two-column grid so the user can pick one, then reports the
 * pick to the screen that opened it. The list comes from the languages stored in AppPreferences
 * when there are any; otherwise it is fetched once from the database behind a progress indicator.
 * Either source goes through updateLanguages, which fills the adapter. A tap marks the tapped
 * language as the only selected one and logs it to Firebase Analytics. It then posts an
 * EventBusModel with action 11, the full list and the caller's tag, and closes.
 */
package com.ks.wallz.activities;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.binding.AbstractContentBinding;
import app.ui.util.AppPreferences;
import app.ui.adapter2.BindingListAdapter;
import app.ui.base.BaseActivity;
import app.storage.DatabasePaths;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.Language;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AskLanguageActivityNew extends BaseActivity implements View.OnClickListener {

    public AbstractContentBinding binding;
    public BindingListAdapter<Language> languageAdapter;

    /**
     * Copied from the TAG_ACTIVITY extra and sent back in the posted event, so only the screen
     * whose tag matches acts on the result.
     */
    public String activityTag;

    /**
     * Inserts the "all languages" entry at index 0 of the caller's own list when none is present,
     * then copies only active entries into the adapter. For example, [English active, Hindi
     * inactive] becomes [All, English, Hindi] and then the shown [All, English].
     */
    public final void updateLanguages(List<Language> languages) {
        // add the "all languages" entry if it is missing
        boolean isContains = false;
        for (Language l : languages) {
            // Presence is judged by the localized title, not by the id.
            if (l.getTitle().equals(getString(R.string.all_language))) {
                isContains = true;
            }
        }

        if (!isContains) {
            Language language = new Language();
            language.setTitle(getString(R.string.all_language));
            language.setId("0");
            language.setActive(true);
            languages.add(0, language);
        }

        List<Language> l = new ArrayList<>();
        for (Language language : languages) {
            if (language.isActive()) {
                l.add(language);
            }
        }

        // Earlier selected flags survive only for the "MainProjectActivity" caller;
        // CategoryActivity sends "CategoryActivity***", so its list always starts with nothing
        // selected.
        if (!activityTag.equals("MainProjectActivity")) {
            //set all selected false
            for (Language la : l) {
                la.setSelected(false);
            }
        }

        languageAdapter.addItems(l);

        if (languageAdapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_language);

        setupToolbarTitle(getString(R.string.select_language));
        if (getIntent().hasExtra("TAG_ACTIVITY")) {
            activityTag = getIntent().getStringExtra("TAG_ACTIVITY");
        }

        languageAdapter = new BindingListAdapter<>(R.layout.row_ask_language, new ArrayList<>());
        // Single choice: each item is selected exactly when its id equals the tapped one.
        // TextUtils.equals also treats two null ids as equal.
        languageAdapter.toggleListener = (view, data, position) -> {
            Language l = (Language) data;

            for (Language item : languageAdapter.items) {
                boolean selected = TextUtils.equals(l.getId(), item.getId());
                item.setSelected(selected);

                // track the language selection
                if (selected) {
                    String title = item.getTitle();
                    // Skips only the analytics for an untitled item; its selected flag is already
                    // set.
                    if (title == null) {
                        continue;
                    }

                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("language", title);
                    FirebaseAnalytics.getInstance(this)
                            .logEvent(
                                    "language",
                                    analyticsBundle
                            );
                }

            }

            // Action 11 is the value CategoryActivity checks before rebuilding its tabs from this
            // list.
            EventBusModel event = new EventBusModel();
            event.action = 11;
            event.languages = languageAdapter.items;
            event.tagActivity = activityTag;
            EventBus.getDefault().post(event);

            // CategoryActivity subscribes with the default thread mode, so the event is handled
            // during post, before this finish runs.
            finish();
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.content.recyclerView.setLayoutManager(gridLayoutManager);
        binding.content.recyclerView.setAdapter(languageAdapter);


        // Language
        List<Language> languages = AppPreferences.getInstance().getLanguages();

        // The database is queried only when nothing is stored locally.
        if (!isCollectionEmpty(languages)) {
            updateLanguages(languages);
        } else {

            showDefaultProgress();

            DatabasePaths.getInstance().getLanguagesRef().get()
                    .addOnCompleteListener(task -> {
                        dismissProgress();
                        handleTaskError(AskLanguageActivityNew.class, task);

                        if (task.isSuccessful() && task.getResult() != null) {
                            List<Language> fetchedLanguages = task.getResult().toObjects(Language.class);
                            // An empty fetch leaves the adapter and empty state untouched.
                            if (!isCollectionEmpty(fetchedLanguages)) {
                                updateLanguages(fetchedLanguages);
                            }
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts 8 every time this screen stops; CategoryActivity reacts only to 13, so it ignores
        // this.
        EventBus.getDefault().post(8);
    }
}
