/*
 * Serves as the shared activity base: before and during onCreate it applies the saved theme, goes
 * full screen, initializes ads and captures the Firebase user and analytics. Login, admin and
 * posting checks combine the user and settings held by AppPreferences with that captured user. The
 * visible flag is set in onResume and cleared in onPause, and handleTaskResult shows error dialogs
 * only while it is set. The toolbar up button and the back view both lead back, through
 * onOptionsItemSelected and onClick.
 */
package app.ui.base;

import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.util.ThemeUtils;
import app.util.VisibilityAware;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.ModelChildSettings;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.User;

public class BaseActivity extends app.ui.base2.BaseActivity implements VisibilityAware {

    /**
     * This class assigns it only in onCreate, so it holds the Firebase user as of creation, and
     * isLoggedIn depends on it.
     */
    public FirebaseUser currentUser;
    public FirebaseAnalytics analytics;
    public boolean visible;

    public String getPrivacyLink() {
        ModelSettings settings = AppPreferences.getInstance().getSettings();
        // Falls back to the built-in link when no settings are stored or they carry no link;
        // getSupportEmail applies the same rule to its address.
        if (settings!=null && settings.getPrivacy_link()!=null)
            return settings.getPrivacy_link();
        else return "https://privacy.example/policy";
    }

    public String getSupportEmail() {
        ModelSettings settings = AppPreferences.getInstance().getSettings();
        if (settings!=null && settings.getSupport_email()!=null)
            return settings.getSupport_email();
        else return "support@mail.example";
    }

    public boolean isLoggedIn() {
        User user = AppPreferences.getInstance().getUser();
        // Both the stored app user and the Firebase user must be present; either one alone counts
        // as logged out.
        if (user != null && currentUser!=null)
            return true;
        else return false;
    }

    public boolean isParentAdmin() {
        User user = AppPreferences.getInstance().getUser();
        return (user != null && user.isParent_admin());
    }

    public boolean isAdminUser() {
        User user = AppPreferences.getInstance().getUser();
        // A parent admin counts as an admin even when its admin flag is off.
        return (user != null && (user.isAdmin() || user.isParent_admin()));
    }

    public boolean canPost() {
        ModelChildSettings settings = AppPreferences.getInstance().getChildSettings();
        // Missing child settings deny posting; otherwise posting is allowed unless only admins may
        // post.
        return settings != null && !settings.isOnly_admin_can_post();
    }

    public boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public int getThemeResource() {
        // Matches the theme name exactly: "Dark" and "Black" pick their styles, and any other
        // value falls back to the light style.
        switch (ThemeUtils.getTheme(this)) {
            case "Dark":
                return R.style.ResplashTheme_Primary_BaseDark_Dark;
            case "Black":
                return R.style.ResplashTheme_Primary_BaseBlack_Black;
            default:
                return R.style.ResplashTheme_Primary_BaseLight_Light;
        }
    }

    public Drawable getDrawableCompat(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    /**
     * Finishes with the return transition; callers clear the exit transition first.
     */
    public void closeScreen() {
        finishAfterTransition();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and views are built with it.
        setTheme(getThemeResource());
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this);
        ThemeUtils.applyTaskDescription(this);
        // Passing the same flag as value and mask turns full screen on without changing other
        // window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Only layouts that contain the back view get a listener; onClick below maps its id to
        // onBackPressed.
        if (findViewById(R.id.iv_back) != null) {
            findViewByIdAndListen(R.id.iv_back);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void setupToolbarTitle(String title) {
        setupToolbar(title, null);
    }

    public void setupToolbar(String title, Drawable icon) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) return;

        // Without an icon, the default back arrow drawable is used.
        if (icon == null)
            icon = getDrawableCompat(R.drawable.ic_keyboard_backspace_black_24dp);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab == null) return;

        ab.setHomeAsUpIndicator(icon);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        // A null title keeps whatever title the action bar already shows.
        if (title != null) ab.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up button ends the activity with finish rather than onBackPressed, so a
            // subclass's back handling does not run for it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Reports a failed task and tells the user about it

    public void handleTaskError(Class resultClass, Task task) {
        handleTaskResult(resultClass, task, true);
    }

    public void handleTaskResult(Class resultClass, Task task, boolean showErrorDialog) {
        // A successful task, or a failed one without an exception, is ignored entirely.
        if (task.isSuccessful() != true && task.getException() != null) {
            // The failure is logged before any message is considered, whether or not the user sees
            // anything.
            App.instance.logException(task.getException(), resultClass, true);
            // When isEmptyText reports the message empty, a generic toast is shown instead,
            // regardless of showErrorDialog or visibility.
            if (!isEmptyText(task.getException().getMessage())) {
                // With a readable message the dialog appears only when requested and visible,
                // otherwise the failure is only logged; runOnUiThread lets this run from a
                // callback on another thread.
                if (showErrorDialog && isVisible()) {
                    runOnUiThread(() -> DialogUtils.getInstance().buildInfoDialog(BaseActivity.this, getString(R.string.error), task.getException().getMessage()).show());
                }
            } else
                showToast(getString(R.string.unexpected_error));
        }
    }
}
