/*
 * Runs LoginActivity's sign-in path against Firebase Auth, Firestore and FirebaseUI under
 * Robolectric. signIn() builds the login screen, runs the KickoffActivity it asked for, and feeds
 * that screen's result back. It then idles the main looper so the Firestore and preference
 * callbacks finish before any assertion. Who signs in comes from the auth.email and auth.name
 * system properties, which tearDown clears. setUp resets the preferences singleton, Firestore and
 * the auth session, so each test starts signed out.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.storage.DatabasePaths;
import app.ui.util.AppPreferences;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** LoginActivity: FirebaseUI's sign-in, then the account document, the cached user and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    @Before
    public void setUp() {
        // Nulling the static instance lets the next getInstance call build a new AppPreferences,
        // so no user or settings from another test are seen.
        AppPreferences.instance = null;
        // After terminate(), FirebaseFirestore.getInstance() returns a new instance instead of the
        // shut-down one.
        FirebaseFirestore.getInstance().terminate();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void tearDown() {
        System.clearProperty("auth.email");
        System.clearProperty("auth.name");
    }

    /** Opens LoginActivity and hands it what the sign-in screen it started answers. */
    private static LoginActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The request keeps the intent together with its request code; receiveResult needs both.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), request.intent.getComponent().getClassName());
        // The sign-in screen is run from that same intent. receiveResult then delivers its result
        // code and data to LoginActivity.onActivityResult.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(KickoffActivity.class, request.intent).setup().get());
        shadowOf(login).receiveResult(request.intent, screen.getResultCode(), screen.getResultIntent());
        // Idling runs the posted callbacks, such as Firestore reads and writes and the start of
        // the main screen, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void firstSignInCreatesTheAccountAndTheNextReadsItBack() {
        // The admin list holds the email used for this sign-in, which is what makes the cached
        // user an admin below.
        ModelSettings settings = new ModelSettings();
        settings.setAdmins(Collections.singletonList("ann@example.com"));
        AppPreferences.getInstance().saveSettings(settings);
        System.setProperty("auth.email", "ann@example.com");
        // The display name is split at its first space: the first word goes to first_name and the
        // rest to last_name.
        System.setProperty("auth.name", "Ann Marie Lee");

        LoginActivity login = signIn();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // getResult() is read at once. This works only because signIn already idled the looper; on
        // an unfinished task it throws IllegalStateException.
        User account = DatabasePaths.getInstance().getAccountsRef().document(uid).get().getResult().toObject(User.class);
        assertEquals("Ann", account.getFirst_name());
        assertEquals("Marie Lee", account.getLast_name());
        assertEquals("ann@example.com", account.getUsername());
        User cached = AppPreferences.getInstance().getUser();
        assertEquals(uid, cached.getUid());
        assertTrue(cached.isAdmin());
        assertEquals(MainProjectActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The stored account wins over the sign-in profile from now on.
        DatabasePaths.getInstance().getAccountsRef().document(uid).update("first_name", "Annie");
        shadowOf(Looper.getMainLooper()).idle();
        signIn();
        assertEquals("Annie", AppPreferences.getInstance().getUser().getFirst_name());
    }

    @Test
    public void cancelledSignInClosesTheScreen() {
        // Neither property is set here. The sign-in is expected to come back cancelled, so
        // LoginActivity finishes with no user cached.
        LoginActivity login = signIn();

        assertTrue(login.isFinishing());
        assertNull(AppPreferences.getInstance().getUser());
    }

    @Test
    public void unverifiedEmailGetsTheMailAndIsSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        boolean[] mailed = {false};
        // The one-element array lets the anonymous class record the call, since it can capture
        // only effectively final locals. This user's email is unverified.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser() {
            public String getUid() { return "u9"; }
            public String getEmail() { return "new@example.com"; }
            public String getDisplayName() { return null; }
            public Uri getPhotoUrl() { return null; }
            public String getPhoneNumber() { return null; }
            public boolean isEmailVerified() { return false; }
            public Task<Void> sendEmailVerification() { mailed[0] = true; return Tasks.forResult(null); }
        });

        // Calls onActivityResult directly with RESULT_OK instead of using signIn(), so the user
        // installed above is the one LoginActivity sees.
        login.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mailed[0]);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The dialog is checked while it is still open. The mail is sent and the user signed out,
        // but the screen finishes only after the positive button is clicked and the looper idles.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Verification e-mail sent", shadowOf(dialog).getTitle().toString());
        assertFalse(login.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }
}
