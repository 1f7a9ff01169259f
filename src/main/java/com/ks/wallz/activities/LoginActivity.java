/*
 * Runs a FirebaseUI sign-in flow with Google and email providers as soon as the activity is
 * created, then turns the result into a stored app user. onActivityResult sends unverified
 * accounts a verification email and signs them out. Verified accounts are looked up in the
 * accounts collection by uid; if none is found, one is built from the Firebase profile and
 * merge-written. The document read back is saved through AppPreferences before MainProjectActivity
 * replaces this screen. Failed flows show an error dialog that restarts sign-in, and cancelled
 * flows finish the activity.
 */
package com.ks.wallz.activities;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.SetOptions;
import app.storage.DatabasePaths;
import app.ui.base2.GoogleSignInActivity;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.util.AppUtils;
import app.util.ThemeUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.ProfileImage;
import com.ks.wallz.data.data.User;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends GoogleSignInActivity {
    @Override
    public int getThemeResource() {
        String theme = ThemeUtils.getTheme(this);
        // "Dark" and "Black" share the black login style; any other value, including unknown ones,
        // falls back to the light style.
        switch (theme) {
            case "Dark":
            case "Black":
                return R.style.LoginActivityThemeBlack;
            default:
                return R.style.LoginActivityThemeLight;
        }
    }

    public void startSignIn(){
        // This progress is dismissed at the start of onActivityResult, whatever the outcome.
        showProgressOnUiThread(getString(R.string.loading));
        GoogleSignInOptions.Builder googleBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Requesting an ID token for the web client id is what lets Firebase Auth turn the Google
        // account into a Firebase credential.
        googleBuilder.requestIdToken(getString(R.string.default_web_client_id));
        googleBuilder.requestEmail();
        // Only these two providers are offered, and the Google entry carries the options built
        // above.
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().setSignInOptions(googleBuilder.build()).build(),
                new AuthUI.IdpConfig.EmailBuilder().build());

        AuthUI authUiInstance = AuthUI.getInstance(FirebaseApp.getInstance());
        AuthUI.SignInIntentBuilder authUi = authUiInstance
                .createSignInIntentBuilder();

        authUi.setAvailableProviders(providers);
        // The theme id must resolve to a style resource, or an IllegalArgumentException is thrown.
        authUi.setTheme(getThemeResource());
        // Turns off both Smart Lock credential saving and sign-in hints.
        authUi.setIsSmartLockEnabled(false, false);
        authUi.setLogo(R.drawable.ic_logo_512);
        // Both the terms and privacy URLs come from the same getPrivacyLink value.
        String tosUrl = getPrivacyLink();
        String privacyPolicyUrl = getPrivacyLink();
        authUi.setTosAndPrivacyPolicyUrls(tosUrl, privacyPolicyUrl);

        Intent intent = authUi.build();
        // The request code must match the check in onActivityResult, or the result is never
        // handled.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissProgress();

        // Results for other request codes are passed to the base class above and otherwise
        // ignored.
        if (requestCode == 1001) {

            final IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser != null) {

                    // The response can be null even when the result is RESULT_OK. In that case no
                    // login event is logged; otherwise "method" records the provider type.
                    if ( response != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString( "method", response.getProviderType() );
                        FirebaseAnalytics.getInstance(this).logEvent("login", bundle);
                    }

                    if( firebaseUser.isEmailVerified()) {

                        String email = response != null ? response.getEmail() : null;

                        // Only a non-empty email from the response leads to the account lookup.
                        if (!isEmptyText(email)) {
                            showProgressOnUiThread(getString(R.string.loggin_you_in));

                            final String initialEmail = email;
                            DatabasePaths.getInstance().getAccountsRef()
                                    .document(firebaseUser.getUid())
                                    .get()
                                    .addOnCompleteListener(accountTask -> {
                                        dismissProgress();
                                        handleTaskError(LoginActivity.class, accountTask);
                                        // A failed read lands in the else branch just like a
                                        // missing document, so in both cases the account is
                                        // written from the Firebase profile.
                                        if( accountTask.isSuccessful() && accountTask.getResult() != null && accountTask.getResult().exists()) {

                                            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                                            // Records when user data was last fetched; the
                                            // new-account path stores the same key.
                                            editor.putLong("LAST_USER_DATA_API_CALL_TIME", System.currentTimeMillis());
                                            editor.apply();
                                            // The stored document, not the Firebase profile,
                                            // becomes the saved User.
                                            AppPreferences.getInstance().saveUser(accountTask.getResult().toObject(User.class));

                                            dismissProgress();
                                            Intent intent = new Intent(LoginActivity.this, MainProjectActivity.class);
                                            addClearTaskFlags(intent);
                                            startActivity(intent);
                                            // Finishing removes the login screen so Back does not
                                            // return to it.
                                            finish();

                                        } else {

                                            String userEmail = initialEmail != null ? initialEmail : firebaseUser.getEmail();
                                            User user = new User();
                                            user.setUid(firebaseUser.getUid());
                                            // All three image sizes get the same photo URL, since
                                            // the profile provides only one.
                                            if (firebaseUser.getPhotoUrl() != null) {
                                                ProfileImage profileImage = new ProfileImage();
                                                profileImage.setLarge(firebaseUser.getPhotoUrl().toString());
                                                profileImage.setSmall(firebaseUser.getPhotoUrl().toString());
                                                profileImage.setMedium(firebaseUser.getPhotoUrl().toString());
                                                user.setProfile_image(profileImage);
                                            }

                                            String firstName = User.getFirstName(firebaseUser.getDisplayName());
                                            String lastName = User.getLastName(firebaseUser.getDisplayName());

                                            // Each name part is set only when non-empty, so the
                                            // merge below never writes a blank over an existing
                                            // stored name.
                                            if (!isEmptyText(firstName)) {
                                                user.setFirst_name(firstName);
                                            }

                                            if (!isEmptyText(lastName)) {
                                                user.setLast_name(lastName);
                                            }

                                            if (!isEmptyText(firebaseUser.getPhoneNumber())) {
                                                user.setNumber(firebaseUser.getPhoneNumber());
                                            }

                                            // The email doubles as the username.
                                            if( !isEmptyText(userEmail)){
                                                user.setEmail(userEmail);
                                                user.setUsername(userEmail);
                                            }

                                            showProgressOnUiThread(getString(R.string.loggin_you_in));

                                            // The merge write keeps any fields already in the
                                            // document that the map does not set.
                                            DatabasePaths.getInstance().getAccountsRef()
                                                    .document(firebaseUser.getUid())
                                                    .set(DialogUtils.toMap(user), SetOptions.merge())
                                                    .addOnSuccessListener(task -> {
                                                        dismissProgress();
                                                        String uid = firebaseUser.getUid();

                                                        showProgressOnUiThread(getString(R.string.setting_up_things));
                                                        // The document is read back rather than saving the
                                                        // local User, because after a merge the stored copy
                                                        // can hold fields the local object lacks.
                                                        DatabasePaths.getInstance().getAccountsRef()
                                                                .document(uid)
                                                                .get()
                                                                .addOnCompleteListener(savedAccountTask -> {
                                                                    dismissProgress();
                                                                    handleTaskError(LoginActivity.class, savedAccountTask);
                                                                    // Only a successful read that finds the document
                                                                    // moves on to the main screen. Otherwise the
                                                                    // progress is dismissed and the activity stays open.
                                                                    if( savedAccountTask.isSuccessful() && savedAccountTask.getResult() != null && savedAccountTask.getResult().exists()) {
                                                                        SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                                                                        editor.putLong("LAST_USER_DATA_API_CALL_TIME", System.currentTimeMillis());
                                                                        editor.apply();
                                                                        AppPreferences.getInstance().saveUser(savedAccountTask.getResult().toObject(User.class));

                                                                        dismissProgress();
                                                                        Intent intent = new Intent(LoginActivity.this, MainProjectActivity.class);
                                                                        addClearTaskFlags(intent);
                                                                        startActivity(intent);
                                                                        finish();

                                                                    }
                                                                });
                                                    })
                                                    .addOnFailureListener(e -> {
                                                        // The user is signed out first, so the retry from
                                                        // the dialog starts a fresh sign-in.
                                                        AppUtils.signOut(LoginActivity.this);
                                                        dismissProgress();
                                                        // The dialog appears only for a non-empty message,
                                                        // but the exception is logged in every case.
                                                        if (!isEmptyText(e.getMessage())) {
                                                            DialogUtils.getInstance().buildOkDialog(LoginActivity.this, getString(R.string.error), e.getMessage(), (dialog, which) -> LoginActivity.this.startSignIn()).show();
                                                        }
                                                        App.instance.logException(e, LoginActivity.class, true);
                                                    });

                                        }
                                    });
                        }

                    }
                    else {
                        // Unverified accounts are not let in; they get a verification email
                        // instead.
                        showDefaultProgress();
                        firebaseUser.sendEmailVerification()
                                .addOnCompleteListener(task -> {
                                    handleTaskError(LoginActivity.class, task);
                                    dismissProgress();
                                    // The sign-out runs whether or not the email was sent, so an
                                    // unverified user never stays signed in.
                                    FirebaseAuth.getInstance()
                                            .signOut();
                                    if (task.isSuccessful()) {
                                        DialogUtils.getInstance().buildOkDialog(LoginActivity.this, getString(R.string.sent_verification_email), getString(R.string.msg_sent_verification_email),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    // Closing the dialog also closes the login screen.
                                                    finish();
                                                }
                                        ).show();
                                    }
                                    else {
                                        showErrorSnackbar(getString(R.string.msg_error_sending_email));
                                    }
                                });
                    }

                }
            } else {
                // A non-OK result that carries an error shows it with a retry, then logs it.
                if( response != null && response.getError() != null) {
                    String message = response.getError().getMessage();
                    if (!isEmptyText(message)) {
                        DialogUtils.getInstance().buildOkDialog(LoginActivity.this, getString(R.string.error), message, (dialog, which) -> LoginActivity.this.startSignIn()).show();
                    }
                    App.instance.logException(response.getError(), LoginActivity.class, true);
                } else {
                    // With no response or no error, as when the user backs out of the sign-in
                    // flow, the activity just closes.
                    finish();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Compares the theme declared for this activity in the manifest with the one chosen
            // from the theme setting, and applies the chosen one when they differ.
            ActivityInfo info = getPackageManager().getActivityInfo(this.getComponentName(), 0);
            if( info.getThemeResource() != getThemeResource() ) {
                setTheme(getThemeResource());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed, and the theme is left unchanged.
            e.printStackTrace();
        }
    }
}
