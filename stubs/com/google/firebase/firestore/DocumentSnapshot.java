// Stand-in for com.google.firebase:firebase-firestore (DocumentSnapshot): a document's fields as read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** The field's number as a Long, or null when the document or the field is absent. */
    public Long getLong(String field) {
        Object value = data == null ? Values.NONE : Values.get(data, field);
        return value == Values.NONE || value == null ? null : ((Number) value).longValue();
    }

    /** The document mapped field by field onto a new T, or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }
}
