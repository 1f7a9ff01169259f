package app.storage;

import a.g.e.n.b_2;
import a.g.e.n.g_2;
import a.g.e.n.m_2;
import a.g.e.n.x;

import android.text.TextUtils;

import app.ui.util.AppPreferences;
import app.util.CountryUtils;

import com.ks.wallz.data.data.Language;

import java.util.List;

/**
 * Every path here hangs under the "prod" root. Moving the data only needs changes in these
 * methods.
 */
public class DatabasePaths {

    public static DatabasePaths instance;

    public b_2 getLikedUsersRef(String itemId) {
        return getProdRoot().b("media").a("images").b(itemId).a("liked_users");
    }

    /**
     * Lazy singleton with no synchronization. The first call creates the instance.
     */
    public static DatabasePaths getInstance() {
        if (instance == null) {
            instance = new DatabasePaths();
        }
        return instance;
    }

    public b_2 getProdRoot() {
        return m_2.c().a("prod");
    }

    public b_2 getCategoriesRef() {
        return getSettingsRef().a("category");
    }

    public g_2 getChildAppsSettingsRef() {
        return getSettingsRef().a("settings_child_apps").b("loveimage");
    }

    public b_2 getHomeAdsRef() {
        return getSettingsRef().a("home_ads");
    }

    public x getHomeAdsQuery() {
        return getHomeAdsRef().a("priority", x.a_2.DESCENDING);
    }

    public b_2 getImagesRef() {
        return getProdRoot().b("media").a("images");
    }

    public b_2 getReportsRef() {
        return getProdRoot().b("users").a("reports");
    }

    public g_2 getSettingsRef() {
        return getProdRoot().b("settings");
    }

    /**
     * Images query narrowed by each selected language except id "0", and optionally by the stored
     * app category. With neither, it is the plain images reference.
     */
    public x buildImagesQuery(boolean shouldFilterByCategory) {
        CountryUtils.getCountryCode();
        x query = getImagesRef();
        List<Language> languages = AppPreferences.getInstance().getLanguages();
        if (languages != null) {
            for (Language language : AppPreferences.getInstance().filterSelected(languages)) {
                // Selecting id "0" adds no language filter.
                if (!language.getId().equals("0")) {
                    query = query.b("language", language.getId());
                }
            }
        }
        if (shouldFilterByCategory) {
            String appCategoryId = AppPreferences.getInstance().getAppCategoryId();
            // A blank category id means no category filter is applied.
            if (appCategoryId != null && !TextUtils.isEmpty(appCategoryId)) {
                query = query.a("categories", appCategoryId);
            }
        }
        return query;
    }

    public b_2 getAccountsRef() {
        return getProdRoot().b("users").a("accounts");
    }

    public b_2 getLanguagesRef() {
        return getSettingsRef().a("language");
    }
}
