package com.ks.wallz.activities;

import a.d.a.a.c_2;
import a.d.a.a.d_2;
import a.g.b.c.l.e_2;
import a.g.b.c.l.f_2;
import a.g.e.i.g_2;
import a.g.e.i.r0;
import a.g.e.i.u.f0;
import a.g.e.n.b0;
import a.g.e.n.h_2;
import app.storage.DatabasePaths;
import app.ui.base2.GoogleSignInActivity;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.util.AppUtils;
import app.util.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import c.z.w;

import com.firebase.ui.auth.KickoffActivity;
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

/**
 * Login screen that runs sign-in through KickoffActivity, then loads or creates the account record
 * before opening MainProjectActivity.
 */
public class LoginActivity extends GoogleSignInActivity {
    @Override
    public int getThemeResource2() {
        String theme = ThemeUtils.getTheme(this);
        switch (theme) {
            case "Dark":
            case "Black":
                return R.style.LoginActivityThemeBlack;
            default:
                return R.style.LoginActivityThemeLight;
        }
    }

    /**
     * Builds the sign-in configuration and starts KickoffActivity for result; the progress shown
     * first is dismissed at the top of onActivityResult.
     */
    public void startSignIn(){
        showProgressOnUiThread(getString(R.string.loading));
        GoogleSignInOptions.Builder googleBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.q);
        googleBuilder.a(getString(R.string.default_web_client_id));
        googleBuilder.b();
        // Two provider configs; the first is built from the Google options above, including the
        // web client id.
        List<c_2.b_2> providers = Arrays.asList(
                new c_2.b_2.d_2().a(googleBuilder.a()).a(),
                new c_2.b_2.c_3().a());

        c_2 authUiInstance = c_2.a(FirebaseApp.getInstance());
        c_2.c_3 authUi = authUiInstance
                .a();

