/*
 * Robolectric tests of the admin screens reached from the main drawer (categories, languages, home
 * ads and reports) and of the checks that stop incomplete forms being saved. Each test signs in
 * and launches the main screen through PostImageActivityTest's helpers, selects a drawer item, and
 * follows each started intent into a real activity with next(). Every save or delete is checked
 * twice: in the Firestore document and in a counter on the settings document (category_version,
 * language_version, home_ads_version), which each change raises by one from zero. find() scrolls a
 * RecyclerView step by step, because only rows on screen are its children.
 */
package com.ks.wallz.activities;

import static com.ks.wallz.activities.PostImageActivityTest.await;
import static com.ks.wallz.activities.PostImageActivityTest.hasText;
import static com.ks.wallz.activities.PostImageActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.CategoriesFragment;
import app.fragments.HomeAdsFragment;
import app.fragments.HomePhotosParentFragment;
import app.fragments.LanguageAdminFragment;
import app.storage.DatabasePaths;
import app.ui.binding.CategoryEditBinding;
import app.ui.binding.EditLanguageBinding;
import app.ui.binding.HomeAdEditBinding;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.HomeAd;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.ReportModel;
import com.ks.wallz.data.data.Urls;
import com.ks.wallz.data.data.User;
import com.ks.wallz.fragments.HomeAdsAdminActivity;
import com.ks.wallz.fragments.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The admin screens of the drawer: categories (J34), languages (J35), home ads (J36), reports (J37). */
@RunWith(RobolectricTestRunner.class)
public class AdminScreensTest {

    @Before
    public void start() {
        // Set before the old instance is terminated, this property names the JSON file the next
        // Firestore instance starts from. The tests expect that content to hold a Love category
        // and an English language, six categories and one language in all, and no home ads.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        FirebaseFirestore.getInstance().terminate();
        FirebaseAuth.getInstance().signOut();
        // Clearing the singleton drops the stored user and cached settings of the previous test.
        AppPreferences.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainProjectActivity main(String email) {
        // Sign-in runs before launch, so the main screen is built for the signed-in account.
        signIn(email);
        return PostImageActivityTest.launch();
    }

    /** Opens the drawer item and returns the screen it starts, if it starts one. */
    private static <T extends Activity> T open(MainProjectActivity main, long item, Class<T> screen) {
        // Passing true fires the drawer listener. Items that only swap a fragment inside the main
        // screen pass a null screen; otherwise the started intent is built into a real activity.
        main.drawer.setSelection(item, true);
        idle();
        if (screen == null) return null;
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong screen fail with a clear mismatch instead of
        // a cast error.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static long version(String field) {
        // await waits for the settings read to complete before the numeric field is read from it.
        return await(DatabasePaths.getInstance().getSettingsRef().get()).getLong(field);
    }

    /** The row showing the text, scrolling the list from its top down to it; null if none does. */
    private static View find(RecyclerView list, String text) {
        // Scrolls to the top first, then takes up to 20 steps of half the list's height, checking
        // the attached rows at each step. For a 1000 px list that is 500 px a step, about 10000 px
        // in all, before it gives up with null. Math.max keeps each step at least 1 px when the
        // height is 0.
        list.scrollBy(0, -100000);
        idle();
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            idle();
        }
        return null;
    }

