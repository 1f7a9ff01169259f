// Stand-in internal of com.google.firebase:firebase-auth: the local, verified account that the
// Java system properties auth.email and auth.name name (no network sign-in here). Its uid comes
// from the e-mail, so the same e-mail always gives the same uid.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public final class LocalUser extends FirebaseUser {
    public static final String EMAIL_SETTING = "auth.email";
    public static final String NAME_SETTING = "auth.name";

    private final String uid;
    private final String email;
    private final String displayName;

    private LocalUser(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
        String key = email.trim().toLowerCase(Locale.ROOT);
        // Unlike Firebase, which assigns uids on its servers, the uid is the name-based UUID of
        // the trimmed, lower-cased e-mail, in hex without dashes and cut to 28 characters.
        this.uid = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
    }

    /** The account the settings name, or null when auth.email is not set. */
    public static LocalUser fromSettings() {
        String email = System.getProperty(EMAIL_SETTING);
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        String name = System.getProperty(NAME_SETTING);
        return new LocalUser(email.trim(), name == null || name.trim().isEmpty() ? null : name.trim());
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isEmailVerified() {
        return true;
    }

    @Override
    public Task<Void> sendEmailVerification() {
        // The local account is verified already; there is no mail to send, so the request succeeds.
        return Tasks.forResult(null);
    }
}
