// Stand-in internal of com.google.android.gms:play-services-auth: Auth.GoogleSignInApi. No Google
// account is kept on this device, so sign-out and revoke succeed at once; the Status reaches the
// callback later, on the main thread.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApiImpl implements GoogleSignInApi {
    private static final PendingResult<Status> SUCCESS = new PendingResult<Status>() {
        @Override
        public void setResultCallback(ResultCallback<? super Status> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(Status.RESULT_SUCCESS));
        }
    };

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return SUCCESS;
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return SUCCESS;
    }
}
