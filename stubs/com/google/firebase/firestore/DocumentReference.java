// Stand-in for com.google.firebase:firebase-firestore (DocumentReference): a document path with its
// reads and writes against the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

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
        return new CollectionReference(firestore, FirebaseFirestore.checkPath(path + "/" + collectionPath, 1));
    }

    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new DocumentSnapshot(firestore, path, firestore.read(path)));
        return source.getTask();
    }

    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    public Task<Void> set(Object data, SetOptions options) {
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
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            if (!(moreFieldsAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 3) + " but got " + moreFieldsAndValues[i] + " in call to update. The arguments to update should alternate between field names and values");
            }
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return updateWrite(fields);
    }

    FirebaseFirestore.Write updateWrite(Map<String, Object> fields) {
        Map<String, Object> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) encoded.put(e.getKey(), Values.encode(e.getValue()));
        return new FirebaseFirestore.Write(path, FirebaseFirestore.Write.UPDATE, encoded);
    }

    FirebaseFirestore.Write deleteWrite() {
        return new FirebaseFirestore.Write(path, FirebaseFirestore.Write.DELETE, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
