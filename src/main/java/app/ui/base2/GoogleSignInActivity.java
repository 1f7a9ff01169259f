package app.ui.base2;

import a.g.b.c.d.k.c_2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ui.base.BaseActivity;

import c.z.w;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.ks.loveimage.R;
import com.ks.wallz.App;

/**
 * Builds the sign-in client in onCreate. signOut and revokeAccess do nothing until that client
 * exists.
 */
public class GoogleSignInActivity extends BaseActivity implements c_2.c_3 {

    public static final String TAG = GoogleSignInActivity.class.getSimpleName();
    public c_2 googleApiClient;

    public void signOut() {
        if (this.googleApiClient != null) {
            ((a.g.b.c.b.a.e.d.g_2) a.g.b.c.b.a.a_2.h).a(this.googleApiClient).a(new a.g.b.c.d.k.h_2() {
                @Override
                public void a(a.g.b.c.d.k.g_2 result) {
                    // The result is cast to Status. Its message is printed only when it is
                    // non-null.
                    Status pending = ((Status) result);
                    String message = pending.d;
                    if (message != null) {
                        System.out.println(message);
                    }
                }
            });
        }
    }

    public void revokeAccess() {
        // Unlike signOut, this also requires googleApiClient.g() to return true.
        if (this.googleApiClient != null && this.googleApiClient.g()) {
            ((a.g.b.c.b.a.e.d.g_2) a.g.b.c.b.a.a_2.h).b(this.googleApiClient).a(new a.g.b.c.d.k.h_2() {
                @Override
                public void a(a.g.b.c.d.k.g_2 result) {
                    Status pending = (Status) result;
                    String message = pending.d;
                    if (message != null) {
                        System.out.println(message);
                    }
                }
            });
        }
    }

    @Override
    public void a(a.g.b.c.d.b_2 result) {
        Log.d(TAG, "onConnectionFailed:" + result);
    }

    @Override
    public void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
        super.onActivityResult(p_requestCode, p_resultCode, p_data);
        // Only request code 7 is handled here. Every other code goes only to super.
        if (p_requestCode == 7) {
            a.g.b.c.l.g_2<GoogleSignInAccount> task = w.a(p_data);
            try {
                // On failure this throws ApiException, which is reported through App.f.a and not
                // rethrown.
                GoogleSignInAccount account = task.a(ApiException.class);
                // A null account builds an error string and does nothing else.
                if (account == null) {
                    String errorMessage = this.getString(R.string.account_is_null);
                }
            } catch (ApiException e) {
                App.f.a(e, this.getClass(), true);
                String message = e.getMessage();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options carry the default_web_client_id string resource.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.q)
                .a(this.getString(R.string.default_web_client_id))
                .b()
                .a();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by signInOptions.
        c_2.a_2 googleBuilder = new c_2.a_2(this);
        a.g.b.c.d.k.i.i_2 lifecycleActivity = new a.g.b.c.d.k.i.i_2(this);
        w.a(true, (Object) "clientId must be non-negative");
        googleBuilder.l = 0;
        googleBuilder.m = this;
        // The lifecycle helper wraps this activity.
        googleBuilder.k = lifecycleActivity;
        googleBuilder.a(a.g.b.c.b.a.a_2.f, signInOptions);
        // googleApiClient is created only here, so it stays null before onCreate.
        this.googleApiClient = googleBuilder.a();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
