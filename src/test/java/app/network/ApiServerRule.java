/*
 * JUnit rule that gives each test its own photo API server and clean token state, plus two helpers
 * the UI tests share. before starts the server, sets the base-URL property to its address and
 * clears the token fields of AuthManager and NetworkManager; after stops the server and clears the
 * property. await and shownTexts are static, so tests call them without the rule instance.
 */
package app.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.core.network.api.PhotoApi;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.PhotoApiServer;

/** Starts the photo API's local server on a free port and points the app's base URL at it. */
public class ApiServerRule extends ExternalResource {

    /**
     * Public so a test can stop the server early, as CollectionsTest.errorViews does.
     */
    public PhotoApiServer server;

    @Override
    protected void before() throws Throwable {
        server = PhotoApiServer.start();
        System.setProperty(PhotoApi.BASE_URL_SETTING, server.baseUrl());
        // These singletons outlive a test, so a token from an earlier test is wiped here.
        AuthManager.getInstance().authorized = false;
        AuthManager.getInstance().accessToken = null;
        NetworkManager.getInstance().token = null;
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(PhotoApi.BASE_URL_SETTING);
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        // A ten-second limit for the condition to hold.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks that OkHttp's threads posted to the main looper since the last
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws an AssertionError, which is the only way out besides the condition
            // holding.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // A short pause gives the background threads time to deliver the next answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the shown text views under root, in order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone root drops its whole subtree, e.g. a GONE error view gives an empty
        // list.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            // Subclasses such as Button and EditText count as text views too.
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
