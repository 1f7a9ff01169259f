// Stand-in for com.firebaseui:firebase-ui-auth (AuthUI): builds the sign-in intent that starts the
// sign-in screen stand-in (KickoffActivity) with the chosen providers. The local sign-in shows no
// screen, so the look (theme, logo, links) and Smart Lock settings are taken but not kept.
package com.firebase.ui.auth;

import android.content.Intent;
import android.content.res.Resources;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;

import java.util.List;

public final class AuthUI {
    private final FirebaseApp mApp;

    private AuthUI(FirebaseApp app) {
        mApp = app;
    }

    /**
     * A new object on each call, while FirebaseUI keeps one per FirebaseApp.
     */
    public static AuthUI getInstance(FirebaseApp app) {
        return new AuthUI(app);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String mProviderId;

        private IdpConfig(String providerId) {
            mProviderId = providerId;
        }

        public String getProviderId() {
            return mProviderId;
        }

        public static final class GoogleBuilder {
            /**
             * The options are dropped here, while FirebaseUI uses them to configure Google
             * sign-in.
             */
            public GoogleBuilder setSignInOptions(GoogleSignInOptions options) {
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
        private List<IdpConfig> mProviders;

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            mProviders = idpConfigs;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            try {
                if (!"style".equals(mApp.getApplicationContext().getResources().getResourceTypeName(theme))) {
                    throw new IllegalArgumentException("theme identifier is unknown or not a style definition");
                }
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException("theme identifier is unknown or not a style definition");
            }
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        /** The account comes in through the first provider offered, as a tap on it would. */
        public Intent build() {
            // Without setAvailableProviders this throws, where FirebaseUI falls back to e-mail
            // sign-in.
            return new Intent(mApp.getApplicationContext(), KickoffActivity.class)
                    .putExtra(KickoffActivity.EXTRA_PROVIDER, mProviders.get(0).getProviderId());
        }
    }
}
