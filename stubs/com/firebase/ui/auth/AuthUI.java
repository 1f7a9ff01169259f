// Stand-in for com.firebaseui:firebase-ui-auth (AuthUI): builds the sign-in intent that starts the
// sign-in screen stand-in (KickoffActivity) with the chosen providers and settings.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    private static final String ANONYMOUS_PROVIDER = "anonymous";

    private static AuthUI instance;

    private final FirebaseApp mApp;

    private AuthUI(FirebaseApp app) {
        mApp = app;
    }

    public static AuthUI getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized AuthUI getInstance(FirebaseApp app) {
        if (instance == null || instance.mApp != app) {
            instance = new AuthUI(app);
        }
        return instance;
    }

    public FirebaseApp getApp() {
        return mApp;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig implements Parcelable {
        public static final Creator<IdpConfig> CREATOR = new Creator<IdpConfig>() {
            @Override
            public IdpConfig createFromParcel(Parcel in) {
                return new IdpConfig(in.readString());
            }

            @Override
            public IdpConfig[] newArray(int size) {
                return new IdpConfig[size];
            }
        };

        private final String mProviderId;

        private IdpConfig(String providerId) {
            mProviderId = providerId;
        }

        public String getProviderId() {
            return mProviderId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdpConfig && mProviderId.equals(((IdpConfig) o).mProviderId);
        }

        @Override
        public int hashCode() {
            return mProviderId.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mProviderId);
        }

        public static final class GoogleBuilder {
            public GoogleBuilder setSignInOptions(GoogleSignInOptions options) {
                // The local sign-in asks Google for nothing, so the options are not kept.
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> mProviders = new ArrayList<>();
        private int mTheme;
        private int mLogo;
        private String mTosUrl;
        private String mPrivacyPolicyUrl;
        private boolean mEnableCredentials = true;
        private boolean mEnableHints = true;

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            if (idpConfigs == null) throw new NullPointerException("idpConfigs cannot be null");
            if (idpConfigs.size() == 1 && idpConfigs.get(0).getProviderId().equals(ANONYMOUS_PROVIDER)) {
                throw new IllegalStateException("Sign in as guest cannot be the only sign in method.");
            }
            mProviders.clear();
            for (IdpConfig config : idpConfigs) {
                if (mProviders.contains(config)) {
                    throw new IllegalArgumentException("Each provider can only be set once. "
                            + config.getProviderId() + " was set twice.");
                }
                mProviders.add(config);
            }
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            Resources resources = mApp.getApplicationContext().getResources();
            try {
                if (!"style".equals(resources.getResourceTypeName(theme))) {
                    throw new IllegalArgumentException("theme identifier is unknown or not a style definition");
                }
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException("theme identifier is unknown or not a style definition");
            }
            mTheme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            mLogo = logo;
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            if (tosUrl == null) throw new NullPointerException("tosUrl cannot be null");
            if (privacyPolicyUrl == null) throw new NullPointerException("privacyPolicyUrl cannot be null");
            mTosUrl = tosUrl;
            mPrivacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            mEnableCredentials = enableCredentials;
            mEnableHints = enableHints;
            return this;
        }

        public Intent build() {
            if (mProviders.isEmpty()) {
                mProviders.add(new IdpConfig.EmailBuilder().build());
            }
            Context context = mApp.getApplicationContext();
            return KickoffActivity.createIntent(context, new FlowParameters(mApp.getName(),
                    mProviders, mTheme, mLogo, mTosUrl, mPrivacyPolicyUrl,
                    mEnableCredentials, mEnableHints, false, false, null));
        }
    }
}
