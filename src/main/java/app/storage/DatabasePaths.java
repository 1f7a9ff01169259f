/*
 * Builds Firestore references under the top-level "prod" collection. Settings live in the
 * "settings" document (category, language, home_ads and the child-app settings document), images
 * under "media/images", and accounts and reports under the "users" document. getInstance lazily
 * creates one shared object, and every getter builds a fresh reference from
 * FirebaseFirestore.getInstance on each call. buildImagesQuery layers language and category
 * filters taken from AppPreferences onto the images reference.
 */
package app.storage;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import android.text.TextUtils;

import app.ui.util.AppPreferences;
import app.util.CountryUtils;

import com.ks.wallz.data.data.Language;

import java.util.ArrayList;
import java.util.List;

public class DatabasePaths {

    /**
     * Created on the first getInstance call and shared after that.
     */
    public static DatabasePaths instance;

    public CollectionReference getLikedUsersRef(String itemId) {
        // The path is prod/media/images/{itemId}/liked_users.
        return getProdRoot().document("media").collection("images").document(itemId).collection("liked_users");
    }

    public static DatabasePaths getInstance() {
        if (instance == null) {
            instance = new DatabasePaths();
        }
        return instance;
    }

    public CollectionReference getProdRoot() {
        return FirebaseFirestore.getInstance().collection("prod");
    }

    public CollectionReference getCategoriesRef() {
        return getSettingsRef().collection("category");
    }

    public DocumentReference getChildAppsSettingsRef() {
        return getSettingsRef().collection("settings_child_apps").document("loveimage");
    }

    public CollectionReference getHomeAdsRef() {
        return getSettingsRef().collection("home_ads");
    }

    public Query getHomeAdsQuery() {
        // Highest priority comes first.
        return getHomeAdsRef().orderBy("priority", Query.Direction.DESCENDING);
    }

    public CollectionReference getImagesRef() {
        return getProdRoot().document("media").collection("images");
    }

    public CollectionReference getReportsRef() {
        return getProdRoot().document("users").collection("reports");
    }

    public DocumentReference getSettingsRef() {
        return getProdRoot().document("settings");
    }

    /**
     * Images query narrowed to any of the selected languages except id "0", and optionally by the
     * stored app category. With neither, it is the plain images reference.
     */
    public Query buildImagesQuery(boolean shouldFilterByCategory) {
        CountryUtils.getCountryCode();
        Query query = getImagesRef();
        List<Language> languages = AppPreferences.getInstance().getLanguages();
        List<String> languageIds = new ArrayList<>();
        if (languages != null) {
            for (Language language : AppPreferences.getInstance().filterSelected(languages)) {
                if (!language.getId().equals("0")) {
                    languageIds.add(language.getId());
                }
            }
        }
        if (!languageIds.isEmpty()) {
            // For example, selected languages with ids "0", "en" and "hi" give whereIn("language",
            // ["en", "hi"]).
            query = query.whereIn("language", languageIds);
        }
        if (shouldFilterByCategory) {
            String appCategoryId = AppPreferences.getInstance().getAppCategoryId();
            if (appCategoryId != null && !TextUtils.isEmpty(appCategoryId)) {
                // Matches only images whose "categories" array contains the stored category id.
                query = query.whereArrayContains("categories", appCategoryId);
            }
        }
        return query;
    }

    public CollectionReference getAccountsRef() {
        return getProdRoot().document("users").collection("accounts");
    }

    public CollectionReference getLanguagesRef() {
        return getSettingsRef().collection("language");
    }
}
