/*
 * Checks the images query DatabasePaths builds, against the Firestore stub read from
 * stubs/data/firestore.json. The test first loads settings and languages as the main screen does,
 * then writes its own photos and reads them back twelve to a page. await idles the main looper
 * only once, so a task still pending then fails its isSuccessful assertion.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.data.handlers.DataResultHandlers;
import app.ui.util.AppPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.ModelSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DatabasePathsTest {

    @Before
    public void startStore() {
        // Set before any store use in the test, so reads come from the stub file.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        FirebaseFirestore.getInstance().terminate();
    }

    private static <T> T await(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    /**
     * Writes only the fields the query filters and orders on; set replaces any document with the
     * same id.
     */
    private static void putPhoto(String id, String language, String category, long createdAt) {
        Map<String, Object> photo = new HashMap<>();
        photo.put("id", id);
        photo.put("language", language);
        photo.put("categories", Arrays.asList(category));
        photo.put("created_at", createdAt);
        photo.put("total_actions", 0);
        await(DatabasePaths.getInstance().getImagesRef().document(id).set(photo));
    }

    @Test
    public void imagesQueryGivesTheSelectedLanguageNewestFirstTwelveToAPage() {
        // settings and languages as the main screen loads them
        ModelSettings settings = await(DatabasePaths.getInstance().getSettingsRef().get()).toObject(ModelSettings.class);
        AppPreferences.getInstance().saveSettings(settings);
        DatabasePaths.getInstance().getLanguagesRef().get().addOnCompleteListener(DataResultHandlers::loadLanguageNames);
        shadowOf(Looper.getMainLooper()).idle();
        List<Language> languages = AppPreferences.getInstance().getLanguages();
        // The expected en ids below hold because the stub's first language is en.
        languages.get(0).setSelected(true);
        AppPreferences.getInstance().saveLanguages(languages);

        // The app's category id from the saved settings; photos must carry it to match the query.
        String category = AppPreferences.getInstance().getAppCategoryId();
        // Seventeen en photos, created_at 1000 to 1016, so en16 is the newest.
        for (int i = 0; i < 17; i++) putPhoto("en" + i, "en", category, 1000 + i);
        // hi0 is newer but left out while only en is selected; other0 is newest of all but left
        // out by its category.
        putPhoto("hi0", "hi", category, 5000);
        putPhoto("other0", "en", "other", 6000);

        Query query = DatabasePaths.getInstance().buildImagesQuery(true)
                .orderBy("created_at", Query.Direction.DESCENDING).limit(12);
        List<DocumentSnapshot> page1 = await(query.get()).getDocuments();
        // The last document of page 1 is the cursor, so page 2 starts right after en5.
        List<DocumentSnapshot> page2 = await(query.startAfter(page1.get(page1.size() - 1)).get()).getDocuments();

        List<String> ids = new ArrayList<>();
        for (DocumentSnapshot d : page1) ids.add(d.getReference().getId());
        for (DocumentSnapshot d : page2) ids.add(d.getReference().getId());
        assertEquals(12, page1.size());
        assertEquals(Arrays.asList("en16", "en15", "en14", "en13", "en12", "en11", "en10", "en9", "en8",
                "en7", "en6", "en5", "en4", "en3", "en2", "en1", "en0"), ids);

        // with a second language selected, photos in either language
        Language hindi = new Language();
        hindi.setId("hi");
        hindi.setSelected(true);
        languages.add(hindi);
        AppPreferences.getInstance().saveLanguages(languages);
        // No limit here: 17 en photos plus hi0 make 18, while other0 is still left out by its
        // category.
        assertEquals(18, await(DatabasePaths.getInstance().buildImagesQuery(true).get()).size());
    }
}
