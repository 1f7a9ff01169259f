/*
 * Hosts the app's main screen: a toolbar, a navigation drawer with an account header, and a frame
 * where drawer choices swap fragments, while other choices launch activities. onCreate stores
 * screen-derived sizes, applies the saved theme, and builds the drawer, with extra entries for
 * admin and parent-admin users. It then shows the home fragment and schedules Firestore fetches
 * for cached settings, lists and child settings that are stale or empty. The profile header is
 * rebuilt from AppPreferences on create, on resume and when the network returns. EventBus brings
 * language and likes events in and sends time-period events out, and a rate-the-app dialog driven
 * by counters in shared preferences can appear on later resumes.
 */
package com.ks.wallz.activities;

import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import app.ui.adapter.ImageBindingAdapter;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import app.fragments.CategoriesFragment;
import app.fragments.CollectionsFragment;
import app.fragments.HomeCategoryFragment;
import app.fragments.HomePhotosParentFragment;
import app.fragments.LanguageAdminFragment;
import app.fragments.UserLikesFragment;
import app.data.handlers.DataResultHandlers;
import app.network.NetworkManager;
import app.storage.DatabasePaths;
import app.ui.base.DefaultActivity;
import app.ui.dialog.FullscreenDialog;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;
import app.util.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.ModelChildSettings;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.User;
import com.ks.wallz.fragments.HomeAdsAdminActivity;
import com.ks.wallz.fragments.ReportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements NetworkManager.Listener so the profile header is rebuilt when connectivity returns,
 * and RatingDialogListener so the rate dialog's buttons are reported back to this activity.
 */
