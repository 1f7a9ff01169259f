package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiServerRule;
import app.network.AuthManager;
import app.ui.adapter2.FragmentTabAdapter;

import com.ks.loveimage.R;
import com.ks.wallz.activities.CollectionDetailProjectActivity;
import com.ks.wallz.data.data.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Collections screen: featured and all collections, twenty a page, and one collection's photos. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private CollectionsFragment showCollections() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionsFragment fragment = new CollectionsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static CollectionFragment page(CollectionsFragment screen, int index) {
        return (CollectionFragment) ((FragmentTabAdapter) screen.binding.viewPager.getAdapter()).fragments.get(index);
    }

    @Test
    public void featuredTwentyAPageThenOneCollectionWithItsPhotos() {
        CollectionsFragment screen = showCollections();
        CollectionFragment featured = page(screen, 0);
        ApiServerRule.await(() -> featured.collections != null);

        List<Collection> first = featured.adapter.getAdapterItems();
        assertEquals(20, first.size());
        assertEquals("Ocean", first.get(0).title);
        assertTrue(ApiServerRule.shownTexts(featured.recyclerView).contains("Ocean"));
        // The end of the list asks for page 2: the last 4 of the 24 featured collections.
        featured.recyclerView.scrollBy(0, 100000);
        ApiServerRule.await(() -> featured.adapter.getAdapterItems().size() == 24);

        // The bottom navigation's "All" shows the other page.
        screen.binding.bottomNavigation.findViewById(R.id.action_all).performClick();
        assertEquals(1, screen.binding.viewPager.getCurrentItem());

        // A tap opens the collection, which lists its photos.
        featured.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(featured.getActivity()).getNextStartedActivity();
        assertEquals(CollectionDetailProjectActivity.class.getName(), started.getComponent().getClassName());
        CollectionDetailProjectActivity detail = Robolectric.buildActivity(CollectionDetailProjectActivity.class, started).setup().get();
        ApiServerRule.await(() -> detail.adapter.getAdapterItems().size() > 0);
        assertEquals(first.get(1).photos.size(), detail.adapter.getAdapterItems().size());
        List<String> texts = ApiServerRule.shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("A collection of mountains photos"));
        assertTrue(texts.contains("By Jonas Berg"));
    }

    @Test
    public void errorViews() {
        // A token the server did not issue: the HTTP error view.
        AuthManager.getInstance().authorized = true;
        AuthManager.getInstance().accessToken = "unknown";
        CollectionFragment page = page(showCollections(), 0);
        ApiServerRule.await(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertTrue(ApiServerRule.shownTexts(page.errorView).contains("Could not load"));

        // The server is down: a refresh shows the network error view.
        api.server.stop();
        page.errorView.setVisibility(View.GONE);
        page.loadCollections();
        ApiServerRule.await(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertTrue(ApiServerRule.shownTexts(page.errorView).contains("No connection"));
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }
}
