// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestore): keeps the documents in the
// process, by path. When the system property "firestore.data" names a JSON file, the store starts
// with its documents: {"collection/doc": {fields...}, "collection/doc/sub/doc2": {...}}.
// terminate() ends the instance; the next getInstance() starts a fresh store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    public static final String DATA_PROPERTY = "firestore.data";

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
        String file = System.getProperty(DATA_PROPERTY);
        if (file != null && !file.isEmpty()) load(file);
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any path is taken here, where Firebase throws IllegalArgumentException for a path with
        // an even number of segments.
        return new CollectionReference(this, collectionPath);
    }

    public Query collectionGroup(String collectionId) {
        return new Query(this, null, collectionId);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> terminate() {
        synchronized (FirebaseFirestore.class) {
            // The old instance keeps working on its own store afterwards, while in Firebase a
            // terminated instance accepts only clearPersistence.
            if (instance == this) instance = null;
        }
        return Tasks.forResult(null);
    }

    // ---- the store ----

    /** One write of a batch: a set (overwrite or merge), an update of fields, or a delete. */
    static final class Write {
        static final int SET = 0, MERGE = 1, UPDATE = 2, DELETE = 3;
        final String path;
        final int kind;
        final Map<String, Object> data;

        Write(String path, int kind, Map<String, Object> data) {
            this.path = path;
            this.kind = kind;
            this.data = data;
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    /** Copies of the documents whose parent collection has the given path (or, for a group, id). */
    synchronized Map<String, Map<String, Object>> readCollection(String collectionPath, String groupId) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            String parent = path.substring(0, path.lastIndexOf('/'));
            boolean in = collectionPath != null ? parent.equals(collectionPath)
                    : parent.substring(parent.lastIndexOf('/') + 1).equals(groupId);
            if (in) out.put(path, Values.copyMap(e.getValue()));
        }
        return out;
    }

    /** Applies the writes in order, all or none: an update of a missing document fails the lot. */
    synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> changed = new HashMap<>();
        for (Write w : writes) {
            Map<String, Object> current = changed.containsKey(w.path) ? changed.get(w.path) : read(w.path);
            Map<String, Object> next;
            switch (w.kind) {
                case Write.SET:
                    next = w.data;
                    break;
                case Write.MERGE:
                    next = merge(current != null ? current : new LinkedHashMap<>(), w.data);
                    break;
                case Write.UPDATE:
                    if (current == null) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + w.path,
                                FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    next = update(current, w.data);
                    break;
                default:
                    next = null;
            }
            changed.put(w.path, next);
        }
        for (Map.Entry<String, Map<String, Object>> e : changed.entrySet()) {
            if (e.getValue() == null) documents.remove(e.getKey());
            else documents.put(e.getKey(), e.getValue());
        }
    }

    Task<Void> commitTask(List<Write> writes) {
        try {
            commit(writes);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Merges nested maps into the stored ones field by field; other values replace the stored. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object old = target.get(e.getKey());
            target.put(e.getKey(), e.getValue() instanceof Map && old instanceof Map
                    ? merge((Map<String, Object>) old, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return target;
    }

    private static Map<String, Object> update(Map<String, Object> doc, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            doc.put(e.getKey(), value instanceof FieldValue ? ((FieldValue) value).applyTo(doc.get(e.getKey())) : value);
        }
        return doc;
    }

    // ---- the data file ----

    private void load(String file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = (Map<String, Object>) fromJson(e.getValue());
                documents.put(e.getKey(), fields);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load Firestore data from " + file, e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) map.put(f.getKey(), fromJson(f.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(fromJson(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String number = p.getAsString();
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }
}
