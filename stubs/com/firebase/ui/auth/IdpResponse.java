// Stand-in for com.firebaseui:firebase-ui-auth (IdpResponse): what the sign-in screen hands back in
// its result intent (the provider used and the account's e-mail).
package com.firebase.ui.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class IdpResponse implements Parcelable {
    public static final Creator<IdpResponse> CREATOR = new Creator<IdpResponse>() {
        @Override
        public IdpResponse createFromParcel(Parcel in) {
            return new IdpResponse(in.readString(), in.readString());
        }

        @Override
        public IdpResponse[] newArray(int size) {
            return new IdpResponse[size];
        }
    };

    private static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String mProviderType;
    private final String mEmail;

    IdpResponse(String providerType, String email) {
        mProviderType = providerType;
        mEmail = email;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null ? null : resultIntent.getParcelableExtra(EXTRA_IDP_RESPONSE);
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, this);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProviderType);
        dest.writeString(mEmail);
    }
}
