// Stand-in for com.google.android.gms:play-services-auth (GoogleSignInAccount): a signed-in Google
// account (the code only checks that there is one).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
