// Stand-in for com.firebaseui:firebase-ui-auth (FirebaseUiException): a sign-in error.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    public FirebaseUiException(int code, String message) {
        super(message);
    }
}
