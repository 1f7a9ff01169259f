// Stand-in for com.google.firebase:firebase-common (FirebaseApp): the default app, holding the
// application context. As the real FirebaseInitProvider does at process start, the default app is
// made from the running Application.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp getInstance() {
        // A new object each call, where Firebase returns one shared default app.
        return new FirebaseApp(ActivityThread.currentApplication());
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