        w.a(providers, "idpConfigs cannot be null", new Object[0]);
        // A list whose only entry is "anonymous" is rejected; any other mix passes.
        if (providers.size() == 1
                && providers.get(0).b.equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. "
                    + "In this case, sign the user in anonymously your self; no UI is needed.");
        }

        // Cleared first so a repeated call starts from an empty collection; a config already
        // present throws instead of being dropped.
        authUi.a_5.clear();
        for (c_2.b_2 idpConfig : providers) {
            if (authUi.a_5.contains(idpConfig)) {
                throw new IllegalArgumentException("Each provider can only be set once. "
                        + idpConfig.b
                        + " was set twice.");
            }

            authUi.a_5.add(idpConfig);
        }

        // The theme id must resolve to a style resource; a missing id and a non-style type both
        // end in the same IllegalArgumentException.
        int themeId = getThemeResource2();
        Context context = authUiInstance.a_5.b();
        Object[] objArr = {};

        try {
            String resourceType = context.getResources().getResourceTypeName(themeId);
            if (!"style".equals(resourceType)) {
                throw new IllegalArgumentException(String.format(
                        "theme identifier is unknown or not a style definition", objArr));
            }
        } catch (Resources.NotFoundException e) {
            throw new IllegalArgumentException(String.format(
                    "theme identifier is unknown or not a style definition", objArr));
        }
        authUi.c = themeId;
        authUi.g = false;
        authUi.h = false;
        authUi.b = R.drawable.ic_logo_512;
        // Both the terms link and the privacy link come from getPrivacyLink(), so they always
        // match.
        String tosUrl = getPrivacyLink();
        String privacyPolicyUrl = getPrivacyLink();

        w.a(tosUrl, "tosUrl cannot be null", objArr);
        w.a(privacyPolicyUrl, "privacyPolicyUrl cannot be null", objArr);
        authUi.d = tosUrl;
        authUi.e = privacyPolicyUrl;
        // Not reached with the two-entry list above; it only adds a default provider if the list
        // is empty.
        if (authUi.a_5.isEmpty()) {
            authUi.a_5.add(new c_2.b_2.c_3().a());
        }

        Intent intent = KickoffActivity.a(
            authUiInstance.a_5.b(),
            new a.d.a.a.o.a.b_2(authUiInstance.a_5.c(),
                authUi.a_5,
                authUi.c,
                authUi.b,
                authUi.d,
                authUi.e,
                authUi.g,
                authUi.h,
                authUi.l,
                authUi.f,
                authUi.k,
                authUi.i
            )
        );
        // Request code 1001 must match the check in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissProgress();

        if (requestCode == 1001) {

            // Parsed before resultCode is checked because the success and failure branches both
            // read it.
            final d_2 response = d_2.a(data);

            if (resultCode == RESULT_OK) {
                final g_2 firebaseUser = FirebaseAuth.getInstance().b();
                if (firebaseUser != null) {

                    if ( response != null) {
                        final Bundle bundle = new Bundle();
                        // The sign-in method is logged with the "login" event; no event is logged
                        // when there is no response.
                        bundle.putString( "method", response.b.b );
                        FirebaseAnalytics.getInstance(this).logEvent("login", bundle);
                    }

                    f0 provider = (f0)firebaseUser;

                    // When this flag is false, the else branch runs instead: it signs out and, on
                    // success, shows the verification-email dialog.
                    if( provider.c_4.i) {

                        String email = response != null ? response.b.c : null;

                        // With no email, nothing further happens and the user stays on this
                        // screen.
                        if (!isEmptyText(email)) {
                            showProgressOnUiThread(getString(R.string.loggin_you_in));

                            final String initialEmail = email;
                            DatabasePaths.getInstance().getAccountsRef()
                                    .b(firebaseUser.n())
                                    .b()
                                    .a((a.g.b.c.l.d_2<h_2>) accountTask -> {
                                        dismissProgress();
                                        handleTaskError(LoginActivity.class, accountTask);
                                        // An existing record marks a returning user: the fetch
                                        // time and cached User are saved, and the task is cleared
                                        // before MainProjectActivity opens.
                                        if( accountTask.e() && accountTask.b() != null && accountTask.b().a()) {

                                            SharedPreferences.Editor editor = AppPreferences.getInstance().sharedPreferences.edit();
                                            editor.putLong("LAST_USER_DATA_API_CALL_TIME", System.currentTimeMillis());
                                            editor.apply();
                                            AppPreferences.getInstance().saveUser(accountTask.b().a(User.class));

                                            dismissProgress();
                                            Intent intent = new Intent(LoginActivity.this, MainProjectActivity.class);
                                            addClearTaskFlags(intent);
                                            startActivity(intent);
                                            finish();

                                        } else {

                                            // Prefers the email from the sign-in response over the
                                            // one on the account.
                                            String userEmail = initialEmail != null ? initialEmail : firebaseUser.d();
                                            User user = new User();
                                            user.setUid(firebaseUser.n());
                                            // The same photo URL fills all three profile-image
                                            // sizes.
                                            if (firebaseUser.m() != null) {
                                                ProfileImage profileImage = new ProfileImage();
                                                profileImage.setLarge(firebaseUser.m().toString());
                                                profileImage.setSmall(firebaseUser.m().toString());
                                                profileImage.setMedium(firebaseUser.m().toString());
                                                user.setProfile_image(profileImage);
                                            }

                                            // Names, phone and email are set only when non-empty,
                                            // so absent values keep the User defaults; the email
                                            // also becomes the username.
                                            String firstName = User.getFirstName(firebaseUser.c());
                                            String lastName = User.getLastName(firebaseUser.c());

                                            if (!isEmptyText(firstName)) {
                                                user.setFirst_name(firstName);
                                            }

                                            if (!isEmptyText(lastName)) {
                                                user.setLast_name(lastName);
                                            }

                                            if (!isEmptyText(firebaseUser.e())) {
                                                user.setNumber(firebaseUser.e());
                                            }

                                            if( !isEmptyText(userEmail)){
                                                user.setEmail(userEmail);
                                                user.setUsername(userEmail);
                                            }

                                            showProgressOnUiThread(getString(R.string.loggin_you_in));

                                            // The new record is written first, then read back, so
                                            // the cached User comes from stored data, as it does
                                            // for returning users.
                                            DatabasePaths.getInstance().getAccountsRef()
                                                    .b(firebaseUser.n())
                                                    .a(DialogUtils.toMap(user), b0.d)
                                                    .a((f_2<Void>) task -> {
                                                        dismissProgress();
                                                        String uid = firebaseUser.n();

                                                        showProgressOnUiThread(getString(R.string.setting_up_things));
                                                        DatabasePaths.getInstance().getAccountsRef()
                                                                .b(uid)
                                                                .b()
                                                                .a((a.g.b.c.l.d_2<h_2>) accountTask1 -> {
                                                                    dismissProgress();
                                                                    handleTaskError(LoginActivity.class, accountTask1);
                                                                    // If the read-back finds no record, nothing
                                                                    // navigates and the screen stays open.
                                                                    if( accountTask1.e() && accountTask1.b() != null && accountTask1.b().a()) {
                                                                        SharedPreferences.Editor editor = AppPreferences.getInstance().sharedPreferences.edit();
                                                                        editor.putLong("LAST_USER_DATA_API_CALL_TIME", System.currentTimeMillis());
                                                                        editor.apply();
                                                                        AppPreferences.getInstance().saveUser(accountTask1.b().a(User.class));

                                                                        dismissProgress();
                                                                        Intent intent = new Intent(LoginActivity.this, MainProjectActivity.class);
                                                                        addClearTaskFlags(intent);
                                                                        startActivity(intent);
                                                                        finish();

                                                                    }
                                                                });
                                                    })
                                                    .a((e_2) e -> {
                                                        // A failed write signs the user out; the dialog only
                                                        // appears with a message, and its OK restarts
                                                        // sign-in. The error is reported either way.
                                                        AppUtils.signOut(LoginActivity.this);
                                                        dismissProgress();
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
                        showDefaultProgress();
                        FirebaseAuth.getInstance(firebaseUser.p())
                                .a(firebaseUser, false)
                                .b(new r0(firebaseUser))
                                .a((a.g.b.c.l.d_2<Object>) task -> {
                                    handleTaskError(LoginActivity.class, task);
                                    dismissProgress();
                                    // Signed out before the outcome is checked, so both success
                                    // and failure leave no session.
                                    FirebaseAuth.getInstance()
                                            .d();
                                    if (task.e()) {
                                        DialogUtils.getInstance().buildOkDialog(LoginActivity.this, getString(R.string.sent_verification_email), getString(R.string.msg_sent_verification_email),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    // The screen closes only after the user acknowledges
                                                    // the dialog.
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
                // A failure with an error shows it and offers a retry through startSignIn; without
                // a response or error the screen simply closes.
                if( response != null && response.g != null) {
                    String message = response.g.getMessage();
                    if (!isEmptyText(message)) {
                        DialogUtils.getInstance().buildOkDialog(LoginActivity.this, getString(R.string.error), message, (dialog, which) -> LoginActivity.this.startSignIn()).show();
                    }
                    App.instance.logException(response.g, LoginActivity.class, true);
                } else {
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
        // Reapplies the preference theme when it differs from the manifest theme; a failed lookup
        // is only logged.
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(this.getComponentName(), 0);
            if( info.getThemeResource() != getThemeResource2() ) {
                setTheme(getThemeResource2());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
