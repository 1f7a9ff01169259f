/*
 * Drives the Collections screen end to end under Robolectric, against the local API server the
 * rule starts for each test and the Firestore stub data. showCollections walks from the splash
 * through the main screen to the Collections fragment as a user would, clicking the toolbar button
 * and then the drawer entry. page picks one of the ViewPager's tab fragments and find searches a
 * view tree for a text. The tests use ApiServerRule.await so network answers land on the main
 * looper before each assertion.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.network.ApiServerRule;
import app.network.AuthManager;
import app.network.NetworkManager;
import app.ui.adapter2.FragmentTabAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.loveimage.R;
import com.ks.wallz.activities.CollectionDetailProjectActivity;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.activities.SplashActivity;
import com.ks.wallz.data.data.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Collections screen, from the start: featured and all collections, twenty a page, and one collection's photos. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * A fresh server and cleared token state for every test, so the token errorViews sets does not
     * reach the other test.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** From the launcher to the main screen, then the drawer's Collections item. */
    private CollectionsFragment showCollections() {
        // Set before the splash is built, so its store reads come from the stub file.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the splash posted, including starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one started intent off Robolectric's record; intents for other
        // activities are skipped until the main screen's.
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (!MainProjectActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Built from the splash's own intent, so its extras reach the main screen.
        MainProjectActivity main = Robolectric.buildActivity(MainProjectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks every ImageButton directly under the toolbar, which includes the button that
        // opens the drawer.
        for (int i = 0; i < main.mToolbar.getChildCount(); i++) {
            if (main.mToolbar.getChildAt(i) instanceof ImageButton) {
                main.mToolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // find returns the TextView; the click listener can sit on an ancestor row, so the loop
        // climbs until a view has one.
        View item = find(main.getWindow().getDecorView(), "Collections");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Collections item replaces the fragment in main_frame_container, which the tests then
        // use.
        return (CollectionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame_container);
    }

    /**
     * Depth-first, children in order; returns the first exact full-text match, or null when none
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Index 0 is the featured tab and 1 the all tab; an index past the adapter's list throws.
     */
    private static CollectionFragment page(CollectionsFragment screen, int index) {
        return (CollectionFragment) ((FragmentTabAdapter) screen.binding.viewPager.getAdapter()).fragments.get(index);
    }

    @Test
    public void featuredTwentyAPageThenOneCollectionWithItsPhotos() {
        CollectionsFragment screen = showCollections();
        CollectionFragment featured = page(screen, 0);
        // collections stays null until the first page's answer has been handled.
        ApiServerRule.await(() -> featured.collections != null);

        List<Collection> first = featured.adapter.getAdapterItems();
        // 20 is the page size, so the first of the 24 featured collections' pages is full.
        assertEquals(20, first.size());
        assertEquals("Ocean", first.get(0).title);
        // shownTexts skips hidden views, so this proves the title is actually on screen.
        assertTrue(ApiServerRule.shownTexts(featured.recyclerView).contains("Ocean"));

        // A tap opens the collection, which lists its photos.
        featured.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap is only recorded as a started intent; the test builds the detail activity itself
        // from it.
        Intent started = shadowOf(featured.getActivity()).getNextStartedActivity();
        assertEquals(CollectionDetailProjectActivity.class.getName(), started.getComponent().getClassName());
        CollectionDetailProjectActivity detail = Robolectric.buildActivity(CollectionDetailProjectActivity.class, started).setup().get();
        ApiServerRule.await(() -> detail.adapter.getAdapterItems().size() > 0);
        // The detail list shows exactly the photos the tapped collection carries.
        assertEquals(first.get(0).photos.size(), detail.adapter.getAdapterItems().size());
        List<String> texts = ApiServerRule.shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("A collection of ocean photos"));
        assertTrue(texts.contains("By Amelia Stone"));

        // The end of the list asks for page 2: the last 4 of the 24 featured collections.
        featured.recyclerView.scrollBy(0, 100000);
        ApiServerRule.await(() -> featured.adapter.getAdapterItems().size() == 24);

        // The bottom navigation's "All" shows the other page.
        screen.binding.bottomNavigation.findViewById(R.id.action_all).performClick();
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
    }

    @Test
    public void errorViews() {
        // A token the server did not issue (held, so the main screen asks for none): the HTTP error view.
        NetworkManager.getInstance().token = "unknown";
        AuthManager.getInstance().authorized = true;
        AuthManager.getInstance().accessToken = "unknown";
        // The server rejects the unknown token, so the first page load shows the HTTP error view.
        CollectionFragment page = page(showCollections(), 0);
        ApiServerRule.await(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertTrue(ApiServerRule.shownTexts(page.errorView).contains("Could not load"));

        // The server is down: a refresh shows the network error view.
        api.server.stop();
        // The server is stopped, so this new request fails to connect and takes the network error
        // path.
        page.loadCollections();
        ApiServerRule.await(() -> ApiServerRule.shownTexts(page.errorView).contains("No connection"));
        // The list is hidden while an error view is shown.
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }
}
