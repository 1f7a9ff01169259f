/*
 * Persists app state in one private SharedPreferences file, "App_Pref", reached through a lazily
 * created shared instance. Lists and model objects are stored as Gson JSON strings under fixed
 * keys and parsed back on each read, while counters use plain int entries. Each save builds its
 * own editor and calls apply, so the write is queued in the background but reads through the same
 * prefs see it at once. saveUser reads the stored settings to set admin flags, so settings saved
 * earlier decide those flags. Both settings savers also stamp the current time under a key of
 * their own.
 */
package app.ui.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.HomeAd;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.ModelChildSettings;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPreferences {
    public static AppPreferences instance;

    /**
     * Synchronized so concurrent first calls build only one instance; App.instance must already be
     * set, as its context opens the preferences file.
     */
    public static synchronized AppPreferences getInstance() {
        if(instance == null) {
            instance = new AppPreferences(App.instance);
        }
        return instance;
    }

    /**
     * A missing counter reads as 0, so the first call stores 1 and each later call adds one to the
     * stored value.
     */
    public static void incrementUserActionCount() {
        AppPreferences appPreferences = getInstance();
        int count = appPreferences.prefs.getInt("USER_ACTION_COUNT", 0) + 1; //increase by one
        SharedPreferences.Editor editor = appPreferences.prefs.edit();
        editor.putInt("USER_ACTION_COUNT", count);
        editor.apply();
    }

    /**
     * Backing store shared by every getter and saver, opened once in the constructor.
     */
    public SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("App_Pref", Context.MODE_PRIVATE);
    }

    public void putInt(String name, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    /**
     * The whole list is written as one JSON array under CATEGORY, replacing any earlier list;
     * getCategories parses it back.
     */
    public void saveCategories(List<Category> category) {
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(category);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CATEGORY", convertedString);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored, since the empty-string default skips parsing; otherwise
     * Gson rebuilds the object from the JSON written by saveChildSettings.
     */
    public ModelChildSettings getChildSettings() {
        String settings = prefs.getString("SETTINGS_CHILD", "");
        ModelChildSettings childSettings = null;
        if (!TextUtils.isEmpty(settings)) {
            Gson jsonConverter = new Gson();
            childSettings = jsonConverter.fromJson(settings, ModelChildSettings.class);
        }
        return childSettings;
    }

    /**
     * Unlike the other list getters, this returns null rather than an empty list when the key was
     * never written, so callers must check for null.
     */
    public List<String> getFavoriteCategories() {
        List<String> list = null;
        if (prefs.contains("FAV_CATEGORY")) {
            String setting = prefs.getString("FAV_CATEGORY", "");
            Gson jsonConverter = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // List of String and not a raw list.
            list = jsonConverter.fromJson(setting, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }

    /**
     * Starts from an empty list so an absent key yields no ads; a stored list replaces it.
     */
    public List<HomeAd> getHomeAds() {
        List<HomeAd> list = new ArrayList<>();
        if (prefs.contains("HOME_ADS")) {
            String setting = prefs.getString("HOME_ADS", "");
            Gson jsonConverter = new Gson();
            list = jsonConverter.fromJson(setting, new TypeToken<List<HomeAd>>() {
            }.getType());
        }
        return list;
    }

    public void saveAdminLanguages(List<Language> languages) {
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(languages);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LANGUAGE_ADMIN", convertedString);
        editor.apply();
    }

    /**
     * Reads the list under LANGUAGE, kept apart from the admin list under LANGUAGE_ADMIN; an
     * absent key gives an empty list.
     */
    public List<Language> getLanguages() {
        List<Language> list = new ArrayList<>();
        if (prefs.contains("LANGUAGE")) {
            String settings = prefs.getString("LANGUAGE", "");
            Gson jsonConverter = new Gson();
            list = jsonConverter.fromJson(settings, new TypeToken<List<Language>>() {
            }.getType());
        }
        return list;
    }

    /**
     * Same pattern as getChildSettings: null when nothing is stored, otherwise the JSON written by
     * saveSettings.
     */
    public ModelSettings getSettings() {
        String settings = prefs.getString("SETTINGS", "");
        ModelSettings appSettings = null;
        if (!TextUtils.isEmpty(settings)) {
            Gson jsonConverter = new Gson();
            appSettings = jsonConverter.fromJson(settings, ModelSettings.class);
        }
        return appSettings;
    }

    /**
     * Returns the user as last stored by saveUser, with the admin flags computed at that time, or
     * null when none is stored.
     */
    public User getUser() {
        String data = prefs.getString("USER_DATA", "");
        User user = null;
        if (!TextUtils.isEmpty(data)) {
            Gson jsonConverter = new Gson();
            user = jsonConverter.fromJson(data, User.class);
        }
        return user;
    }

    /**
     * Missing keys read as 0, the same default incrementUserActionCount starts from.
     */
    public int getInt(String name) {
        return prefs.getInt(name, 0);
    }

    public void saveFavoriteCategories(List<String> category) {
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(category);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FAV_CATEGORY", convertedString);
        editor.apply();
    }

    /**
     * Returns null when no settings are stored, when they carry no app-category map, or when the
     * map lacks the fixed package key; otherwise the id mapped to that key.
     */
    public String getAppCategoryId() {
        String id = null;
        if (getSettings() != null) {
            HashMap<String, String> category = getSettings().getApps_category();
            if (category != null && category.containsKey("com.ks.loveimage")) {
                id = category.get("com.ks.loveimage");
            }
        }
        return id;
    }

    public List<Category> getCategories() {
        List<Category> list = new ArrayList<>();
        if (prefs.contains("CATEGORY")) {
            String settings = prefs.getString("CATEGORY", "");
            Gson jsonConverter = new Gson();
            list = jsonConverter.fromJson(settings, new TypeToken<List<Category>>() {
            }.getType());
        }
        return list;
    }

    public List<Language> getAdminLanguages() {
        List<Language> list = new ArrayList<>();
        if (prefs.contains("LANGUAGE_ADMIN")) {
            String settings = prefs.getString("LANGUAGE_ADMIN", "");
            Gson jsonConverter = new Gson();
            list = jsonConverter.fromJson(settings, new TypeToken<List<Language>>() {
            }.getType());
        }
        return list;
    }

    public void saveHomeAds(List<HomeAd> ads) {
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(ads);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("HOME_ADS", convertedString);
        editor.apply();
    }

    public void saveLanguages(List<Language> languages) {
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(languages);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LANGUAGE", convertedString);
        editor.apply();
    }

    /**
     * Builds a new list holding only the selected entries in input order; the input list is left
     * unchanged, and a null list throws in the loop.
     */
    public List<Language> filterSelected(List<Language> languages) {
        List<Language> list = new ArrayList<>();
        for (Language language : languages) {
            if (language.isSelected()) {
                list.add(language);
            }
        }
        return list;
    }

    /**
     * Admin flags are recomputed from the stored settings before serializing: admin when the email
     * is in getAdmins, parent admin when it is in getAdmins_parent. Each flag is touched only when
     * its list exists, so without stored settings the user's own flags are saved as they are.
     */
    public void saveUser(User user) {
        //check if admin before saving
        if (user != null && user.getEmail() != null) {
            ModelSettings settings = getInstance().getSettings();
            if (settings != null && settings.getAdmins() != null) {
                boolean isAdmin = settings.getAdmins().contains(user.getEmail());
                user.setAdmin(isAdmin);
            }
            if (settings != null && settings.getAdmins_parent() != null) {
                boolean isAdmin = settings.getAdmins_parent().contains(user.getEmail());
                user.setParent_admin(isAdmin);
            }
        }
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(user);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("USER_DATA", convertedString);
        editor.apply();
    }

    /**
     * The call time goes under LAST_SETTING_API_CALL_TIME in its own apply before the settings
     * JSON is written, so timestamp and settings are two separate edits.
     */
    public void saveSettings(ModelSettings setting) {
        long curr_setting_call = System.currentTimeMillis();
        SharedPreferences.Editor timeEditor = prefs.edit();
        timeEditor.putLong("LAST_SETTING_API_CALL_TIME", curr_setting_call);
        timeEditor.apply();
        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(setting);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SETTINGS", convertedString);
        editor.apply();
    }

    /**
     * Mirrors saveSettings with the child keys, so parent and child settings keep independent
     * timestamps.
     */
    public void saveChildSettings(ModelChildSettings setting) {
        long curr_setting_call = System.currentTimeMillis();
        SharedPreferences.Editor timeEditor = prefs.edit();
        timeEditor.putLong("LAST_SETTING_API_CALL_TIME_CHILD", curr_setting_call);
        timeEditor.apply();

        Gson jsonConverter = new Gson();
        String convertedString = jsonConverter.toJson(setting);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SETTINGS_CHILD", convertedString);
        editor.apply();
    }
}
