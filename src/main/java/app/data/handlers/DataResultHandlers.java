package app.data.handlers;

import a.g.b.c.l.g_2;
import a.g.e.n.z;

import app.ui.util.AppPreferences;

import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.HomeAd;
import com.ks.wallz.data.data.Language;

import java.util.List;

/**
 * Each handler saves the parsed list only when e() is true and b() is non-null. In every other
 * case it logs a() and saves nothing.
 */
public class DataResultHandlers {

    public static void loadLanguageNames(g_2<z> task) {
        List<Language> languages = null;
        if (task.e() && task.b() != null) {
            languages = task.b().a(Language.class);
            AppPreferences.getInstance().saveLanguages(languages);
        } else {
            App.instance.logException(task.a(), DataResultHandlers.class, true);
        }
    }

    public static void loadHomeAds(g_2<z> task) {
        List<HomeAd> ads = null;
        if (task.e() && task.b() != null) {
            ads = task.b().a(HomeAd.class);
            AppPreferences.getInstance().saveHomeAds(ads);
        } else {
            App.instance.logException(task.a(), DataResultHandlers.class, true);
        }
    }

    /**
     * Parses the same Language type as loadLanguageNames but stores it in the admin languages
     * slot.
     */
    public static void loadLanguages(g_2<z> task) {
        List<Language> languages = null;
        if (task.e() && task.b() != null) {
            languages = task.b().a(Language.class);
            AppPreferences.getInstance().saveAdminLanguages(languages);
        } else {
            App.instance.logException(task.a(), DataResultHandlers.class, true);
        }
    }

    public static void loadCategories(g_2<z> task) {
        List<Category> categories = null;
        if (task.e() && task.b() != null) {
            categories = task.b().a(Category.class);
            AppPreferences.getInstance().saveCategories(categories);
        } else {
            App.instance.logException(task.a(), DataResultHandlers.class, true);
        }
    }

}
