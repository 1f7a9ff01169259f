// Stand-in for com.google.firebase:firebase-firestore (DocumentReference): a document path with its
// reads and writes against the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    public Task<Void> set(Object data, SetOptions options) {
        // The write lands and the task is complete when this returns, where Firebase completes it
        // later.
        return firestore.commitTask(Collections.singletonList(setWrite(data, options)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.commitTask(Collections.singletonList(updateWrite(field, value, moreFieldsAndValues)));
    }

    public Task<Void> delete() {
        return firestore.commitTask(Collections.singletonList(deleteWrite()));
    }

    FirebaseFirestore.Write setWrite(Object data, SetOptions options) {
        return new FirebaseFirestore.Write(path, options.merge ? FirebaseFirestore.Write.MERGE : FirebaseFirestore.Write.SET,
                Values.encodeDocument(data));
    }

    FirebaseFirestore.Write updateWrite(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        // An odd count of extra arguments throws ArrayIndexOutOfBoundsException here, where
        // Firebase throws IllegalArgumentException for the missing value.
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return updateWrite(fields);
    }

    FirebaseFirestore.Write updateWrite(Map<String, Object> fields) {
        return new FirebaseFirestore.Write(path, FirebaseFirestore.Write.UPDATE, Values.encodeDocument(fields));
    }

    FirebaseFirestore.Write deleteWrite() {
        return new FirebaseFirestore.Write(path, FirebaseFirestore.Write.DELETE, null);
    }
}
