package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The sign-in as LoginActivity starts it: AuthUI's intent, the sign-in screen, its result. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void clearAccount() {
        System.clearProperty("auth.email");
        System.clearProperty("auth.name");
        FirebaseAuth.getInstance().signOut();
    }

    private ShadowActivity runSignIn() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(
                        new AuthUI.IdpConfig.GoogleBuilder().setSignInOptions(new GoogleSignInOptions.Builder(
                                GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("web-client").requestEmail().build()).build(),
                        new AuthUI.IdpConfig.EmailBuilder().build()))
                .setIsSmartLockEnabled(false, false)
                .build();
        login.startActivityForResult(intent, 1001);
        Intent started = shadowOf(login).getNextStartedActivity();
        KickoffActivity screen = Robolectric.buildActivity(KickoffActivity.class, started).setup().get();
        assertTrue(screen.isFinishing());
        return shadowOf(screen);
    }

    @Test
    public void namedAccountIsSignedIn() {
        System.setProperty("auth.email", "ann@example.com");
        System.setProperty("auth.name", "Ann Lee");

        ShadowActivity screen = runSignIn();

        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        IdpResponse response = IdpResponse.fromResultIntent(screen.getResultIntent());
        assertEquals("google.com", response.getProviderType());
        assertEquals("ann@example.com", response.getEmail());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ann@example.com", user.getEmail());
        assertEquals("Ann Lee", user.getDisplayName());
        assertTrue(user.isEmailVerified());
    }

    @Test
    public void noAccountSettingCancels() {
        ShadowActivity screen = runSignIn();

        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());
        assertNull(IdpResponse.fromResultIntent(screen.getResultIntent()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
