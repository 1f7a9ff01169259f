/*
 * Drives SearchProjectActivity under Robolectric. search() builds a started screen, types the
 * query and fires the keyboard's search action. Each test then polls with ApiServerRule.await,
 * because the results arrive asynchronously. One test checks which photos match, in what order,
 * and that tapping the first row starts the detail screen with that photo. The other covers a
 * query with no match and a blank query, which is expected to start no request.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.network.ApiServerRule;

import com.google.gson.Gson;
import com.ks.wallz.data.data.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search: the photos whose description holds the word, and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * JUnit applies this rule around every test. The await and shownTexts helpers used below are
     * also static members of ApiServerRule.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private SearchProjectActivity search(String text) {
        SearchProjectActivity screen = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        screen.queryText.setText(text);
        // onEditorAction with IME_ACTION_SEARCH calls the field's editor action listener, as the
        // keyboard's search key would. The screen is returned while its search may still be
        // running.
        screen.queryText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    @Test
    public void wordFindsThePhotosWhoseDescriptionHoldsIt() {
        SearchProjectActivity screen = search("sunset");
        ApiServerRule.await(() -> screen.adapter.getAdapterItems().size() > 0);
        List<String> ids = new ArrayList<>();
        for (Photo photo : screen.adapter.getAdapterItems()) {
            ids.add(photo.id);
        }
        // List equality checks both the matching ids and their order.
        assertEquals(List.of("p01", "p21"), ids);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());

        // A tap opens the photo's detail screen, as in the other photo lists.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes the most recently started intent. It returns null when
        // nothing was started.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The photo is passed as JSON text, so Gson parses it back to read its id.
        assertEquals("p01", new Gson().fromJson(detail.getStringExtra("Photo"), Photo.class).id);
    }

    @Test
    public void unknownWordShowsTheEmptyStateAndAnEmptyQuerySearchesNothing() {
        SearchProjectActivity screen = search("volcano");
        ApiServerRule.await(() -> screen.errorView.getVisibility() == View.VISIBLE);
        assertTrue(ApiServerRule.shownTexts(screen.errorView).contains("No photos"));

        SearchProjectActivity empty = search("   ");
        // Blank input counts as empty: no call object is made and the progress bar stays gone, so
        // there is nothing to await.
        assertNull(empty.call);
        assertEquals(View.GONE, empty.progressBar.getVisibility());
    }
}
