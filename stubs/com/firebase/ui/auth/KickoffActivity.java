// Stand-in for com.firebaseui:firebase-ui-auth (KickoffActivity): the sign-in screen. It shows
// nothing: when the setting auth.email (with auth.name) names an account, it signs that local,
// verified account into FirebaseAuth and finishes with RESULT_OK and an IdpResponse; with no
// account named it finishes RESULT_CANCELED, as when the user backs out.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.LocalUser;

public class KickoffActivity extends Activity {
    private static final String EXTRA_FLOW_PARAMS = "extra_flow_params";

    public static Intent createIntent(Context context, FlowParameters flowParams) {
        return new Intent(context, KickoffActivity.class).putExtra(EXTRA_FLOW_PARAMS, flowParams);
    }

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
        // The account comes in through the first provider offered, as a tap on it would.
        FlowParameters params = getIntent().getParcelableExtra(EXTRA_FLOW_PARAMS);
        String provider = params != null && !params.providers.isEmpty()
                ? params.providers.get(0).getProviderId() : "password";
        setResult(RESULT_OK, new IdpResponse(provider, user.getEmail()).toIntent());
        finish();
    }
}
