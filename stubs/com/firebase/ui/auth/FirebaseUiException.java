// Stand-in for com.firebaseui:firebase-ui-auth (FirebaseUiException): a sign-in error (the local
// sign-in never fails, so none is made).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
}
