// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics): takes events and screen
// names and writes them to the log; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // The context is ignored and each call makes a new object; Firebase keeps one instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.v(TAG, "Logging event: " + name + (params != null ? " " + params : ""));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.v(TAG, "Setting current screen to " + screenName + " (" + screenClassOverride + ")");
    }

    public static class Event {
        public static final String SHARE = "share";

        protected Event() {
        }
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String METHOD = "method";

        protected Param() {
        }
    }
}
