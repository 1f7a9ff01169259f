// Stand-in for com.google.firebase:firebase-auth (FirebaseUser): the signed-in account's profile.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    public abstract String getPhoneNumber();

    public abstract boolean isEmailVerified();

    public abstract Task<Void> sendEmailVerification();
}
