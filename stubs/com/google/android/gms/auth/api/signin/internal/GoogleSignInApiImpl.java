// Stand-in internal of com.google.android.gms:play-services-auth: Auth.GoogleSignInApi, which runs
// sign-out and revoke through the GoogleSignInClient and reports the Status to the callback.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInApiImpl implements GoogleSignInApi {
    private static final int INTERNAL_ERROR = 8;

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return pending(client(client).signOut());
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return pending(client(client).revokeAccess());
    }

    private static GoogleSignInClient client(GoogleApiClient client) {
        return GoogleSignIn.getClient(client.getContext(), GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    private static PendingResult<Status> pending(Task<Void> task) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(ResultCallback<? super Status> callback) {
                task.addOnCompleteListener(done -> callback.onResult(done.isSuccessful()
                        ? Status.RESULT_SUCCESS
                        : new Status(INTERNAL_ERROR, String.valueOf(done.getException()))));
            }
        };
    }
}
