/*
 * Runs the app end to end under Robolectric against a stubbed Firestore that is loaded from a JSON
 * fixture. Each test seeds documents, runs the splash activity until it hands over to the main
 * activity, and then checks fragments, visible text, preferences and started intents. The
 * Firestore instance, the Firebase user and the AppPreferences singleton are shared static state,
 * so they are reset before every test. The test instance is registered on the default EventBus so
 * that exceptions thrown in the main activity's subscribers are collected. The view helpers search
 * by visible text rather than by id. After each step the main looper is advanced by a fixed 1.5 s
 * of virtual time instead of being run to idle.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.HomeAdsFragment;
import app.fragments.HomePhotosParentFragment;
import app.fragments.PhotosFragment;
import app.storage.DatabasePaths;
import app.ui.util.AppPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.LocalUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.HomeAd;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The start (J29), the main screen with its drawer (J2) and the home feed (J3, J4, J6), J26, J27. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds, used to back-date created_at so that each time-period filter has
     * photos both inside and outside its window.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * Holds every main-activity controller built by start(), so stop() can tear them down. A test
     * that starts the app twice leaves two entries here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * EventBus reports a subscriber failure by posting it as a SubscriberExceptionEvent instead of
     * rethrowing it, so failures are gathered here for a test to assert on.
     */
    private final List<Throwable> subscriberErrors = new ArrayList<>();

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        // Only failures from MainProjectActivity count, so exceptions raised in other subscribers,
        // including this test class, are ignored.
        if (event.causingSubscriber instanceof MainProjectActivity) subscriberErrors.add(event.throwable);
    }

    @Before
    public void backend() {
        // Points the stub at the fixture and terminates the current instance, so the writes made
        // by one test do not carry into the next.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        FirebaseFirestore.getInstance().terminate();
        FirebaseAuth.getInstance().signOut();
        // Dropping the singleton forces a fresh AppPreferences, so cached settings, the user and
        // the counters from an earlier test do not leak into this one.
        AppPreferences.instance = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering first means events raised during teardown are not recorded. The
        // controllers are then torn down in the order they were started.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs the main-looper work due within the next 1.5 s of virtual time. Any work delayed
        // longer than that stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Stub tasks complete on the main looper, so the looper is advanced before the result is read.
     * getResult throws if the task has not succeeded by then.
     */
    private static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    /** The launcher, then the screen it opens. */
    private MainProjectActivity start() {
        // setup() drives the splash through create, start and resume. After idling, the splash
        // must already have finished itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        // The splash may start more than one activity. The loop skips the others until it reaches
        // the intent for the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (!MainProjectActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The main activity is built from the exact intent the splash sent, so it receives the
        // same extras the app passed.
        ActivityController<MainProjectActivity> main = Robolectric.buildActivity(MainProjectActivity.class, next).setup();
        started.add(main);
        idle();
        return main.get();
    }

    /**
     * Reads the fixture's settings document and stores it in preferences, so the app starts with
     * settings already cached.
     */
    private static void settingsCached() {
        AppPreferences.getInstance().saveSettings(
                await(DatabasePaths.getInstance().getSettingsRef().get()).toObject(ModelSettings.class));
    }

    private static void signIn(String email) {
        settingsCached();
        // The e-mail property is set only for the LocalUser.fromSettings() call and is cleared
        // right after, so later builds do not pick it up.
        System.setProperty(LocalUser.EMAIL_SETTING, email);
        FirebaseAuth.getInstance().updateCurrentUser(LocalUser.fromSettings());
        System.clearProperty(LocalUser.EMAIL_SETTING);
        // The stored user gives the drawer its e-mail text and supplies the uid u1 that the
        // profile intent is expected to carry.
        User user = new User();
        user.uid = "u1";
        user.email = email;
        user.first_name = "Ann";
        AppPreferences.getInstance().saveUser(user);
    }

    /**
     * Writes an image document of fixed 100x100 size with a single category. created_at decides
     * the Latest order and total_actions decides the Popular order.
     */
    private static void photo(String id, long createdAt, int totalActions, String category) {
        Map<String, Object> photo = new HashMap<>();
        photo.put("id", id);
        photo.put("created_at", createdAt);
        photo.put("total_actions", totalActions);
        photo.put("categories", Arrays.asList(category));
        // The URL map is copied into a HashMap, which stays mutable, unlike the one Map.of
        // returns.
        photo.put("urls", new HashMap<>(Map.of("regular", "https://example.com/" + id + ".jpg")));
        photo.put("width", 100);
        photo.put("height", 100);
        await(DatabasePaths.getInstance().getImagesRef().document(id).set(photo));
    }

    /**
     * Tab 0 orders by actions and tab 1 by creation time. Position 2 holds a HomeAdsFragment, so
     * casting it here would throw.
     */
    private static PhotosFragment tab(MainProjectActivity main, int position) {
        HomePhotosParentFragment home = (HomePhotosParentFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
        return (PhotosFragment) home.pagerAdapter.getItem(position);
    }

    private static List<String> ids(PhotosFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's items in order. This covers every loaded photo, not only the rows
        // that are currently bound to views.
        for (Photo photo : fragment.photosAdapter.getAdapterItems()) ids.add(photo.getId());
        return ids;
    }

    private static void texts(View view, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree, so only text a
        // user could see is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> screen(MainProjectActivity main) {
        List<String> out = new ArrayList<>();
        texts(main.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Returns the first visible TextView in depth-first order whose text matches exactly, or null
     * when there is none.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row that shows the text. */
    private static void tap(MainProjectActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull(text + " not on screen", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The toolbar's drawer button. */
    private static void openDrawer(MainProjectActivity main) {
        for (int i = 0; i < main.mToolbar.getChildCount(); i++) {
            // Clicks every ImageButton child of the toolbar. The navigation icon is one of them,
            // but any other ImageButton would be clicked too.
            if (main.mToolbar.getChildAt(i) instanceof ImageButton) main.mToolbar.getChildAt(i).performClick();
        }
        idle();
    }

    @Test
    public void homeFeedShowsLatestNewestFirstAndPopularByActionsNarrowedByTimePeriod() {
        // No settings stored: the launcher fetches them, so the first feed holds the app's category only.
        long now = System.currentTimeMillis();
        // Popular ranks by actions: old 9, week 5, today 1. Latest ranks by age: today (1 h), week
        // (3 days), old (40 days). "other" has the most actions, 50, but its nature category keeps
        // it out of the feed.
        photo("week", now - 3 * DAY, 5, "love");
        photo("today", now - 3600_000, 1, "love");
        photo("old", now - 40 * DAY, 9, "love");
        photo("other", now, 50, "nature");

        MainProjectActivity main = start();
        assertTrue(screen(main).containsAll(Arrays.asList("Popular", "Latest", "Recommended")));
        // Index 1 of getCompoundDrawables() is the top drawable, so the tab label must carry an
        // icon above its text.
        assertNotNull(((TextView) find(main.getWindow().getDecorView(), "Popular")).getCompoundDrawables()[1]);
        assertEquals(Arrays.asList("today", "week", "old"), ids(tab(main, 1)));
        assertEquals(Arrays.asList("old", "week", "today"), ids(tab(main, 0)));
        assertTrue(main.timePeriodItem.isVisible());

        // The week filter drops old, which is 40 days back. The today filter then keeps only the
        // photo from one hour ago.
        shadowOf(main).clickMenuItem(R.id.action_this_week);
        idle();
        assertEquals(Arrays.asList("week", "today"), ids(tab(main, 0)));
        shadowOf(main).clickMenuItem(R.id.action_today);
        idle();
        assertEquals(Arrays.asList("today"), ids(tab(main, 0)));
        // The time filter narrows only Popular. Latest still holds all three photos.
        assertEquals(3, ids(tab(main, 1)).size());
        assertTrue(subscriberErrors.isEmpty());
    }

    @Test
    public void feedLoadsTwelveAPageAndMoreOnScroll() {
        settingsCached();
        // Switches the item-layout preference to List before the app starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("item_layout", "List").apply();
        // Creates p0..p13 with total_actions 0..13, so Popular runs from p13 down to p0. The 14
        // photos make one page of 12 plus a second page of 2.
        for (int i = 0; i < 14; i++) photo("p" + i, 1000 + i, i, "love");
        MainProjectActivity main = start();
        PhotosFragment popular = tab(main, 0);
        assertEquals(12, ids(popular).size());
        popular.recycler.scrollBy(0, 100000);
        idle();
        assertEquals(14, ids(popular).size());
        assertEquals("p0", ids(popular).get(13));
        // a reload from the first page pages on again
        shadowOf(main).clickMenuItem(R.id.action_all_time);
        idle();
        assertEquals(12, ids(popular).size());
        // a reload while the next page is on its way shows the first page only
        popular.recycler.scrollBy(0, -100000);
        popular.recycler.scrollBy(0, 100000);
        shadowOf(main).clickMenuItem(R.id.action_all_time);
        idle();
        assertEquals(Arrays.asList("p13", "p12"), ids(popular).subList(0, 2));
        assertEquals(12, ids(popular).size());
        // Paging still works after a reload that overlapped a pending page.
        popular.recycler.scrollBy(0, -100000);
        popular.recycler.scrollBy(0, 100000);
        idle();
        assertEquals(14, ids(popular).size());

        // Tapping the first row starts the detail screen, with the photo serialized as JSON in the
        // "Photo" extra.
        popular.recycler.getChildAt(0).performClick();
        Intent detail = shadowOf(popular.getActivity()).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("Photo").contains("\"id\":\"p"));
    }

    @Test
    public void recommendedTabListsHomeAdsByPriorityWithoutThisApp() {
        // The priorities are self 9, high 5, flag 3 and low 1. The list is expected in descending
        // priority without "self", even though all four ads are still cached in preferences.
        String[][] ads = {{"low", "1", "https://example.com/low"}, {"high", "5", "https://example.com/high"},
                {"self", "9", "https://play.google.com/store/apps/details?id=com.ks.loveimage"},
                {"flag", "3", "https://play.google.com/store/apps/details?id=com.other.app&launch"}};
        for (String[] ad : ads) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("id", ad[0]);
            doc.put("priority", Integer.parseInt(ad[1]));
            doc.put("adUrl", ad[2]);
            await(DatabasePaths.getInstance().getHomeAdsRef().document(ad[0]).set(doc));
        }
        MainProjectActivity main = start();
        HomePhotosParentFragment home = (HomePhotosParentFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
        HomeAdsFragment recommended = (HomeAdsFragment) home.pagerAdapter.getItem(2);
        List<String> shown = new ArrayList<>();
        for (HomeAd ad : recommended.adapter.items) shown.add(ad.getId());
        assertEquals(Arrays.asList("high", "flag", "low"), shown);
        assertEquals(4, AppPreferences.getInstance().getHomeAds().size());
    }

    @Test
    public void splashCountsStartsAndNotesInstallTimeOnce() {
        // The second start must raise APP_OPEN_COUNT to 2 while leaving INSTALL_TIME at the value
        // written on the first start.
        start();
        SharedPreferences prefs = AppPreferences.getInstance().prefs;
        long installed = prefs.getLong("INSTALL_TIME", 0);
        assertTrue(installed > 0);
        start();
        assertEquals(2, prefs.getInt("APP_OPEN_COUNT", 0));
        assertEquals(installed, prefs.getLong("INSTALL_TIME", 0));
    }

    /**
     * A tall screen leaves room for every drawer row to be laid out, because screen() only sees
     * views that exist.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void adminSeesAdminItemsAndPlainUserDoesNot() {
        signIn("admin@example.com");
        MainProjectActivity admin = start();
        openDrawer(admin);
        List<String> drawer = screen(admin);
        assertTrue(drawer.containsAll(Arrays.asList("Home", "Favourites", "Settings", "About",
                "Manage categories", "Manage languages", "Reports")));
        // "Manage ads" is missing from the drawer even for an admin.
        assertFalse(drawer.contains("Manage ads"));
        tap(admin, "Settings");
        assertEquals(SettingsProjectActivity.class.getName(),
                shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        // Signing in again overwrites the stored user. The admin's activity stays in started until
        // teardown.
        signIn("ann@example.com");
        MainProjectActivity user = start();
        openDrawer(user);
        List<String> plain = screen(user);
        assertTrue(plain.containsAll(Arrays.asList("Home", "Favourites", "Settings", "About")));
        assertFalse(plain.contains("Manage categories"));
        assertFalse(plain.contains("Reports"));
    }

    @Test
    public void signOutClearsTheCachesAndStartsOver() {
        signIn("ann@example.com");
        MainProjectActivity main = start();
        openDrawer(main);
        assertTrue(screen(main).contains("ann@example.com"));
        // Tapping the e-mail opens the account menu. "View profile" starts the profile with the
        // uid as "username" and closes the drawer.
        tap(main, "ann@example.com");
        tap(main, "View profile");
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProjectActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", profile.getStringExtra("username"));
        assertFalse(main.drawer.isDrawerOpen());

        openDrawer(main);
        tap(main, "ann@example.com");
        // Logging out finishes the screen, restarts the splash with CLEAR_TOP, and clears the
        // Firebase user along with the cached user, settings and categories.
        tap(main, "Log out");

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AppPreferences.getInstance().getUser());
        assertNull(AppPreferences.getInstance().getSettings());
        assertNull(AppPreferences.getInstance().getCategories());

        MainProjectActivity again = start();
        openDrawer(again);
        // After logging out, tapping the description row offers "Add account".
        tap(again, again.getString(R.string.main_unsplash_description));
        assertTrue(screen(again).contains("Add account"));
    }

    @Test
    public void startSyncsSettingsAndReloadsOnlyListsWhoseVersionGrew() {
        // The first start fetches everything from the fixture: 6 categories and 1 language.
        start();
        assertNotNull(AppPreferences.getInstance().getSettings());
        assertNotNull(AppPreferences.getInstance().getChildSettings());
        assertEquals(6, AppPreferences.getInstance().getCategories().size());
        assertEquals(1, AppPreferences.getInstance().getLanguages().size());

        // A category and a language are added, but only category_version is raised. The last-sync
        // time is set 25 h back so the next start syncs again.
        await(DatabasePaths.getInstance().getCategoriesRef().document("zen").set(Map.of("id", "zen", "title", "Zen")));
        await(DatabasePaths.getInstance().getLanguagesRef().document("fr").set(Map.of("id", "fr", "title", "French", "active", true)));
        await(DatabasePaths.getInstance().getSettingsRef().update("category_version", 1));
        AppPreferences.getInstance().prefs.edit()
                .putLong("LAST_SETTING_API_CALL_TIME", System.currentTimeMillis() - 25 * 3600_000L).apply();
        start();
        assertEquals(7, AppPreferences.getInstance().getCategories().size());
        // Categories reload to 7. Languages stay at 1 because their version did not change, even
        // though the fixture now holds a second one.
        assertEquals(1, AppPreferences.getInstance().getLanguages().size());
    }

    @Test
    public void updateDialogOnNewerRemoteVersionAndRatingPromptAfterThreeActions() {
        // Raises the remote app_version_code to 6. No dialog appears on the first start, and the
        // update dialog appears on the second.
        await(DatabasePaths.getInstance().getChildAppsSettingsRef().update("app_version_code", 6));
        start();
        assertNull(ShadowDialog.getLatestDialog());
        start();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(find(update.getWindow().getDecorView(), "Update"));
        update.dismiss();

        // Three recorded actions plus a pause and resume bring up the rating dialog.
        AppPreferences.getInstance().putInt("USER_ACTION_COUNT", 3);
        ActivityController<?> main = started.get(started.size() - 1);
        main.pause().resume();
        idle();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ArrayList<View> fifthStar = new ArrayList<>();
        // The fifth star is found by its content description. Rating five stars and confirming
        // sets ALREADY_RATED and starts an ACTION_VIEW intent.
        rating.getWindow().getDecorView().findViewsWithText(fifthStar, "star 5", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        fifthStar.get(0).performClick();
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AppPreferences.getInstance().prefs.getBoolean("ALREADY_RATED", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf((MainProjectActivity) main.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceOnHomeLeaves() {
        MainProjectActivity main = start();
        // The first back press on home keeps the screen open, and only the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gridRowsStackOnceTheirImagesComeIn() throws Exception {
        settingsCached();
        // A 30x50 portrait PNG in the files directory gives every grid cell a local image with a
        // known shape.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 4; i++) {
            photo("g" + i, 1000 + i, i, "love");
            // Each photo's URL is replaced with the local file URI, so the images load without a
            // network.
            await(DatabasePaths.getInstance().getImagesRef().document("g" + i)
                    .update("urls", new HashMap<>(Map.of("regular", Uri.fromFile(file).toString()))));
        }
        RecyclerView grid = tab(start(), 1).recycler;
        assertTrue(grid.getChildAt(0).getHeight() > 0);
        // Child 2 starting exactly where child 0 ends means rows stack directly under each other
        // once the images have sized them.
        assertEquals(grid.getChildAt(0).getBottom(), grid.getChildAt(2).getTop());
    }
}
