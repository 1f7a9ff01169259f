// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestore): keeps the documents in the
// process, by path. When the system property "firestore.data" names a JSON file, the store starts
// with its documents: {"collection/doc": {fields...}, "collection/doc/sub/doc2": {...}}.
// terminate() ends the instance; the next getInstance() starts a fresh store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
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
        return new CollectionReference(this, checkPath(collectionPath, 1));
    }

    public Query collectionGroup(String collectionId) {
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, null, collectionId);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> terminate() {
        synchronized (FirebaseFirestore.class) {
            if (instance == this) instance = null;
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    // ---- the store ----

    /** One write of a batch: a set (overwrite or merge), an update of field paths, or a delete. */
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
                    next = merge(new LinkedHashMap<>(), w.data);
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
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            commit(writes);
            source.setResult(null);
        } catch (FirebaseFirestoreException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object value = e.getValue();
            Object old = target.get(e.getKey());
            if (value instanceof FieldValue) {
                target.put(e.getKey(), ((FieldValue) value).applyTo(old));
            } else if (value instanceof Map) {
                Map<String, Object> into = old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>();
                target.put(e.getKey(), merge(into, (Map<String, Object>) value));
            } else {
                target.put(e.getKey(), Values.copy(value));
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> update(Map<String, Object> doc, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> cur = doc;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = cur.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    cur.put(parts[i], next);
                }
                cur = (Map<String, Object>) next;
            }
            String leaf = parts[parts.length - 1];
            Object value = e.getValue();
            if (value instanceof FieldValue) {
                cur.put(leaf, ((FieldValue) value).applyTo(cur.get(leaf)));
            } else if (value instanceof Map) {
                cur.put(leaf, merge(new LinkedHashMap<>(), (Map<String, Object>) value));
            } else {
                cur.put(leaf, Values.copy(value));
            }
        }
        return doc;
    }

    static String checkPath(String path, int parity) {
        if (path == null || path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        if (path.split("/").length % 2 != parity) {
            throw new IllegalArgumentException(parity == 1
                    ? "Invalid collection reference. Collection references must have an odd number of segments, but " + path + " does not."
                    : "Invalid document reference. Document references must have an even number of segments, but " + path + " does not.");
        }
        return path;
    }

    // ---- the data file ----

    private void load(String file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = (Map<String, Object>) fromJson(e.getValue());
                documents.put(checkPath(e.getKey(), 0), fields);
            }
        } catch (IOException | RuntimeException e) {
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
