/*
 * Robolectric tests of browsing: a category's Popular and Latest tabs with paging, the grid's
 * scrolling, the language choice applied to the category tabs and the home feed, the first-run
 * choice of favourite categories from the splash screen, and the drawer's Categories and
 * Collections items. photo() writes image documents whose total_actions equals created_at, so both
 * tabs order photos the same way, newest first. Screens are driven by exact visible text: find()
 * searches the view tree and tap() climbs to the nearest clickable ancestor. idle() advances the
 * clock 1500 ms so delayed tasks also run.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.CategoryPhotosFragment;
import app.fragments.CollectionsFragment;
import app.fragments.HomeCategoryFragment;
import app.fragments.HomePhotosParentFragment;
import app.fragments.PhotosFragment;
import app.storage.DatabasePaths;
import app.ui.adapter2.FragmentTabAdapter;
import app.ui.util.AppPreferences;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.wallz.App;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.fragments.AskFavCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Category photos, the language choice, the first-run category choice and the drawer's browse items. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void backend() {
        // Each test starts from a fresh Firestore instance and fresh preferences; only the
        // first-run test sets a data file.
        FirebaseFirestore.getInstance().terminate();
        AppPreferences.instance = null;
    }

    private static void idle() {
        // idleFor, unlike idle, also runs tasks posted with delays of up to 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static void photo(String id, long createdAt, String category, String language) {
        Map<String, Object> photo = new HashMap<>();
        photo.put("id", id);
        photo.put("created_at", createdAt);
        // With total_actions equal to created_at, Popular and Latest give the same order, so p10,
        // the lowest at 1000, ends each tab.
        photo.put("total_actions", createdAt);
        photo.put("categories", Arrays.asList(category));
        photo.put("language", language);
        photo.put("width", 1000);
        photo.put("height", 1500);
        photo.put("urls", new HashMap<>(Map.of("regular", "https://example.com/" + id + ".jpg")));
        DatabasePaths.getInstance().getImagesRef().document(id).set(photo);
    }

    private static Category category(String id, String title) {
        Category category = new Category();
        category.setId(id);
        category.setTitle(title);
        return category;
    }

    private static Language language(String id, String title) {
        Language language = new Language();
        language.setId(id);
        language.setTitle(title);
        language.setActive(true);
        return language;
    }

    private static CategoryActivity openCategory() {
        // The category travels in the "CATEGORY" extra, the same key the drawer's category grid
        // puts it in.
        Intent intent = new Intent().putExtra("CATEGORY", category("love", "Love"));
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static List<String> ids(CategoryActivity screen, int tab) {
        // Tab 0 is Popular and tab 1 Latest; each is read from the FragmentTabAdapter's fragment
        // list by that index.
        CategoryPhotosFragment fragment = (CategoryPhotosFragment) ((FragmentTabAdapter) screen.mViewPager.getAdapter()).fragments.get(tab);
        List<String> ids = new ArrayList<>();
        for (Photo photo : fragment.photoAdapter.getAdapterItems()) ids.add(photo.getId());
        return ids;
    }

    private static View find(View view, String text) {
        // Views that are not visible are skipped with all their children, and the text must match
        // exactly.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view that shows the text, or the row holding it. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not on screen", view);
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The toolbar's drawer button. */
    private static void openDrawer(MainProjectActivity main) {
        // Every ImageButton in the toolbar is clicked, and the drawer's navigation button is one
        // of them.
        for (int i = 0; i < main.mToolbar.getChildCount(); i++) {
            if (main.mToolbar.getChildAt(i) instanceof ImageButton) main.mToolbar.getChildAt(i).performClick();
        }
        idle();
    }

    /** Picks a language in the picker the screen's language menu opens. */
    private static void chooseLanguage(Activity screen, String title) {
        shadowOf(screen).clickMenuItem(R.id.action_language);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskLanguageActivityNew.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the intent the menu started and must list "All languages"
        // alongside the given languages.
        ActivityController<AskLanguageActivityNew> controller = Robolectric.buildActivity(AskLanguageActivityNew.class, picker).setup();
        assertNotNull(find(controller.get().getWindow().getDecorView(), "All languages"));
        tap(controller.get(), title);
        assertTrue(controller.get().isFinishing());
        // Pausing and stopping the finished picker, then idling, lets the screen beneath apply the
        // choice.
        controller.pause().stop();
        idle();
    }

    @Test
    public void categoryTabsLoadTwelveAPageAndMoreOnScroll() {
        // Fourteen photos p10 to p23, created at 1000 to 1013, fill one page of 12 plus 2. The
        // nature photo must never appear.
        for (int i = 0; i < 14; i++) photo("p" + (10 + i), 1000 + i, "love", "en");
        photo("elsewhere", 5000, "nature", "en");
        // The List layout chosen in Settings: one tall photo a row.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString("item_layout", "List").apply();

        CategoryActivity screen = openCategory();
        assertNotNull(find(screen.mTabLayout, "Popular"));
        assertNotNull(find(screen.mTabLayout, "Latest"));
        // Each tab's first load holds 12 photos.
        assertEquals(12, ids(screen, 0).size());
        assertEquals(12, ids(screen, 1).size());
        for (int tab = 0; tab < 2; tab++) {
            CategoryPhotosFragment fragment = (CategoryPhotosFragment) ((FragmentTabAdapter) screen.mViewPager.getAdapter()).fragments.get(tab);
            // In the List layout a row's root is the item_image view.
            assertEquals(R.id.item_image, fragment.recyclerView.getChildAt(0).getId());
            fragment.recyclerView.scrollBy(0, 100000);
            idle();
            // The scroll loads the last two, and p10, the oldest, comes last in both tabs.
            assertEquals(14, ids(screen, tab).size());
            assertEquals("p10", ids(screen, tab).get(13));
        }
    }

    @Test
    public void theGridScrollsToEveryPhotoOfTheLaterPages() throws Exception {
        // Every photo points at a local blue PNG, so cells load a real image and take a height.
        String image = Uri.fromFile(PostImageActivityTest.imageFile("cell.png", Color.BLUE)).toString();
        for (int i = 0; i < 14; i++) {
            photo("p" + (10 + i), 1000 + i, "love", "en");
            DatabasePaths.getInstance().getImagesRef().document("p" + (10 + i)).update("urls", Map.of("regular", image));
        }
        CategoryActivity screen = openCategory();
        RecyclerView list = ((CategoryPhotosFragment) ((FragmentTabAdapter) screen.mViewPager.getAdapter()).fragments.get(0)).recyclerView;
        // Twelve 200 px scrolls must bring the 14th photo, at adapter position 13, on screen with
        // a height above zero.
        for (int step = 0; step < 12; step++) {
            list.scrollBy(0, 200);
            idle();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(13, list.getChildAdapterPosition(last));
        assertTrue(last.getHeight() > 0);
    }

    @Test
    public void languageChoiceNarrowsTheCategoryTabsAndTheHomeFeed() {
        AppPreferences.getInstance().saveLanguages(new ArrayList<>(Arrays.asList(language("en", "English"), language("hi", "Hindi"))));
        photo("english", 2000, "love", "en");
        photo("hindi", 1000, "love", "hi");

        CategoryActivity category = openCategory();
        // Latest lists the newer English photo (2000) before the Hindi one (1000).
        assertEquals(Arrays.asList("english", "hindi"), ids(category, 1));
        chooseLanguage(category, "Hindi");
        assertEquals(Arrays.asList("hindi"), ids(category, 0));
        assertEquals(Arrays.asList("hindi"), ids(category, 1));

        // The current time makes the last settings fetch look recent.
        AppPreferences.getInstance().prefs.edit().putLong("LAST_SETTING_API_CALL_TIME", System.currentTimeMillis()).apply();
        MainProjectActivity main = Robolectric.buildActivity(MainProjectActivity.class).setup().get();
        idle();
        // After English is chosen, page 1 of the home pager, a PhotosFragment, must list only the
        // English photo.
        chooseLanguage(main, "English");
        HomePhotosParentFragment home = (HomePhotosParentFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
        List<String> latest = new ArrayList<>();
        for (Photo photo : ((PhotosFragment) home.pagerAdapter.getItem(1)).photosAdapter.getAdapterItems()) latest.add(photo.getId());
        assertEquals(Arrays.asList("english"), latest);
    }

    @Test
    public void firstRunAsksForAtLeastFiveFavouriteCategoriesOverTheHomeFeed() {
        // The data file supplies the categories tapped below by title.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        // Started over the main screen: the last one started comes first here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(AskFavCategoryActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(MainProjectActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        AskFavCategoryActivity screen = Robolectric.buildActivity(AskFavCategoryActivity.class, ask).setup().get();
        idle();
        // Back must not close the screen before a choice is made.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Three picks are below the minimum of five, so Done shows the toast and the screen stays.
        // Two more make five, the screen finishes, and the ids are stored in lowercase in the
        // order they were tapped.
        for (String title : Arrays.asList("Art", "Cars", "Love")) tap(screen, title);
        screen.binding.leftButton.performClick();
        assertEquals("Please choose at least 5 categories", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        tap(screen, "Space");
        tap(screen, "Sport");
        screen.binding.leftButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList("art", "cars", "love", "space", "sport"), AppPreferences.getInstance().getFavoriteCategories());

        // With favourites stored, the splash screen starts only the main screen.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainProjectActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void drawerOpensTheCategoriesGridAndCollections() {
        // A Love category exists, so the Categories grid has a tile to tap.
        DatabasePaths.getInstance().getCategoriesRef().document("love").set(category("love", "Love"));
        MainProjectActivity main = Robolectric.buildActivity(MainProjectActivity.class).setup().get();
        idle();
        openDrawer(main);
        tap(main, "Categories");
        // Categories shows HomeCategoryFragment in the main frame, and tapping Love opens
        // CategoryActivity with that category.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_frame_container);
        assertTrue(shown instanceof HomeCategoryFragment);
        tap(main, "Love");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("love", ((Category) open.getSerializableExtra("CATEGORY")).getId());

        // The drawer is opened again before Collections, and the item replaces the fragment in the
        // main frame.
        openDrawer(main);
        tap(main, "Collections");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame_container) instanceof CollectionsFragment);
    }
}
