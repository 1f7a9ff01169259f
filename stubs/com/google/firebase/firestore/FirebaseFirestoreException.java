// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestoreException): the error a
// failed read or write completes its task with.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code {
        NOT_FOUND
    }

    public FirebaseFirestoreException(String detailMessage, Code code) {
        // Drops the code that Firebase keeps for getCode().
        super(detailMessage);
    }
}
