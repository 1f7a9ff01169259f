/*
 * Checks the settings fragment, About, the intro pager and the custom API key screen through
 * Robolectric. It asserts on preferences, started intents and view contents. Preference changes
 * are made by setting ListPreference values on the live fragment. Its change listeners then either
 * restart the app, seen as an intent with FLAG_ACTIVITY_CLEAR_TASK, or change what a Photo
 * returns. The API key test ends by starting a JDK HttpServer on loopback, pointing PhotoApi at it
 * through a system property, and recording the Authorization header of one request.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import app.common.core.network.api.PhotoApi;
import app.network.ApiServerRule;
import app.network.AuthManager;

import com.bumptech.glide.Glide;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings, About and the custom API key screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds and starts the settings activity, then fetches the fragment it placed in
     * R.id.settings_container. The cast fails if a fragment of another type sits there.
     */
    private static SettingsProjectActivity.SettingsFragment openSettings() {
        SettingsProjectActivity screen = Robolectric.buildActivity(SettingsProjectActivity.class).setup().get();
        return (SettingsProjectActivity.SettingsFragment) screen.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * Consumes the most recent intent the activity started. It returns null when there is none, so
     * callers that read its flags or component fail with a NullPointerException if nothing was
     * started.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void themeLayoutAndQualityAreKeptAndTheAppStartsAgainWithThem() {
        // Writes the defaults from R.xml.preferences without rereading them over existing values
        // (readAgain false). The theme summary and download quality below therefore start at those
        // defaults.
        PreferenceManager.setDefaultValues(App.instance, R.xml.preferences, false);
        Photo photo = new Photo();
        photo.urls = new Urls();
        photo.urls.full = "full.jpg";
        photo.urls.small = "small.jpg";
        // With the default quality the full URL is preferred. The same photo object is asked again
        // after the quality changes below and is expected to follow the new setting.
        assertEquals("full.jpg", photo.getPreferredDownloadUrl());

        SettingsProjectActivity.SettingsFragment settings = openSettings();
        ListPreference theme = (ListPreference) settings.findPreference("key_theme");
        // The summary shows the current entry, which is expected to be Dark from the defaults.
        assertEquals("Dark", theme.getSummary());
        theme.setValue("Black");
        // Setting the value fires the preference's change listener, which is expected to start a
        // restart intent. FLAG_ACTIVITY_CLEAR_TASK means the existing task is cleared before the
        // new activity starts.
        Intent restart = nextStarted(settings.getActivity());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A freshly built activity reads the saved theme while it is created, so its theme
        // resource shows that Black was stored.
        AboutProjectActivity rebuilt = Robolectric.buildActivity(AboutProjectActivity.class).setup().get();
        assertEquals(R.style.ResplashTheme_Primary_BaseBlack_Black, rebuilt.getThemeResource());

        ((ListPreference) settings.findPreference("item_layout")).setValue("List");
        assertTrue((nextStarted(settings.getActivity()).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The layout change restarts the app too. After it, the photo's row layout is item_image.
        assertEquals(R.layout.item_image, photo.getLayoutRes());

        ((ListPreference) settings.findPreference("key_download_quality")).setValue("Small");
        // Unlike theme and layout, the quality change is checked only through the photo's URL,
        // with no restart intent consumed.
        assertEquals("small.jpg", photo.getPreferredDownloadUrl());
        // The custom key row opens its screen through the intent attached to the preference, not
        // through a click listener.
        assertEquals(CustomApiKeyProjectActivity.class.getName(),
                settings.findPreference("key_custom_api_key").getIntent().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws Exception {
        // Creates a file of 3 × 1024 × 1024 = 3,145,728 bytes in Glide's photo cache directory
        // before the screen opens, so the first summary is expected to read 3 MB.
        // try-with-resources closes the file handle.
        try (RandomAccessFile file = new RandomAccessFile(new File(Glide.getPhotoCacheDir(App.instance), "a.0"), "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        SettingsProjectActivity.SettingsFragment settings = openSettings();
        assertEquals("Cache size: 3 MB", settings.clearCachePref.getSummary());

        // The listener is called directly, not through a click. The clearing finishes later, so
        // the summary is polled until it reaches 0 MB, and only then is the toast checked.
        settings.clearCachePref.getOnPreferenceClickListener().onPreferenceClick(settings.clearCachePref);
        ApiServerRule.await(() -> "Cache size: 0 MB".equals(settings.clearCachePref.getSummary()));
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowsOpenTheirTargets() {
        AboutProjectActivity about = Robolectric.buildActivity(AboutProjectActivity.class).setup().get();
        assertTrue(ApiServerRule.shownTexts(about.binding.containerAboutApp).contains("Version 1.0 (5)"));

        // Each row is clicked and its intent consumed right away, so every assertion sees the
        // intent of that click and no earlier one.
        about.binding.containerAboutIntro.performClick();
        assertEquals(IntroProjectActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        about.binding.settings.performClick();
        assertEquals(SettingsProjectActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        about.binding.containerAboutPrivacyPolicy.performClick();
        // The expected URI comes from the activity's own getPrivacyLink, so the test does not fix
        // the address.
        assertEquals(Uri.parse(about.getPrivacyLink()), nextStarted(about).getData());
        about.binding.containerAboutRate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ks.loveimage", nextStarted(about).getDataString());
        about.binding.containerAboutBug.performClick();
        Intent mail = nextStarted(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a mailto: URI built from getSupportEmail limits the choice to mail
        // apps.
        assertEquals("mailto:" + about.getSupportEmail(), mail.getDataString());
        about.binding.containerAboutLibrary1.performClick();
        assertEquals("https://github.com/bumptech/glide", nextStarted(about).getDataString());
    }

    @Test
    public void introNextThenDoneAndCloseLeave() {
        IntroProjectActivity intro = Robolectric.buildActivity(IntroProjectActivity.class).setup().get();
        assertEquals("Next", intro.btnNext.getText().toString());
        // On the first page the button reads Next and moves the pager. On page index 1 it reads
        // Done, so that is the last page, and a second click finishes the activity.
        intro.btnNext.performClick();
        assertEquals(1, intro.mViewPager.getCurrentItem());
        assertEquals("Done", intro.btnNext.getText().toString());
        intro.btnNext.performClick();
        assertTrue(intro.isFinishing());

        // A fresh intro checks that the close button finishes the screen from the first page.
        IntroProjectActivity closed = Robolectric.buildActivity(IntroProjectActivity.class).setup().get();
        closed.btnClose.performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void apiKeyAndSecretAreKeptAndCloseLeavesThemAsSaved() throws Exception {
        CustomApiKeyProjectActivity screen = Robolectric.buildActivity(CustomApiKeyProjectActivity.class).setup().get();
        // The key is typed with spaces around it. The reloaded screen shows key-1 exactly, so Save
        // is expected to store it trimmed.
        screen.mApiKeyEditText.setText(" key-1 ");
        screen.mApiSecretEditText.setText("secret-1");
        screen.mSaveButton.performClick();
        assertTrue(screen.isFinishing());

        CustomApiKeyProjectActivity again = Robolectric.buildActivity(CustomApiKeyProjectActivity.class).setup().get();
        assertEquals("key-1", again.mApiKeyEditText.getText().toString());
        assertEquals("secret-1", again.mApiSecretEditText.getText().toString());
        // An edit followed by Close is expected to be discarded: a third screen still loads the
        // key that Save stored.
        again.mApiKeyEditText.setText("changed");
        again.mCloseButton.performClick();
        assertTrue(again.isFinishing());
        EditText key = Robolectric.buildActivity(CustomApiKeyProjectActivity.class).setup().get().mApiKeyEditText;
        assertEquals("key-1", key.getText().toString());

        // Without a token, the API's requests carry the saved key as their Client-ID.
        List<String> headers = new ArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back through getAddress for the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request records its Authorization header and gets the 2-byte body [], whose length
        // matches the one declared in sendResponseHeaders. An empty JSON array lets the call
        // complete.
        server.createContext("/", exchange -> {
            headers.add(exchange.getRequestHeaders().getFirst("Authorization"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        server.start();
        // Set on the shared AuthManager instance before PhotoApi.create(), so the request below is
        // made with authorized false.
        AuthManager.getInstance().authorized = false;
        // The property is set before create(), so the client built there targets the local server.
        // The trailing slash ends the base path.
        System.setProperty(PhotoApi.BASE_URL_SETTING, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
        // finally stops the server at once (delay 0) and clears the property even if the request
        // throws.
        try {
            PhotoApi.create().collections(1, 5).execute();
        } finally {
            server.stop(0);
            System.clearProperty(PhotoApi.BASE_URL_SETTING);
        }
        // Exactly one request is expected, carrying the trimmed key after Client-ID.
        assertEquals(Arrays.asList("Client-ID key-1"), headers);
    }
}
