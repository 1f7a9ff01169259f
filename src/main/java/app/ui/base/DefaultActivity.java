/*
 * Adds nothing to GoogleSignInActivity; its onCreate only forwards to the superclass.
 */
package app.ui.base;

import android.os.Bundle;

import app.ui.base2.GoogleSignInActivity;

public class DefaultActivity extends GoogleSignInActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
