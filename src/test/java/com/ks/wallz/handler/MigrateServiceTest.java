/*
 * Seeds the images collection in Firestore with counters, presses Start on MigrateActivity, and
 * runs the MigrateService it started by hand. This is needed because Robolectric records started
 * services without running them. The outcome is read from the activity's log view. The documents
 * are then queried back to check total_actions and that other fields survived. setUp terminates
 * Firestore, so each test gets a new instance.
 */
package com.ks.wallz.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.storage.DatabasePaths;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.ks.loveimage.R;
import com.ks.wallz.activities.MigrateActivity;
import com.ks.wallz.data.data.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** MigrateActivity's Start runs MigrateService, which sets total_actions to the sum of the counters. */
@RunWith(RobolectricTestRunner.class)
public class MigrateServiceTest {

    @Before
    public void setUp() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * Every photo gets whatsapp_shares 1, so its correct total is likes + downloads + 1. A null
     * total leaves the field out entirely. The color is built from the id to check later that
     * untouched fields keep their values.
     */
    private static void photo(String id, long likes, long downloads, Long total) {
        Map<String, Object> data = new HashMap<>();
        data.put("likes", likes);
        data.put("downloads", downloads);
        data.put("whatsapp_shares", 1L);
        data.put("color", "#00000" + id);
        if (total != null) data.put("total_actions", total);
        DatabasePaths.getInstance().getImagesRef().document(id).set(data);
    }

    private static List<DocumentSnapshot> documents(Query query) {
        List<DocumentSnapshot> out = new ArrayList<>();
        // The completion listener runs on the main looper, so the idle right after is what fills
        // the list before it is returned.
        query.get().addOnCompleteListener(task -> out.addAll(task.getResult().getDocuments()));
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Presses Start and runs the service it starts. */
    private static MigrateActivity start() {
        MigrateActivity screen = Robolectric.buildActivity(MigrateActivity.class).setup().get();
        screen.findViewById(R.id.btnStart).performClick();
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(MigrateService.class.getName(), started.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1 to onStartCommand. The idle afterwards lets
        // the service's Firestore callbacks and log updates run.
        Robolectric.buildService(MigrateService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void startFixesWrongAndMissingTotalsAndLeavesRightOnes() {
        // Expected totals: a is 2+1+1 = 4, matching its stored 4, so it stays. b is 5+3+1 = 9,
        // replacing 0. c is 0+0+1 = 1, filling the missing field.
        photo("a", 2, 1, 4L);
        photo("b", 5, 3, 0L);
        photo("c", 0, 0, null);

        String log = start().logView.getText().toString();

        assertTrue(log, log.contains("b: total_actions 0 -> 9"));
        assertTrue(log, log.contains("c: total_actions null -> 1"));
        // Unchanged photos leave no line in the log.
        assertTrue(log, !log.contains("a: "));
        assertTrue(log, log.endsWith("3 photos checked, 2 fixed, 1 unchanged"));
        // The popular order (total_actions, highest first) now follows the sum; the rest stays.
        List<DocumentSnapshot> popular = documents(DatabasePaths.getInstance().getImagesRef()
                .orderBy("total_actions", Query.Direction.DESCENDING));
        // Descending by the new totals gives b (9), a (4), c (1). c appears only because its field
        // was written, since a Firestore orderBy leaves out documents that lack the field.
        assertEquals(3, popular.size());
        assertEquals("b", popular.get(0).getReference().getId());
        assertEquals(Long.valueOf(9), popular.get(0).getLong("total_actions"));
        // likes and color on b show that the document kept its other fields.
        assertEquals(Long.valueOf(5), popular.get(0).getLong("likes"));
        assertEquals("#00000b", popular.get(0).toObject(Photo.class).color);
        assertEquals("a", popular.get(1).getReference().getId());
    }

    @Test
    public void walksEveryPageOfPhotos() {
        // Photo i gets likes i and a stored total of 0. Its correct total, i + 1, is never 0, so
        // all 250 need fixing. %03d keeps the ids at one length, p000 to p249.
        for (int i = 0; i < 250; i++) {
            photo(String.format("p%03d", i), i, 0, 0L);
        }
        String log = start().logView.getText().toString();
        assertTrue(log, log.endsWith("250 photos checked, 250 fixed, 0 unchanged"));
        // Counting totals above 0 checks the stored documents themselves, not just the summary
        // line in the log.
        assertEquals(250, documents(DatabasePaths.getInstance().getImagesRef().whereGreaterThan("total_actions", 0L)).size());
    }
}
