// Stand-in for com.firebaseui:firebase-ui-auth (IdpResponse): what the sign-in screen hands back in
// its result intent (the provider used and the account's e-mail).
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private static final String EXTRA_PROVIDER_TYPE = "extra_provider_type";
    private static final String EXTRA_EMAIL = "extra_email";

    private final String mProviderType;
    private final String mEmail;

    IdpResponse(String providerType, String email) {
        mProviderType = providerType;
        mEmail = email;
    }

    /** The response in a sign-in screen's result, or null when it holds none. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_PROVIDER_TYPE)) return null;
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_PROVIDER_TYPE), resultIntent.getStringExtra(EXTRA_EMAIL));
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_PROVIDER_TYPE, mProviderType).putExtra(EXTRA_EMAIL, mEmail);
    }

    public String getProviderType() {
        return mProviderType;
    }

    public String getEmail() {
        return mEmail;
    }

    public FirebaseUiException getError() {
        // The local sign-in either succeeds or is cancelled without a response; it never fails.
        return null;
    }
}