    private static View row(RecyclerView list, String text) {
        View row = find(list, text);
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    private static boolean listed(RecyclerView list, String text) {
        return find(list, text) != null;
    }

    private static void swipeDown(View layout) {
        // All four events share one down time and event time. The drag starts at y 10, moves to
        // 300 and then 600, and lifts at 600, always at x 20: a 590 px downward pull on the
        // layout.
        long t = SystemClock.uptimeMillis();
        float[][] events = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (float[] e : events) {
            // e[0] holds the action as a float and is cast back; obtain takes down time, event
            // time, action, x, y and meta state.
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 20, e[1], 0);
            layout.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
        idle();
    }

    private static void confirmDelete() {
        // The positive button of the newest AlertDialog confirms the delete the row's button asked
        // for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    @Test
    public void categoryIsAddedEditedCopiedAndDeleted() {
        MainProjectActivity main = main("admin@example.com");
        // Item 8 shows CategoriesFragment inside the main screen, so no activity is built.
        open(main, 8, null);
        CategoriesFragment fragment = (CategoriesFragment) main.getSupportFragmentManager().findFragmentByTag("CategoriesFragment");
        RecyclerView list = fragment.binding.recyclerLayout.recyclerView;
        assertTrue(listed(list, "Love"));

        // Saving the new category must finish the form and raise category_version from 0 to 1; the
        // pull-to-refresh then brings the row into the list.
        fragment.binding.uploadFab.performClick();
        PostCategoryActivity add = next(main, PostCategoryActivity.class);
        type(((CategoryEditBinding) add.binding).titleEditText, "Sunsets");
        type(((CategoryEditBinding) add.binding).imageEditText, "https://img.example/sun.jpg");
        add.binding.button.performClick();
        idle();
        assertTrue(add.isFinishing());
        assertEquals(1, version("category_version"));
        swipeDown(fragment.binding.refreshLayout);
        View sunsets = row(list, "Sunsets");

        sunsets.findViewById(R.id.btnEdit).performClick();
        PostCategoryActivity edit = next(main, PostCategoryActivity.class);
        // The category bound to the form gives the id used for the Firestore lookups below.
        Category category = edit.binding.mCategory;
        assertEquals("Sunsets", ((CategoryEditBinding) edit.binding).titleEditText.getText().toString());
        type(((CategoryEditBinding) edit.binding).titleEditText, "Sunset");
        edit.binding.button.performClick();
        idle();
        // Only the title was changed, so the image must survive the edit; the counter is now 2.
        Category saved = await(DatabasePaths.getInstance().getCategoriesRef().document(category.getId()).get()).toObject(Category.class);
        assertEquals("Sunset", saved.getTitle());
        assertEquals("https://img.example/sun.jpg", saved.getImage());
        assertEquals(2, version("category_version"));

        // The row found before the edit is reused. Its copy button must put the id on the
        // clipboard and show a toast.
        sunsets.findViewById(R.id.btnCopyCatId).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(category.getId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Category id copied", ShadowToast.getTextOfLatestToast());

        // Once confirmed, the delete must remove the document, raise the counter to 3 and drop the
        // row.
        sunsets.findViewById(R.id.btnDelete).performClick();
        confirmDelete();
        assertFalse(await(DatabasePaths.getInstance().getCategoriesRef().document(category.getId()).get()).exists());
        assertEquals(3, version("category_version"));
        assertFalse(listed(list, "Sunset"));

        // Tapping a row opens CategoryActivity with the Category in the "CATEGORY" extra.
        row(list, "Love").performClick();
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("love", ((Category) photos.getSerializableExtra("CATEGORY")).getId());
    }

    @Test
    public void languageIsAddedWithCountryOrNoneEditedAndDeleted() {
        MainProjectActivity main = main("admin@example.com");
        // Item 9 shows LanguageAdminFragment inside the main screen.
        open(main, 9, null);
        LanguageAdminFragment fragment = (LanguageAdminFragment) main.getSupportFragmentManager().findFragmentByTag("LanguageAdminFragment");
        RecyclerView list = fragment.binding.recyclerInclude.recyclerView;
        assertTrue(listed(list, "English"));

        fragment.binding.fab.performClick();
        PostLanguageActivity hindi = next(main, PostLanguageActivity.class);
        type(((EditLanguageBinding) hindi.binding).titleInput, "Hindi");
        hindi.binding.countryPicker.performClick();
        // The picker lists countries in Locale.getISOCountries order, so the index of "IN" selects
        // that code, which is shown and stored in lowercase.
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        picker.clickOnItem(Arrays.asList(Locale.getISOCountries()).indexOf("IN"));
        assertEquals("Selected country : in", hindi.binding.tvCountry.getText().toString());
        // Unchecked, the box keeps the chosen country. Checked, as for the second language, the
        // language is saved with no country, which stays null through the later edit.
        hindi.binding.checkBox.setChecked(false);
        hindi.binding.btnSave.performClick();
        idle();
        assertEquals("in", hindi.binding.mLanguage.getCountry());
        assertEquals("in", await(DatabasePaths.getInstance().getLanguagesRef().document(hindi.binding.mLanguage.getId()).get()).toObject(Language.class).getCountry());

        fragment.binding.fab.performClick();
        PostLanguageActivity global = next(main, PostLanguageActivity.class);
        type(((EditLanguageBinding) global.binding).titleInput, "Global");
        global.binding.checkBox.setChecked(true);
        global.binding.btnSave.performClick();
        idle();
        // Two saves raise language_version from 0 to 2; the edit makes it 3 and the delete 4.
        assertEquals(2, version("language_version"));
        swipeDown(fragment.binding.swipeRefresh);

        row(list, "Global").findViewById(R.id.btnEdit).performClick();
        PostLanguageActivity edit = next(main, PostLanguageActivity.class);
        // The edit form opens with the box checked, matching the language that was saved with no
        // country.
        assertTrue(edit.binding.checkBox.isChecked());
        type(((EditLanguageBinding) edit.binding).titleInput, "Worldwide");
        edit.binding.btnSave.performClick();
        idle();
        Language saved = await(DatabasePaths.getInstance().getLanguagesRef().document(global.binding.mLanguage.getId()).get()).toObject(Language.class);
        assertEquals("Worldwide", saved.getTitle());
        assertNull(saved.getCountry());

        swipeDown(fragment.binding.swipeRefresh);
        row(list, "Hindi").findViewById(R.id.btnDelete).performClick();
        confirmDelete();
        assertFalse(await(DatabasePaths.getInstance().getLanguagesRef().document(hindi.binding.mLanguage.getId()).get()).exists());
        assertEquals(4, version("language_version"));
        assertFalse(listed(list, "Hindi"));
    }

    @Test
    public void homeAdsAreListedByPriority() {
        // Item 11 starts HomeAdsAdminActivity, so it is built from the started intent.
        MainProjectActivity main = main("parent@example.com");
        HomeAdsAdminActivity admin = open(main, 11, HomeAdsAdminActivity.class);
        // Priority 1 is saved before 10, yet the list below has 10 first: ads are shown by
        // descending priority, not in the order they were added.
        for (String priority : Arrays.asList("1", "10")) {
            admin.binding.fab.performClick();
            PostHomeAdActivity add = next(admin, PostHomeAdActivity.class);
            HomeAdEditBinding form = (HomeAdEditBinding) add.binding;
            type(form.adUrlEditText, "https://play.example/app" + priority);
            type(form.imageEditText, "https://img.example/ad" + priority + ".png");
            type(form.priorityEditText, priority);
            add.binding.button.performClick();
            idle();
            assertTrue(add.isFinishing());
        }
        assertEquals(2, version("home_ads_version"));

        // After the refresh the admin list and the ads cached in AppPreferences must agree in
        // content and order.
        swipeDown(admin.binding.swipeRefresh);
        List<String> urls = new ArrayList<>();
        for (HomeAd ad : admin.adapter.items) urls.add(ad.getAdUrl());
        assertEquals(Arrays.asList("https://play.example/app10", "https://play.example/app1"), urls);
        List<String> cached = new ArrayList<>();
        for (HomeAd ad : AppPreferences.getInstance().getHomeAds()) cached.add(ad.getAdUrl());
        assertEquals(urls, cached);
        // A new main screen must show the same ads, in the same order, on the third page of the
        // home pager.
        MainProjectActivity again = Robolectric.buildActivity(MainProjectActivity.class).setup().get();
        idle();
        HomePhotosParentFragment home = (HomePhotosParentFragment) again.getSupportFragmentManager()
                .findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
        List<String> recommended = new ArrayList<>();
        for (HomeAd ad : ((HomeAdsFragment) home.pagerAdapter.getItem(2)).adapter.items) recommended.add(ad.getAdUrl());
        assertEquals(urls, recommended);

        RecyclerView list = admin.binding.recyclerBinding.recyclerView;
        // The second row is the priority 1 ad; deleting it leaves one ad and raises the counter to
        // 3.
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        confirmDelete();
        assertEquals(1, admin.adapter.items.size());
        assertEquals(3, version("home_ads_version"));
    }

    @Test
    public void homeAdsReloadedForANewVersionKeepThePriorityOrder() {
        // Here the ads and the new home_ads_version are written straight to Firestore, so nothing
        // in the app has cached them yet.
        for (int priority : new int[]{1, 10}) {
            HomeAd ad = new HomeAd();
            ad.setId("ad" + priority);
            ad.setAdUrl("https://play.example/app" + priority);
            ad.setPriority(priority);
            await(DatabasePaths.getInstance().getHomeAdsRef().document(ad.getId()).set(ad));
        }
        await(DatabasePaths.getInstance().getSettingsRef().update("home_ads_version", 2));
        signIn("ann@example.com");
        // Zero makes the last settings fetch look as old as possible, so the main screen is
        // expected to fetch settings, see version 2 and reload the ads.
        AppPreferences.getInstance().prefs.edit().putLong("LAST_SETTING_API_CALL_TIME", 0).apply();

        Robolectric.buildActivity(MainProjectActivity.class).setup();
        // Advancing the clock two seconds also runs tasks posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        List<String> cached = new ArrayList<>();
        for (HomeAd ad : AppPreferences.getInstance().getHomeAds()) cached.add(ad.getAdUrl());
        assertEquals(Arrays.asList("https://play.example/app10", "https://play.example/app1"), cached);
    }

    /**
     * The reporter's uid is "reporter-" plus the id and the photo's id is "photo-" plus the id, so
     * the tests can tell which report opened which screen. The report is stored through
     * DialogUtils.toMap.
     */
    private static void putReport(String id, String reason, long createdAt, boolean solved) {
        ReportModel report = new ReportModel();
        report.setId(id);
        report.setReason(reason);
        report.setCreated_at(createdAt);
        report.setSolved(solved);
        User reporter = new User();
        reporter.setUid("reporter-" + id);
        reporter.setFirst_name("Rae");
        report.setUser(reporter);
        Photo photo = new Photo();
        photo.setId("photo-" + id);
        photo.setUrls(new Urls());
        report.setPhoto(photo);
        await(DatabasePaths.getInstance().getReportsRef().document(id).set(DialogUtils.toMap(report)));
    }

    @Test
    public void reportsAreResolvedNewestFirst() {
        // created_at is 100 for r1, 200 for r2 and 50 for the already solved r3; the unsolved view
        // lists r2 before r1, newest first.
        putReport("r1", "Spam", 100, false);
        putReport("r2", "Violence", 200, false);
        putReport("r3", "Copyright", 50, true);
        MainProjectActivity main = main("admin@example.com");
        ReportActivity reports = open(main, 10, ReportActivity.class);
        idle();
        android.widget.Toolbar toolbar = reports.findViewById(R.id.toolbar);
        assertEquals("Reports", toolbar.getTitle().toString());
        assertEquals("Solved", toolbar.getMenu().findItem(R.id.action_solved).getTitle().toString());
        RecyclerView list = reports.binding.recyclerInclude.recyclerView;
        assertEquals(2, list.getChildCount());
        assertTrue(hasText(list.getChildAt(0), "Reason: Violence"));
        assertTrue(hasText(list.getChildAt(1), "Reason: Spam"));

        ViewGroup violence = (ViewGroup) list.getChildAt(0);
        // Resolving r2 must mark it solved, set solved_at above 0 and record the current user as
        // solved_by.
        violence.findViewById(R.id.btnResolve).performClick();
        idle();
        ReportModel resolved = await(DatabasePaths.getInstance().getReportsRef().document("r2").get()).toObject(ReportModel.class);
        assertTrue(resolved.isSolved());
        assertTrue(resolved.getSolved_at() > 0);
        assertEquals(AppPreferences.getInstance().getUser().getUid(), resolved.getSolved_by().getUid());

        // Under Solved, r2 (200) now comes before r3 (50).
        shadowOf(reports).clickMenuItem(R.id.action_solved);
        idle();
        assertEquals(2, list.getChildCount());
        assertTrue(hasText(list.getChildAt(0), "Reason: Violence"));
        assertTrue(hasText(list.getChildAt(1), "Reason: Copyright"));

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Intent profile = shadowOf(reports).getNextStartedActivity();
        assertEquals(UserProjectActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("reporter-r2", profile.getStringExtra("username"));
        ViewGroup card = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        card.getChildAt(card.getChildCount() - 1).performClick();
        Intent detail = shadowOf(reports).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("Photo").contains("photo-r2"));

        // Back under Unsolved only r1 is left; once it is resolved, reloading shows no rows and
        // the empty-state text.
        shadowOf(reports).clickMenuItem(R.id.action_unsolved);
        idle();
        row(list, "Reason: Spam").findViewById(R.id.btnResolve).performClick();
        idle();
        shadowOf(reports).clickMenuItem(R.id.action_unsolved);
        idle();
        assertEquals(0, list.getChildCount());
        assertTrue(hasText(reports.binding.getRoot(), "All caught up! No reports here."));
    }

    @Test
    public void emptyRequiredFieldsLeaveFormsUnsaved() {
        // Each form lacks a required field: the category has no title, the language has nothing,
        // the ad has no image or priority. None may finish, write a document or raise a counter.
        signIn("parent@example.com");
        PostCategoryActivity category = Robolectric.buildActivity(PostCategoryActivity.class).setup().get();
        type(((CategoryEditBinding) category.binding).imageEditText, "https://img.example/x.jpg");
        category.binding.button.performClick();
        PostLanguageActivity language = Robolectric.buildActivity(PostLanguageActivity.class).setup().get();
        language.binding.btnSave.performClick();
        PostHomeAdActivity ad = Robolectric.buildActivity(PostHomeAdActivity.class).setup().get();
        type(((HomeAdEditBinding) ad.binding).adUrlEditText, "https://play.example/app");
        ad.binding.button.performClick();
        idle();

        assertFalse(category.isFinishing() || language.isFinishing() || ad.isFinishing());
        // Six categories and one language are the starting content, and there are no ads.
        assertEquals(6, await(DatabasePaths.getInstance().getCategoriesRef().get()).size());
        assertEquals(1, await(DatabasePaths.getInstance().getLanguagesRef().get()).size());
        assertEquals(0, await(DatabasePaths.getInstance().getHomeAdsRef().get()).size());
        // A sum of 0 means none of the three counters moved.
        assertEquals(0, version("category_version") + version("language_version") + version("home_ads_version"));
    }
}
