/*
 * The Application subclass publishes itself in the static instance during onCreate, so other code
 * can reach it once the process has started. It keeps plain in-memory fields that one screen sets
 * and another reads, with no locking. All of them are lost when the process ends. Errors go only
 * to the log, and the current user is read from AppPreferences on every call rather than kept
 * here.
 */
package com.ks.wallz;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.util.AppPreferences;

import com.google.firebase.firestore.DocumentSnapshot;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;

/**
 * The application: the process-wide singleton, the one error log, and what the screens hand each
 * other (the tapped item's drawable, the selected photo, the related-photos cursor).
 */
public class App extends Application {

    /**
     * Assigned in onCreate and null before then.
     */
    public static App instance;

    /**
     * Paging cursor of the related photos on the detail screen.
     */
    public static DocumentSnapshot lastRelatedSnapshot;

    /**
     * These fields are held only in memory and have no synchronization.
     */
    private Drawable transitionDrawable;
    private Photo selectedPhoto;
    private Fragment currentFragment;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Theme attributes read through App.instance come from the manifest's application theme.
        setTheme(getApplicationInfo().theme);
    }

    /**
     * report marks errors worth reporting; there is no remote reporter, so both go to the log.
     */
    public void logException(Throwable throwable, Class origin, boolean report) {
        // The origin's simple name is used as the log tag, so a null origin throws
        // NullPointerException here.
        Log.e(origin.getSimpleName(), "report=" + report, throwable);
    }

    public Drawable getTransitionDrawable() {
        return transitionDrawable;
    }

    public void setTransitionDrawable(Drawable drawable) {
        this.transitionDrawable = drawable;
    }

    public Photo getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setSelectedPhoto(Photo photo) {
        this.selectedPhoto = photo;
    }

    /**
     * The fragment on screen; null when its activity goes away.
     */
    public void setFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    public void showToast(String message) {
        // The toast is built from the application context, so no activity is needed to show it.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The signed-in user cached by the app, or null.
     */
    public User getCurrentUser() {
        // Reads through AppPreferences each time, and App keeps no copy.
        return AppPreferences.getInstance().getUser();
    }
}