public class MainProjectActivity extends DefaultActivity implements NetworkManager.Listener , RatingDialogListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until after setContentView;
     * setSupportActionBar and the drawer's toolbar toggle both depend on it.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Every fragment swap in this class targets this container by its id,
     * R.id.main_frame_container, rather than through the field.
     */
    @BindView(R.id.main_frame_container)
    public FrameLayout main_frame_container;

    /**
     * Cached in onCreateOptionsMenu and null until the menu is first inflated, which is why the
     * visibility setters check for null.
     */
    public MenuItem timePeriodItem;
    public MenuItem languageItem;
    /**
     * Requested visibility, remembered so that a call made before the menu exists still takes
     * effect when onCreateOptionsMenu runs.
     */
    public boolean timeMenuVisible;
    public boolean languageMenuVisible;
    /**
     * Kept so onPositiveButtonClicked can show the same dialog again when no star was chosen.
     */
    public AppRatingDialog ratingDialog;

    /**
     * Created only when the stored child settings ask for an update; the dialog's click callback
     * dismisses it through this field.
     */
    public FullscreenDialog updateDialog;

    /**
     * Both are built in onCreate; accountHeader must exist before refreshDrawerProfile runs, and
     * onBackPressed and selectDrawerItem assume drawer is already set.
     */
    public Drawer drawer = null;
    public AccountHeader accountHeader = null;

    /**
     * Profile-setting entries for the account header, with identifiers 100000 to 100003 that
     * onItemClick switches on; refreshDrawerProfile adds these same instances again each time it
     * rebuilds the header.
     */
    public ProfileSettingDrawerItem loginItem;
    public ProfileSettingDrawerItem viewProfileItem;
    public ProfileSettingDrawerItem manageAccountItem;
    public ProfileSettingDrawerItem logoutItem;

    /**
     * guestProfile is also used when a user counts as logged in but no User is stored;
     * currentProfile holds the logged-in profile last added to the header.
     */
    public IProfile guestProfile;
    public IProfile currentProfile;

    /**
     * Shared click handler for drawer and header items. Each identifier set in onCreate maps to
     * one branch: 1, 2, 3, 8 and 9 replace the fragment in the main container, 7 shows likes, and
     * the rest build an Intent that is started at the end. Any identifier not listed falls through
     * with a null Intent and does nothing.
     */
    public Drawer.OnDrawerItemClickListener onItemClick = (view, position, drawerItem) -> {
        Intent intent = null;

        // A null item skips all handling and the handler just returns false.
        if (drawerItem != null) {
            long identifier = drawerItem.getIdentifier();

            if (identifier == 1) {
                Fragment fragment = new HomePhotosParentFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
            } else if (identifier == 2) {
                Fragment fragment = new CollectionsFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
            } else if (identifier == 3) {
                Fragment fragment = new HomeCategoryFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
            } else if (identifier == 7) {
                showLikesFragment();
            } else if (identifier == 5) {
                intent = new Intent(MainProjectActivity.this, SettingsProjectActivity.class);
            } else if (identifier == 6) {
                intent = new Intent(MainProjectActivity.this, AboutProjectActivity.class);
            } else if (identifier == 100000) {
                intent = new Intent(MainProjectActivity.this, LoginActivity.class);
            } else if (identifier == 100001) {

                // When not logged in, the Intent stays null, so tapping the view-profile item does
                // nothing.
                if (isLoggedIn()) {
                    intent = new Intent(MainProjectActivity.this, UserProjectActivity.class);
                    User currentUser = AppPreferences.getInstance().getUser();
                    if (currentUser != null) {
                        // The uid goes under the extra key username and the full name under name;
                        // with no stored User the profile screen starts with no extras.
                        intent.putExtra("username", currentUser.getUid());
                        intent.putExtra("name", currentUser.getFullName());
                    }
                }
            } else if (identifier == 100002) {
                intent = new Intent(MainProjectActivity.this, EditProfileProjectActivity.class);
            } else if (identifier == 100003) {
                // Signs out, then clears every cached preference set this class reads: user,
                // settings, categories, home ads and both language lists.
                AppUtils.signOut(MainProjectActivity.this);
                // reset app preferences
                AppPreferences.getInstance().saveUser(null);
                AppPreferences.getInstance().saveSettings(null);
                AppPreferences.getInstance().saveCategories(null);
                AppPreferences.getInstance().saveHomeAds(null);
                AppPreferences.getInstance().saveLanguages(null);
                AppPreferences.getInstance().saveAdminLanguages(null);
                Toast.makeText(getApplicationContext(), getString(R.string.main_logout_success), Toast.LENGTH_SHORT).show();
                // Restarts from the splash screen with the task cleared and finishes this
                // activity; the early return keeps the shared startActivity below from launching
                // this Intent a second time.
                intent = new Intent(MainProjectActivity.this, SplashActivity.class);
                addClearTaskFlags(intent);
                startActivity(intent);
                finish();
                return false;
            }else if (identifier == 8) {
                Fragment fragment = new CategoriesFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
            }else if (identifier == 9) {
                Fragment fragment = new LanguageAdminFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
            }else if (identifier == 10) {
                intent = new Intent(MainProjectActivity.this, ReportActivity.class);
            }else if (identifier == 11) {
                intent = new Intent(MainProjectActivity.this, HomeAdsAdminActivity.class);
            }


            // Only branches that build an Intent reach here with one; fragment branches leave it
            // null.
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Returning false tells MaterialDrawer the click was not consumed, so it goes on to close
        // the drawer as usual.
        return false;
    };

    /**
     * Stays false until the end of the first onResume, so the rating prompt is never offered on
     * the resume that directly follows onCreate.
     */
    public boolean resumed = false;
    /**
     * True for two seconds after the first back press on the home screen; a second press in that
     * window finishes the activity.
     */
    public boolean exitPending = false;

    /**
     * Order matters here: the theme is set before super.onCreate and setContentView, views are
     * bound before the toolbar is used, the header is built before the profile refresh, and the
     * drawer is built before the first fragment is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //calculate the Dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stores half the screen size. HEIGHT is halfWidth / (width / height), which is height /
        // 2: on a 1080 x 1920 screen the ratio is 0.5625, WIDTH is 540 and HEIGHT is round(540 /
        // 0.5625) = 960.
        float screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels;
        float mScreenAspectRatio = screenWidth / screenHeight;
        float mScreenHalfWidth = screenWidth / 2;
        SharedPreferences.Editor heightEditor = AppPreferences.getInstance().prefs.edit();
        heightEditor.putInt("HEIGHT", Math.round(mScreenHalfWidth / mScreenAspectRatio));
        heightEditor.apply();
        SharedPreferences.Editor widthEditor = AppPreferences.getInstance().prefs.edit();
        widthEditor.putInt("WIDTH", Math.round(mScreenHalfWidth));
        widthEditor.apply();

        // set up theme
        switch (ThemeUtils.getTheme(this)) {
            case "Dark":
                setTheme(R.style.MainActivityThemeDark);
                break;
            case "Black":
                setTheme(R.style.MainActivityThemeBlack);
                break;
            // Any theme name other than Dark or Black, including an unknown one, falls back to the
            // light theme.
            default:
                setTheme(R.style.MainActivityThemeLight);
                break;
        }

        // Called only after setTheme, so the activity and the views it inflates start with the
        // chosen theme already applied.
        super.onCreate(savedInstanceState);

        // set default preference values
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // init mobile ads
        MobileAds.initialize(this);

        ThemeUtils.applyTaskDescription(this);

        setContentView(R.layout.activity_main);

        // bind views
        ButterKnife.bind(this);

        // set toolbar
        setSupportActionBar(mToolbar);

        // set the application label
        setTitle(getString(R.string.app_name) + " by " + getString(R.string.kiva));

        AppUtils.hasStoragePermission(MainProjectActivity.this);

        // profile shown when no user is logged in
        ProfileDrawerItem guest = new ProfileDrawerItem();
        // The guest header profile shows the app name, a description string and the default user
        // icon; it is used whenever nobody is logged in.
        guest.withName(getString(R.string.app_name));
        guest.withEmail(getString(R.string.main_unsplash_description));
        guest.withIcon(R.drawable.ic_user);
        guestProfile = guest;

        // image loader used by the drawer
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable drawable, String tag) {
                // Glide loads the URI with the drawer's own drawable as the placeholder; using the
                // application context ties the request to the app's lifetime rather than this
                // activity's.
                RequestBuilder requestBuilder = Glide.with(getApplicationContext()).asDrawable();
                requestBuilder.load(uri);
                requestBuilder.apply(new RequestOptions().placeholder(drawable)).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                // Clearing is skipped once the activity is finishing.
                if (!isFinishing())
                    Glide.with(getApplicationContext()).clear(imageView);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                // Picks a placeholder by tag: profile images get the library default, the account
                // header gets a blank 56dp tile in primary_light, items tagged customUrlItem get a
                // blank red tile, and every other tag gets the default again.
                if (DrawerImageLoader.Tags.PROFILE.name().equals(tag)) {
                    return DrawerUIUtils.getPlaceHolder(ctx);
                } else if (DrawerImageLoader.Tags.ACCOUNT_HEADER.name().equals(tag)) {
                    IconicsDrawable iconicsDrawable = new IconicsDrawable(ctx);
                    iconicsDrawable.iconText(" ", null);
                    iconicsDrawable.backgroundColorRes(R.color.primary_light);
                    iconicsDrawable.sizeDp(56);
                    return iconicsDrawable;
                } else if ("customUrlItem".equals(tag)) {
                    IconicsDrawable iconicsDrawable = new IconicsDrawable(ctx);
                    iconicsDrawable.iconText(" ", null);
                    iconicsDrawable.backgroundColorRes(R.color.md_red_500);
                    iconicsDrawable.sizeDp(56);
                    return iconicsDrawable;
                }

                // we make use of the default place holders
                return DrawerUIUtils.getPlaceHolder(ctx);
            }
        });

        // Each profile-setting item carries an identifier that onItemClick matches and the same
        // click handler, and takes its icon and text colour from theme attributes, so it follows
        // the theme set above.
        loginItem = new ProfileSettingDrawerItem();
        loginItem.withName(R.string.main_add_account);
        loginItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.addIcon));
        loginItem.withIdentifier(100000L);
        loginItem.withOnDrawerItemClickListener(onItemClick);
        loginItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));

        viewProfileItem = new ProfileSettingDrawerItem();
        viewProfileItem.withName(R.string.main_view_profile);
        viewProfileItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.profileIcon));
        viewProfileItem.withIdentifier(100001L);
        viewProfileItem.withOnDrawerItemClickListener(onItemClick);
        viewProfileItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));

        manageAccountItem = new ProfileSettingDrawerItem();
        manageAccountItem.withName(R.string.main_manage_account);
        manageAccountItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.settingsIcon));
        manageAccountItem.withIdentifier(100002L);
        manageAccountItem.withOnDrawerItemClickListener(onItemClick);
        manageAccountItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));

        logoutItem = new ProfileSettingDrawerItem();
        logoutItem.withName(R.string.main_logout);
        logoutItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.cancelIcon));
        logoutItem.withIdentifier(100003L);
        logoutItem.withOnDrawerItemClickListener(onItemClick);
        logoutItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));

        // create the AccountHeader
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor))
                .withProfileImagesClickable(false)
                .withSelectionListEnabledForSingleProfile(false)
                .withCurrentProfileHiddenInList(true)
                .withSavedInstance(savedInstanceState)
                .build();

        // This must run after accountHeader is assigned above, because it reads accountHeader at
        // once.
        refreshDrawerProfile();

        // The drawer takes the toolbar for its animated toggle and embeds the account header;
        // after an item click it closes 200 ms later instead of at once.
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(false)
                .withActionBarDrawerToggleAnimated(true)
                .withToolbar(mToolbar)
                .withDelayOnDrawerClose(200)
                .withAccountHeader(accountHeader)
                .withAccountHeaderSticky(false);
        // Twelve fixed slots filled in display order. Identifiers, not positions, drive
        // onItemClick, so collections (identifier 2) can sit last in slot 11. For users who are
        // not admins, slots 6 to 9 hold null, and slot 10 is null unless isParentAdmin is true, a
        // separate check from isAdminUser.
        IDrawerItem[] drawerItems = new IDrawerItem[12];
        PrimaryDrawerItem homeItem = new PrimaryDrawerItem();
        homeItem.withName(R.string.main_home);
        homeItem.withIdentifier(1L);
        homeItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.mountainIcon));
        homeItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        homeItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[0] = homeItem;
        PrimaryDrawerItem browseCategoriesItem = new PrimaryDrawerItem();
        browseCategoriesItem.withName(R.string.main_categories);
        browseCategoriesItem.withIdentifier(3L);
        browseCategoriesItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.categoryIcon));
        browseCategoriesItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        browseCategoriesItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[1] = browseCategoriesItem;
        PrimaryDrawerItem favoriteItem = new PrimaryDrawerItem();
        favoriteItem.withName(R.string.main_favorite);
        favoriteItem.withIdentifier(7L);
        favoriteItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.heartIcon));
        favoriteItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        favoriteItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[2] = favoriteItem;
        drawerItems[3] = new DividerDrawerItem();
        PrimaryDrawerItem settingsItem = new PrimaryDrawerItem();
        settingsItem.withName(R.string.main_settings);
        settingsItem.withIdentifier(5L);
        settingsItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.settingsIcon));
        // Settings and About open separate activities, so they are not selectable and the
        // highlight stays on the current fragment's entry.
        settingsItem.withSelectable(false);
        settingsItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[4] = settingsItem;
        PrimaryDrawerItem aboutItem = new PrimaryDrawerItem();
        aboutItem.withName(R.string.main_about);
        aboutItem.withIdentifier(6L);
        aboutItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.infoIcon));
        aboutItem.withSelectable(false);
        aboutItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[5] = aboutItem;
        drawerItems[6] = isAdminUser() ? new DividerDrawerItem() : null;
        PrimaryDrawerItem categoriesItem;
        if (isAdminUser()) {
            categoriesItem = new PrimaryDrawerItem();
            categoriesItem.withName(R.string.main_manage_categories);
            categoriesItem.withIdentifier(8L);
            categoriesItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.settingsIcon));
            categoriesItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
            categoriesItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        } else {
            categoriesItem = null;
        }
        drawerItems[7] = categoriesItem;
        PrimaryDrawerItem languageAdminItem;
        if (isAdminUser()) {
            languageAdminItem = new PrimaryDrawerItem();
            languageAdminItem.withName(R.string.main_manage_language);
            languageAdminItem.withIdentifier(9L);
            languageAdminItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.settingsIcon));
            languageAdminItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
            languageAdminItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        } else {
            languageAdminItem = null;
        }
        drawerItems[8] = languageAdminItem;
        PrimaryDrawerItem reportsItem;
        if (isAdminUser()) {
            reportsItem = new PrimaryDrawerItem();
            reportsItem.withName(R.string.main_reports);
            reportsItem.withIdentifier(10L);
            reportsItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.emailIcon));
            reportsItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
            reportsItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        } else {
            reportsItem = null;
        }
        drawerItems[9] = reportsItem;
        PrimaryDrawerItem adsItem = null;
        if (isParentAdmin()) {
            adsItem = new PrimaryDrawerItem();
            adsItem.withName(R.string.manage_ads);
            adsItem.withIdentifier(11L);
            adsItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.settingsIcon));
            adsItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
            adsItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        }
        drawerItems[10] = adsItem;
        PrimaryDrawerItem collectionsItem = new PrimaryDrawerItem();
        collectionsItem.withName(R.string.main_collections);
        collectionsItem.withIdentifier(2L);
        collectionsItem.withIcon(ThemeUtils.resolveResourceId(MainProjectActivity.this, R.attr.imageIcon));
        collectionsItem.withTextColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        collectionsItem.withIconColor(ThemeUtils.resolveColor(MainProjectActivity.this, R.attr.primaryTextColor));
        drawerItems[11] = collectionsItem;
        // The drawer gets the same handler as the profile-setting items, so one switch covers
        // both.
        drawerBuilder.addDrawerItems(drawerItems);
        drawerBuilder.withOnDrawerItemClickListener(onItemClick);
        drawer = drawerBuilder.build();
        drawer.getRecyclerView().setVerticalScrollBarEnabled(false);

        // The home photos fragment is placed without looking at savedInstanceState, so it also
        // replaces whatever the container held after a recreation.
        final Fragment homeFragment = new HomePhotosParentFragment();
        ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, homeFragment);

        // fetch settings if more than 24 hours
        final long timeDiff = System.currentTimeMillis() - AppPreferences.getInstance().prefs.getLong("LAST_SETTING_API_CALL_TIME", 0L);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
        if (hours > 24) {
            // When settings are stale, they load after a one-second delay and refreshChangedData
            // refetches only lists whose version grew; the empty-list checks below run only when
            // settings are fresh.
            new Handler().postDelayed(
                    this::loadSettings, 1000);
        } else {
            // Language names and admin languages both come from the languages reference but go
            // through different result handlers, one for each cached list checked.
            if (isCollectionEmpty(AppPreferences.getInstance().getLanguages())) {
                DatabasePaths.getInstance().getLanguagesRef()
                        .get()
                        .addOnCompleteListener(DataResultHandlers::loadLanguageNames);
            }

            if (isCollectionEmpty(AppPreferences.getInstance().getAdminLanguages())) {
                DatabasePaths.getInstance().getLanguagesRef()
                        .get()
                        .addOnCompleteListener(DataResultHandlers::loadLanguages);
            }

            if (isCollectionEmpty(AppPreferences.getInstance().getCategories())) {
                DatabasePaths.getInstance().getCategoriesRef()
                        .get()
                        .addOnCompleteListener(DataResultHandlers::loadCategories);
            }

            if (isCollectionEmpty(AppPreferences.getInstance().getHomeAds())) {
                DatabasePaths.getInstance().getHomeAdsQuery()
                        .get()
                        .addOnCompleteListener(DataResultHandlers::loadHomeAds);
            }
        }


        //child settings here
        final long timeDiffChild = System.currentTimeMillis() - AppPreferences.getInstance().prefs.getLong("LAST_SETTING_API_CALL_TIME_CHILD", 0L);
        // Same 25-hour rule as above, with its own timestamp key, for the child-app settings.
        long hoursChild = TimeUnit.MILLISECONDS.toHours(timeDiffChild);
        if (hoursChild > 24) {
            new Handler().postDelayed(
                    this::loadChildSettings, 1000);
        }


        // Reads the child settings already cached; the fetch scheduled above finishes later, so
        // newly fetched values only affect this check on a later launch. A version code above 5
        // brings up the update dialog.
        ModelChildSettings childSettings = AppPreferences.getInstance().getChildSettings();
        if (childSettings != null && childSettings.getApp_version_code() != 0 && childSettings.getApp_version_code() > 5) {
            // The callback receives the tapped view. Cancel dismisses and logs, and for a critical
            // update it also sends the user to the home screen, finishes and ends the process. Any
            // other view logs and opens the store page while leaving the dialog up.
            updateDialog = new FullscreenDialog(this, R.layout.dialog_ask_update, childSettings, (v, data) -> {
                if (v != null) {
                    if (v.getId() == R.id.btnCancel) {
                        updateDialog.dismiss();
                        analytics.logEvent("ask_update_cancel", null);
                        if (childSettings.isIs_critical_update()) {
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startMain);
                            finish();
                            System.exit(0);
                        }
                    } else {
                        analytics.logEvent("ask_update_yes", null);
                        AppUtils.openStorePage(MainProjectActivity.this);
                    }
                }
            });
            // Not cancelable, so the back key does not dismiss the dialog.
            updateDialog.setCancelable(false);
            updateDialog.show();
        }




        // register activity for application events
        EventBus.getDefault().register(this);
    }

    /**
     * Applies the flags remembered by setTimePeriodVisible and setLanguageVisible, so a visibility
     * chosen before inflation is still honoured.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate the menu
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // cache to reuse
        timePeriodItem = menu.findItem(R.id.item_time_period);
        languageItem = menu.findItem(R.id.action_language);

        timePeriodItem.setVisible(timeMenuVisible);
        languageItem.setVisible(languageMenuVisible);

        return true;
    }

    /**
     * Undoes what onCreate and onStart set up: the NetworkManager listener, its service call, the
     * fragment reference held by App, and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getInstance().listeners.remove(this);
        NetworkManager.getInstance().service.cancel();
        App.instance.setFragment(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on events whose tagActivity is MainProjectActivity, the same value sent as
     * TAG_ACTIVITY with the language screen intent; action 11 stores the event's language list.
     */
    @Subscribe
    public void onMessageEvent(EventBusModel event) {
        if (!"MainProjectActivity".equals(event.tagActivity)) {
            return;
        }

        if (event.action == 11) {
            AppPreferences.getInstance().saveLanguages(event.languages);
        }
    }

    /**
     * Back handling order: an open drawer closes; if the home fragment is missing or hidden, home
     * is put back and nothing else happens; on home, the first press shows a snackbar and a second
     * press within two seconds finishes.
     */
    @Override
    public void onBackPressed() {

        // close the drawer if it is open
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        }else {
            // Looks up the home fragment using its simple class name as the tag; a null result
            // counts as not visible.
            HomePhotosParentFragment homePhotosParentFragment = (HomePhotosParentFragment) getSupportFragmentManager().findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
            boolean homeVisible=false;
            if(homePhotosParentFragment!=null){
                homeVisible = homePhotosParentFragment.isVisible();
            }

            if(homeVisible){

            }else {
                final Fragment fragment = new HomePhotosParentFragment();
                ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
                return;
            }

            if (exitPending) {
                finish();
            } else {
                exitPending = true;
                SnackbarBuilder snackbarBuilder = new SnackbarBuilder(this);
                snackbarBuilder.textColor = ThemeUtils.resolveColor(this, R.attr.colorPrimary);
                snackbarBuilder.backgroundColor = ThemeUtils.resolveColor(this, R.attr.menuIconColor);
                snackbarBuilder.show(getString(R.string.click_back_again_exit));

                // Clears the flag after 2000 ms, so a press three seconds after the first one just
                // shows the snackbar again.
                new Handler().postDelayed(() -> exitPending = false, 2000);

            }

        }
    }

    /**
     * Registers for network callbacks on every start. When networking is enabled but no token is
     * held, it cancels any call still pending on the service and issues a fresh request with the
     * manager as the argument.
     */
    @Override
    public void onStart() {
        super.onStart();
        NetworkManager.getInstance().listeners.add(this);
        if (NetworkManager.getInstance().enabled && TextUtils.isEmpty(NetworkManager.getInstance().token)) {
            NetworkManager networkManager = NetworkManager.getInstance();
            if (networkManager.enabled) {
                retrofit2.Call pendingCall = networkManager.service.call;
                if (pendingCall != null) {
                    pendingCall.cancel();
                }
                networkManager.service.request(networkManager);
            }
        }
    }

    /**
     * Rebuilds the profile header on every resume, so a login or profile change made in another
     * screen shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshDrawerProfile();


        if (resumed) {
            AppPreferences pref = AppPreferences.getInstance();
            int actionCount = pref.prefs.getInt("USER_ACTION_COUNT", 0);
            long lastOptOut = pref.prefs.getLong("LAST_OPT_OUT_DAY", 0L);
            boolean isAlreadyRated = pref.prefs.getBoolean("ALREADY_RATED", false);
            int clickedRateTimes = pref.prefs.getInt("CLICKED_RATE_TIMES", 0);
            long lastRateDate = pref.prefs.getLong("RATE_DATE", 0L);
            long installTime = pref.prefs.getLong("INSTALL_TIME", 0L);
            int appOpenCount = pref.prefs.getInt("APP_OPEN_COUNT", 0);
            long now = System.currentTimeMillis();
            long twoDaysAgo = now - TimeUnit.DAYS.toMillis(2);
            // The prompt needs all of these: at least 3 recorded actions, no opt-out or one at
            // least 3 days old, and either never rated or at least 7 days since the last five-star
            // tap with at most 2 such taps so far. Example: rated once 8 days ago with 4 actions
            // and no opt-out, so it shows; after a third five-star tap the count is 3 and it
            // stops.
            boolean showReview = lastOptOut == 0 || now - lastOptOut >= TimeUnit.DAYS.toMillis(3); //show rate only after 3 days of opt out.
            boolean reShowRate = now - lastRateDate >= TimeUnit.DAYS.toMillis(7); //show rate only after 7 days of rate click.
            if ((!isAlreadyRated || (reShowRate && clickedRateTimes <= 2)) && actionCount >= 3 && showReview) {
                List<String> noteDescriptions = Arrays.asList(getString(R.string.very_bad), getString(R.string.not_good),
                        getString(R.string.quite_ok), getString(R.string.very_good),
                        getString(R.string.excellent));
                String title = "Enjoying " + getString(R.string.app_name) + "?";
                String description = getString(R.string.app_name) + " needs your support! " +
                        "Your 5-Star Rating helps us to improve app for you.";
                // Starts at zero stars, with no comment box, and cannot be cancelled or closed by
                // touching outside, so the user leaves through one of the buttons reported to the
                // RatingDialogListener methods.
                ratingDialog = new AppRatingDialog.Builder()
                        .setPositiveButtonText(R.string.rate)
                        .setNegativeButtonText(R.string.not_now)
                        .setNoteDescriptions(noteDescriptions)
                        .setDefaultRating(0)
                        .setTitle(title)
                        .setDescription(description)
                        .setCommentInputEnabled(false)
                        .setStarColor(R.color.golden_yellow)
                        .setCancelable(false)
                        .setWindowAnimation(R.style.DialogSlideAnim)
                        .setCanceledOnTouchOutside(false)
                        .create(this);
                ratingDialog.show();
            }
        }

        resumed = true;



    }

    /**
     * Pending fragment transactions run first, so the current fragment is in place before the item
     * is handled; every selected item is then marked checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        getSupportFragmentManager().executePendingTransactions();
        item.setChecked(true);


        switch (item.getItemId()) {
            // The four time choices share one event: action 9, with fetchTime set to the chosen
            // menu id, posted to whatever subscriber listens.
            case R.id.action_today:
            case R.id.action_this_week:
            case R.id.action_this_month:
            case R.id.action_all_time:
                // dispatch time event
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.fetchTime = item.getItemId();
                eventBusModel.action = 9;

                EventBus.getDefault().post(eventBusModel);
                return true;

            case R.id.action_language:
                // The TAG_ACTIVITY value matches the tagActivity that
                // onMessageEvent(EventBusModel) accepts.
                Intent intent = new Intent(MainProjectActivity.this, AskLanguageActivityNew.class);
                intent.putExtra("TAG_ACTIVITY", "MainProjectActivity");
                startActivity(intent);
                return true;

            case R.id.action_search:
                // navigate to the search screen
                startActivity(new Intent(MainProjectActivity.this, SearchProjectActivity.class));
                return true;

            // The toolbar's home button goes through onBackPressed, including drawer closing and
            // the double-press exit.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Rebuilds the profile header from stored data when the network comes back.
     */
    @Override
    public void onNetworkRestored() {
        refreshDrawerProfile();
    }

    /**
     * Passes false so the click listener is not fired and no fragment is replaced; only the
     * highlight moves.
     */
    public void selectDrawerItem(int position) {
        drawer.setSelection(position, false);
    }

    /**
     * Records an opt-out: clearing the action count and stamping the current time means the prompt
     * needs 3 new actions and 3 days before it can show again.
     */
    public final void resetActionCount() {
        SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
        editor.remove("USER_ACTION_COUNT");
        editor.apply();

        SharedPreferences.Editor optOutEditor = AppPreferences.getInstance().prefs.edit();
        optOutEditor.putLong("LAST_OPT_OUT_DAY", System.currentTimeMillis());
        optOutEditor.apply();
    }

    /**
     * Opens the likes list sorted by latest for the stored user, which may be null when nobody is
     * logged in; reached from drawer identifier 7 and from an Integer event of 12.
     */
    public final void showLikesFragment() {
        String type = "latest";
        UserLikesFragment fragment = new UserLikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sort", type);
        fragment.setArguments(bundle);
        fragment.setUser(AppPreferences.getInstance().getUser());
        ImageBindingAdapter.replaceFragment(getSupportFragmentManager(), R.id.main_frame_container, fragment);
    }


    /**
     * Clears and refills the header. When logged in, the view, manage and logout items come first,
     * then the user's profile, or the guest profile if no User is stored; when logged out, only
     * the add-account item and the guest. The icon uses the small profile image URL when both the
     * image and its small form exist, otherwise the default user drawable.
     */
    public final void refreshDrawerProfile() {

        // remove the current profiles
        accountHeader.clear();

        if (isLoggedIn()) {
            User user = AppPreferences.getInstance().getUser();

            if (user != null) {

                ProfileDrawerItem profile = new ProfileDrawerItem();
                profile.withName(user.getFullName());
                profile.withEmail(user.getEmail());
                if (user.getProfile_image() != null && user.getProfile_image().getSmall() != null) {
                    profile.withIcon(user.getProfile_image().getSmall());
                } else {
                    profile.withIcon(R.drawable.ic_user);
                }

                currentProfile = profile;
            } else {
                currentProfile = this.guestProfile;
            }

            // update profiles
            accountHeader.addProfiles(viewProfileItem, manageAccountItem,
                    logoutItem, currentProfile);
        } else {
            // update profiles
            accountHeader.addProfiles(loginItem, guestProfile);
        }
    }
    /**
     * Both the not-now button and the neutral button count as an opt-out.
     */
    @Override
    public void onNegativeButtonClicked() {
        resetActionCount();
    }

    @Override
    public void onNeutralButtonClicked() {
        resetActionCount();
    }

    /**
     * Integer events carry bare action codes; only 12 is handled, by showing the likes fragment.
     */
    @Subscribe
    public void onMessageEvent(Integer action) {
        if (action == 12) {
            showLikesFragment();
        }
    }

    /**
     * Reads the settings document once. The old settings are read before the new ones are saved so
     * that refreshChangedData compares against the previous values; it runs only when both exist,
     * so if nothing was cached before, no list is refetched from here.
     */
    public final void loadSettings() {

        DatabasePaths.getInstance().getSettingsRef().get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // handleTaskError is called on every completion, successful or not, before the
                // result is checked.
                MainProjectActivity.this.handleTaskError(getClass(), task);

                if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                    ModelSettings settings = task.getResult().toObject(ModelSettings.class);
                    ModelSettings oldSettings = AppPreferences.getInstance().getSettings();
                    AppPreferences.getInstance().saveSettings(settings);

                    if (settings != null && oldSettings != null) {
                        refreshChangedData(settings, oldSettings);
                    }
                }
            }
        });

    }

    /**
     * Fetches a fixed document in the settings_child_apps subcollection under the settings
     * reference and caches it when it exists; handleTaskResult runs first on every completion.
     */
    public final void loadChildSettings() {
        DatabasePaths.getInstance().getSettingsRef()
                .collection("settings_child_apps")
                .document("loveimage")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {

                        MainProjectActivity.this.handleTaskResult(getClass(), task, false);

                        if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                            ModelChildSettings settings = task.getResult().toObject(ModelChildSettings.class);
                            AppPreferences.getInstance().saveChildSettings(settings);
                        }

                    }
                });

    }

    /**
     * Refetches each cached list whose version number grew. For example, an old category_version
     * of 3 and a new one of 4 reloads categories, while an equal or lower value leaves them alone.
     * A language bump always reloads language names, and reloads admin languages only for admin
     * users.
     */
    public final void refreshChangedData(ModelSettings settings, ModelSettings oldSettings) {
        if (settings.getCategory_version() > oldSettings.getCategory_version()) {
            DatabasePaths.getInstance().getCategoriesRef()
                    .get()
                    .addOnCompleteListener(DataResultHandlers::loadCategories);
        }

        if (settings.getHome_ads_version() > oldSettings.getHome_ads_version()) {
            DatabasePaths.getInstance().getHomeAdsQuery()
                    .get()
                    .addOnCompleteListener(DataResultHandlers::loadHomeAds);
        }

        if (settings.getLanguage_version() > oldSettings.getLanguage_version()) {
            DatabasePaths.getInstance().getLanguagesRef()
                    .get()
                    .addOnCompleteListener(DataResultHandlers::loadLanguageNames);

            if(isAdminUser()){
                DatabasePaths.getInstance().getLanguagesRef()
                        .get()
                        .addOnCompleteListener(DataResultHandlers::loadLanguages);
            }
        }
    }

    /**
     * Remembers the choice and applies it at once if the menu is already inflated; otherwise
     * onCreateOptionsMenu applies it later.
     */
    public void setTimePeriodVisible(boolean visible) {
        if (timePeriodItem != null) {
            timePeriodItem.setVisible(visible);
        }

        timeMenuVisible = visible;
    }

    /**
     * Same pattern as setTimePeriodVisible, for the language item.
     */
    public void setLanguageVisible(boolean visible) {
        if (languageItem != null) {
            languageItem.setVisible(visible);
        }

        languageMenuVisible = visible;
    }

    /**
     * note is the star count. 0 shows a toast and reopens the dialog. 5 opens the store page and
     * records it by setting ALREADY_RATED, raising CLICKED_RATE_TIMES by one and stamping
     * RATE_DATE. 1 to 4 count as an opt-out and offer to send feedback by email.
     */
    @Override
    public void onPositiveButtonClicked(int note, String comment) {
        if (note == 0) {
            showToast("Please choose some stars ☺");
            ratingDialog.show();
        } else if (note == 5) {
            AppUtils.openStorePage(MainProjectActivity.this);
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            editor.putBoolean("ALREADY_RATED", true);
            editor.apply();

            AppPreferences pref = AppPreferences.getInstance();
            // Example: a second five-star tap moves CLICKED_RATE_TIMES from 1 to 2, which still
            // allows one more prompt after 7 days.
            int clickedRateTimes = AppPreferences.getInstance().prefs.getInt("CLICKED_RATE_TIMES", 0);
            SharedPreferences.Editor clickedEditor = pref.prefs.edit();
            clickedEditor.putInt("CLICKED_RATE_TIMES", clickedRateTimes+1);
            clickedEditor.apply();

            SharedPreferences.Editor rateDateEditor = AppPreferences.getInstance().prefs.edit();
            rateDateEditor.putLong("RATE_DATE", System.currentTimeMillis());
            rateDateEditor.apply();
        } else {
            resetActionCount();
            DialogUtils.getInstance().buildDialogWithDefaultCancel(MainProjectActivity.this,
                    getString(R.string.we_value_your_feedback), getString(R.string.msg_give_feedback),
                    getString(R.string.sure), getString(R.string.cancel), (dialogInterface, i) -> {
                        // Builds a SENDTO intent with a mailto: URI for the support address and a
                        // preset subject; if starting it throws, the exception is logged and a
                        // toast says no email client was found.
                        String email = getSupportEmail();
                        String subject = getString(R.string.feedback_or_bug_report);

                        // create EMail intent
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.setData(Uri.parse("mailto:" + email));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(intent);
                        } catch (Exception ex) {
                            App.instance.logException(ex, DialogUtils.class, true);
                            App.instance.showToast(App.instance.getString(R.string.msg_no_email_client));
                        }
                    }
            ).show();
        }
    }

    /**
     * Dismissal stores nothing, unlike the buttons.
     */
    public void onRatingDismissed() {

    }


}
