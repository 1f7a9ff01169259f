// Stand-in for com.firebaseui:firebase-ui-auth (KickoffActivity): the sign-in screen. It shows
// nothing: when the setting auth.email (with auth.name) names an account, it signs that local,
// verified account into FirebaseAuth and finishes with RESULT_OK and an IdpResponse; with no
// account named it finishes RESULT_CANCELED, as when the user backs out.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.LocalUser;

public class KickoffActivity extends Activity {
    static final String EXTRA_PROVIDER = "extra_provider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = LocalUser.fromSettings();
        if (user == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FirebaseAuth.getInstance().updateCurrentUser(user);
        setResult(RESULT_OK, new IdpResponse(getIntent().getStringExtra(EXTRA_PROVIDER), user.getEmail()).toIntent());
        finish();
    }
}
