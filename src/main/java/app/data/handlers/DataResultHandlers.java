/*
 * Callbacks for Firestore query tasks: each converts the snapshot's documents into model objects
 * with toObjects and passes the list to one setter on the shared AppPreferences singleton. The
 * handlers share no state with each other beyond that singleton, so they can complete in any
 * order, and a failure in one leaves the lists stored by the others untouched.
 */
package app.data.handlers;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import app.ui.util.AppPreferences;

import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.HomeAd;
import com.ks.wallz.data.data.Language;

import java.util.List;

/**
 * Each handler saves the parsed list only when isSuccessful() is true and getResult() is non-null. In every other
 * case it logs getException() and saves nothing.
 */
public class DataResultHandlers {

    /**
     * Stores through saveLanguages, while loadLanguages parses the same Language type but stores
     * through saveAdminLanguages, so the two lists are kept apart.
     */
    public static void loadLanguageNames(Task<QuerySnapshot> task) {
        List<Language> languages = null;
        if (task.isSuccessful() && task.getResult() != null) {
            // toObjects maps each document to a Language by field name; an empty result saves an
            // empty list rather than nothing.
            languages = task.getResult().toObjects(Language.class);
            AppPreferences.getInstance().saveLanguages(languages);
        } else {
            App.instance.logException(task.getException(), DataResultHandlers.class, true);
        }
    }

    public static void loadHomeAds(Task<QuerySnapshot> task) {
        List<HomeAd> ads = null;
        if (task.isSuccessful() && task.getResult() != null) {
            ads = task.getResult().toObjects(HomeAd.class);
            AppPreferences.getInstance().saveHomeAds(ads);
        } else {
            App.instance.logException(task.getException(), DataResultHandlers.class, true);
        }
    }

    public static void loadLanguages(Task<QuerySnapshot> task) {
        List<Language> languages = null;
        if (task.isSuccessful() && task.getResult() != null) {
            languages = task.getResult().toObjects(Language.class);
            AppPreferences.getInstance().saveAdminLanguages(languages);
        } else {
            App.instance.logException(task.getException(), DataResultHandlers.class, true);
        }
    }

    public static void loadCategories(Task<QuerySnapshot> task) {
        List<Category> categories = null;
        if (task.isSuccessful() && task.getResult() != null) {
            categories = task.getResult().toObjects(Category.class);
            AppPreferences.getInstance().saveCategories(categories);
        } else {
            App.instance.logException(task.getException(), DataResultHandlers.class, true);
        }
    }

}
