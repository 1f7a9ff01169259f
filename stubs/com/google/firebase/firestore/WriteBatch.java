// Stand-in for com.google.firebase:firebase-firestore (WriteBatch): writes gathered and applied
// together on commit(), all or none.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        return add(documentRef.setWrite(data, SetOptions.OVERWRITE));
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        return add(documentRef.updateWrite(data));
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        return add(documentRef.updateWrite(field, value, moreFieldsAndValues));
    }

    public WriteBatch delete(DocumentReference documentRef) {
        return add(documentRef.deleteWrite());
    }

    public Task<Void> commit() {
        return firestore.commitTask(writes);
    }

    /**
     * Writes are still accepted after commit() here, unlike the real WriteBatch, which throws
     * IllegalStateException once it has been committed.
     */
    private WriteBatch add(FirebaseFirestore.Write write) {
        writes.add(write);
        return this;
    }
}
