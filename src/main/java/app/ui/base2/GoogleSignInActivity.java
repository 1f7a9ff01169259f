/*
 * Activity base that sets up Google Sign-In in onCreate and offers sign-out and revoke calls on
 * the resulting GoogleApiClient. onCreate must run first: it builds googleApiClient with an ID
 * token request for default_web_client_id plus the email scope, auto-managed by this activity.
 * signOut and revokeAccess do nothing while the client is null. Both calls print their result only
 * when its status has a message. A sign-in result arriving in onActivityResult under request code
 * 7 is read, and failures are logged through App.instance.
 */
package app.ui.base2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ui.base.BaseActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.ks.loveimage.R;
import com.google.android.gms.tasks.Task;
import com.ks.wallz.App;

public class GoogleSignInActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = GoogleSignInActivity.class.getSimpleName();
    public GoogleApiClient googleApiClient;

    /**
     * Status messages reach standard output only, and nothing else is done with the result.
     */
    public void signOut() {
        if (this.googleApiClient != null) {
            Auth.GoogleSignInApi.signOut(this.googleApiClient).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // The result of signOut is cast to Status to read its message.
                    Status status = ((Status) result);
                    String message = status.getStatusMessage();
                    if (message != null) {
                        System.out.println(message);
                    }
                }
            });
        }
    }

    public void revokeAccess() {
        // Unlike signOut, this also requires googleApiClient.isConnected() to return true.
        if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(this.googleApiClient).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    Status status = (Status) result;
                    String message = status.getStatusMessage();
                    if (message != null) {
                        System.out.println(message);
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logs at debug level; no recovery is attempted.
        Log.d(TAG, "onConnectionFailed:" + result);
    }

    @Override
    public void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
        super.onActivityResult(p_requestCode, p_resultCode, p_data);
        // Other request codes are handled only by the superclass.
        if (p_requestCode == 7) {
            // getSignedInAccountFromIntent turns the returned intent into a completed Task, and
            // getResult then yields the account or throws.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(p_data);
            try {
                // On failure this throws ApiException, which is reported through App.instance.logException and not
                // rethrown.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {
                    String errorMessage = this.getString(R.string.account_is_null);
                }
            } catch (ApiException e) {
                App.instance.logException(e, this.getClass(), true);
                String message = e.getMessage();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestIdToken asks for an ID token issued for the default_web_client_id resource, and
        // requestEmail adds the email address to the account.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(this.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by signInOptions.
        GoogleApiClient.Builder googleBuilder = new GoogleApiClient.Builder(this);
        // The client follows this activity's lifecycle.
        googleBuilder.enableAutoManage(this, 0, this);
        googleBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
        this.googleApiClient = googleBuilder.build();
    }

    /**
     * Adds nothing to the superclass start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
