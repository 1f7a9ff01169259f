/*
 * Runs as a started, unbound service that rewrites a derived counter across the whole image
 * collection. onStartCommand resets the counters and calls migratePage(null). Each migratePage
 * reads one page, queues updates, commits, and only inside the commit listener recurses with that
 * page's last document as cursor, so pages are handled strictly one after another. running,
 * checked and fixed are shared by those callbacks, and finish ends every path, success or failure.
 */
package com.ks.wallz.handler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.storage.DatabasePaths;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Walks the photos under prod/media/images a page at a time and sets total_actions to likes +
 * whatsapp_shares + other_shares + downloads where it is missing or differs, one write batch per
 * page; the rest of each document is left as it is. Posts a String on the EventBus for each change
 * and one at the end with the counts. Firestore callbacks run on the main thread, so the posts do
 * too.
 */
public class MigrateService extends Service {

    /**
     * A page shorter than this ends the walk; with exactly 200 photos a third read returns none
     * and ends it.
     */
    public static final long PAGE_SIZE = 100;

    /**
     * Set in onStartCommand and cleared only by finish, so it spans every page's callbacks.
     */
    public boolean running;
    /**
     * Running totals across pages, added only after a page's batch commits, so a page whose commit
     * fails is not counted.
     */
    public int checked, fixed;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while a walk is running is ignored.
        if (!running) {
            running = true;
            checked = 0;
            fixed = 0;
            EventBus.getDefault().post("Migration started");
            migratePage(null);
        }
        // If the process is killed the system does not restart the service, so an interrupted walk
        // begins again from the first page on the next start.
        return START_NOT_STICKY;
    }

    /**
     * Reads the page after the given document (the first page for null), writes its fixes in one
     * batch, then goes on with the next page.
     */
    public void migratePage(DocumentSnapshot after) {
        // No order clause, so the startAfter cursor follows the query's default order, which in
        // Firestore is by document id.
        Query query = DatabasePaths.getInstance().getImagesRef().limit(PAGE_SIZE);
        if (after != null) {
            query = query.startAfter(after);
        }
        query.get().addOnCompleteListener(task -> {
            // A failed read or a missing result ends the walk and reports the counts of earlier
            // pages only through running being cleared.
            if (!task.isSuccessful() || task.getResult() == null) {
                finish("Migration failed: " + task.getException());
                return;
            }
            List<DocumentSnapshot> documents = task.getResult().getDocuments();
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            List<String> changes = new ArrayList<>();
            for (DocumentSnapshot document : documents) {
                // e.g. likes 3, no whatsapp_shares field, other_shares 2, downloads 5 gives sum
                // 10.
                long sum = count(document, "likes") + count(document, "whatsapp_shares")
                        + count(document, "other_shares") + count(document, "downloads");
                Long total = document.getLong("total_actions");
                // Long against long compares by value: a stored 9 is rewritten to 10 and logged as
                // "id: total_actions 9 -> 10", a missing field as "null -> 10".
                if (total == null || total != sum) {
                    // update changes only this field, leaving the counters as they are.
                    batch.update(document.getReference(), "total_actions", sum);
                    changes.add(document.getReference().getId() + ": total_actions " + total + " -> " + sum);
                }
            }
            // The next page is read only from inside this listener, so one page's writes finish
            // before the next read starts.
            batch.commit().addOnCompleteListener(commit -> {
                if (!commit.isSuccessful()) {
                    finish("Migration failed: " + commit.getException());
                    return;
                }
                checked += documents.size();
                fixed += changes.size();
                // Changes are posted only after the commit, so every posted line was written.
                for (String change : changes) {
                    EventBus.getDefault().post(change);
                }
                // A short page is the last one.
                if (documents.size() < PAGE_SIZE) {
                    // unchanged is derived, e.g. 250 checked with 12 fixed reports 238 unchanged.
                    finish("Migration done: " + checked + " photos checked, " + fixed + " fixed, "
                            + (checked - fixed) + " unchanged");
                } else {
                    // The page's last document is the cursor, so the next read starts just past
                    // it.
                    migratePage(documents.get(documents.size() - 1));
                }
            });
        });
    }

    /**
     * A missing counter counts as 0.
     */
    public static long count(DocumentSnapshot document, String field) {
        // getLong gives null for an absent field, which counts as 0 in the sum.
        Long value = document.getLong(field);
        return value == null ? 0 : value;
    }

    /**
     * Clearing running lets a later start begin a new walk; stopSelf ends the service after the
     * message is posted.
     */
    public void finish(String message) {
        running = false;
        EventBus.getDefault().post(message);
        stopSelf();
    }
}
