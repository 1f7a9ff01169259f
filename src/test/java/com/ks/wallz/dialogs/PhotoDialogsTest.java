/*
 * Opens StatsDialog and InfoDialog on a bare Activity. Each test sets the dialog's photo field
 * before show(). It then polls with ApiServerRule.await until the asynchronous load has filled the
 * views, or has shown an error and closed the dialog.
 */
package com.ks.wallz.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import app.network.ApiServerRule;

import com.ks.wallz.data.data.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The stats and info dialogs of a photo, as the detail screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDialogsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Only id, width and height are set. The dimensions line, 6000 × 4000, comes from these
     * fields, not from the server.
     */
    private static Photo photo(String id) {
        Photo photo = new Photo();
        photo.id = id;
        photo.width = 6000;
        photo.height = 4000;
        return photo;
    }

    /**
     * A plain framework Activity is enough to host the dialogs through its fragment manager.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void statsShowLikesViewsAndDownloads() {
        StatsDialog d = new StatsDialog();
        d.photo = photo("p01");
        Activity host = host();
        d.show(host.getFragmentManager(), null);
        // executePendingTransactions runs the show transaction now, so the dialog's views exist
        // for the loading-state checks that follow.
        host.getFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, d.progressBar.getVisibility());
        assertEquals(View.GONE, d.statsContainer.getVisibility());
        ApiServerRule.await(() -> d.statsContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.progressBar.getVisibility());
        // Compared as an ordered list: likes, then views, then downloads.
        assertEquals(List.of("414 likes", "86319 views", "891 downloads"), ApiServerRule.shownTexts(d.statsContainer));
    }

    @Test
    public void infoShowsSizeAndCamera() {
        InfoDialog d = new InfoDialog();
        d.photo = photo("p02");
        d.show(host().getFragmentManager(), null);
        // tvInfoMake may still be null when polling starts, so the check tests for null before
        // reading its text.
        ApiServerRule.await(() -> d.tvInfoMake != null && d.tvInfoMake.getText().length() > 0);
        assertEquals("Dimensions: 6000 × 4000", d.tvInfoDimensions.getText().toString());
        assertEquals("Make: Nikon", d.tvInfoMake.getText().toString());
        assertEquals("Model: D850", d.tvInfoModel.getText().toString());
        assertEquals("Exposure: 2", d.tvInfoExposure.getText().toString());
        assertEquals("Aperture: 2.8", d.tvInfoAperture.getText().toString());
        assertEquals("ISO: 100", d.tvInfoIso.getText().toString());
        assertEquals("Focal length: 35.0", d.tvInfoFocalLength.getText().toString());
    }

    @Test
    public void aPhotoTheServerDoesNotKnowShowsTheError() {
        StatsDialog d = new StatsDialog();
        // An id the server does not know makes the load fail. The dialog is expected to toast the
        // error and dismiss itself, so isAdded is false afterwards.
        d.photo = photo("firestore-only");
        d.show(host().getFragmentManager(), null);
        ApiServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isAdded());
    }
}
