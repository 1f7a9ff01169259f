/*
 * Checks how AppPreferences derives user and category data from the cached settings. setUp nulls
 * the static instance so getInstance builds a new one rather than handing back one with an earlier
 * test's saved settings. saveUser decides admin status from the settings saved before it, and
 * getAppCategoryId looks up this app's package in the settings' apps_category map.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private AppPreferences prefs;

    @Before
    public void setUp() {
        // a fresh store for this test's application
        AppPreferences.instance = null;
        prefs = AppPreferences.getInstance();
    }

    /**
     * Uid and email are both the address.
     */
    private static User user(String email) {
        User user = new User();
        user.setUid(email);
        user.setEmail(email);
        return user;
    }

    @Test
    public void savedUserIsAdminOnlyWhenTheCachedSettingsListHerEmail() {
        ModelSettings settings = new ModelSettings();
        settings.setAdmins(Arrays.asList("ada@mail.example"));
        settings.setAdmins_parent(Collections.singletonList("grace@mail.example"));
        prefs.saveSettings(settings);

        prefs.saveUser(user("ada@mail.example"));
        assertTrue(prefs.getUser().isAdmin());
        // ada is in admins but not in admins_parent, so she is an admin but not a parent admin.
        assertFalse(prefs.getUser().isParent_admin());

        prefs.saveUser(user("bob@mail.example"));
        assertEquals("bob@mail.example", prefs.getUser().getEmail());
        // bob is saved with his email kept but is not listed, so he is not an admin.
        assertFalse(prefs.getUser().isAdmin());
    }

    @Test
    public void appCategoryIdComesFromThisAppsEntryOfTheSettings() {
        // With no settings saved there is no category id.
        assertNull(prefs.getAppCategoryId());

        ModelSettings settings = new ModelSettings();
        HashMap<String, String> appsCategory = new HashMap<>();
        appsCategory.put("com.other.app", "c1");
        settings.setApps_category(appsCategory);
        prefs.saveSettings(settings);
        // Only this app's own package entry counts, so another app's entry still gives null.
        assertNull(prefs.getAppCategoryId());

        // The map is changed and the settings saved again, so the cached copy now has this app's
        // entry.
        appsCategory.put("com.ks.loveimage", "c2");
        prefs.saveSettings(settings);
        assertEquals("c2", prefs.getAppCategoryId());
    }
}
