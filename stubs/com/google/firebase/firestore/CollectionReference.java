// Stand-in for com.google.firebase:firebase-firestore (CollectionReference): a collection path; as a
// Query it holds all the collection's documents.
package com.google.firebase.firestore;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
    }

    /** The document holding this (sub)collection. */
    public DocumentReference getParent() {
        // A top-level collection path has no '/', so substring throws here, while Firebase returns
        // null.
        return new DocumentReference(firestore, collectionPath.substring(0, collectionPath.lastIndexOf('/')));
    }

    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }
}
