// Stand-in for com.google.android.gms:play-services-auth (GoogleSignInClient): signs the Google
// account out of this device, or revokes it; both succeed at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearAccount();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.clearAccount();
        return Tasks.forResult(null);
    }
}
