/*
 * Robolectric tests of the account screens: the profile screen, the Favourites list inside the
 * main screen, and the profile editor. setUp builds fresh preferences and a fresh Firestore, signs
 * out, and writes account u1 owning photo p1 plus three photos p1 to p3 in category "cat". Each
 * test starts screens through start(), which records the controller so tearDown can take it down.
 * Likes are written as documents under a photo's liked-users collection and then announced on the
 * EventBus. idle() runs the main looper so Firestore callbacks and bus deliveries finish before
 * each assertion.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.fragments.UserLikesFragment;
import app.fragments.UserPhotosFragment;
import app.storage.DatabasePaths;
import app.ui.binding.AbstractDialogButtonsBinding;
import app.ui.dialog.FullscreenDialog;
import app.ui.util.AppPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A user's profile, the favourites list and the profile editor, on accounts kept in Firestore. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The uid of the account setUp writes; me() makes it the current user by saving it in
     * AppPreferences, not through FirebaseAuth.
     */
    private static final String ME = "u1";
    /**
     * Every controller start() builds, so tearDown can pause, stop and destroy each one after the
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance below build new preferences, so no user or
        // settings survive from an earlier test.
        AppPreferences.instance = null;
        // Terminating drops the previous test's Firestore instance, so the writes below land in
        // fresh data.
        FirebaseFirestore.getInstance().terminate();
        // Every test starts signed out; signedOutFavouritesAskToLogIn relies on this.
        FirebaseAuth.getInstance().signOut();
        // The settings give this app's package the category "cat", the same category every photo
        // written below carries.
        ModelSettings settings = new ModelSettings();
        HashMap<String, String> appsCategory = new HashMap<>();
        appsCategory.put("com.ks.loveimage", "cat");
        settings.setApps_category(appsCategory);
        AppPreferences.getInstance().saveSettings(settings);
        Map<String, Object> account = new HashMap<>();
        account.put("uid", ME);
        account.put("username", "ann");
        account.put("email", "ann@example.com");
        account.put("location", "Oslo");
        account.put("bio", "Painter");
        // The account owns only p1, which the profile's photos tab is expected to list.
        account.put("photos", Arrays.asList("p1"));
        DatabasePaths.getInstance().getAccountsRef().document(ME).set(account);
        // Three photos exist so likes can point at any of them.
        for (String id : new String[]{"p1", "p2", "p3"}) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("id", id);
            photo.put("categories", Arrays.asList("cat"));
            DatabasePaths.getInstance().getImagesRef().document(id).set(photo);
        }
    }

    @After
    public void tearDown() {
        // their fragments leave the EventBus
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible before
        // the controller is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The main screen's drawer item 7, Favourites. */
    private MainProjectActivity favourites() {
        MainProjectActivity main = start(MainProjectActivity.class, null);
        // Passing true fires the drawer's selection listener as a tap would; idle then lets the
        // fragment finish loading.
        main.drawer.setSelection(7, true);
        idle();
        return main;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so results posted there are delivered before
        // the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static User account(String uid) {
        // getResult is read straight after get() with no wait, so the task must already be
        // complete when it returns.
        return DatabasePaths.getInstance().getAccountsRef().document(uid).get().getResult().toObject(User.class);
    }

    private static User me() {
        User user = account(ME);
        // Screens that read the stored user, such as the editor and the likes list, see this
        // account after the call.
        AppPreferences.getInstance().saveUser(user);
        return user;
    }

    /** What the like of the detail screen writes and posts. */
    private static void like(String photoId, boolean liked) {
        // A like is a document keyed by the uid under the photo's liked-users collection; unliking
        // deletes that same document.
        if (liked) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("uid", ME);
            DatabasePaths.getInstance().getLikedUsersRef(photoId).document(ME).set(entry);
        } else {
            DatabasePaths.getInstance().getLikedUsersRef(photoId).document(ME).delete();
        }
        // The likes list is expected to change only after this integer event is posted and the
        // looper has run.
        EventBus.getDefault().post(2);
        idle();
    }

    private static List<String> ids(FastItemAdapter<Photo> adapter) {
        List<String> ids = new ArrayList<>();
        // Ids keep adapter order, so the list comparisons in the tests also check order.
        for (Photo photo : adapter.getAdapterItems()) ids.add(photo.getId());
        return ids;
    }

    @Test
    public void profileShowsTheUsersPhotosAndLikes() {
        // Liking p2 first gives the likes tab one entry that differs from the profile's own photo
        // p1.
        like("p2", true);
        // The "username" extra carries the uid, not the account's username.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProjectActivity.class)
                .putExtra("username", ME).putExtra("name", "Ann Lee");
        UserProjectActivity profile = start(UserProjectActivity.class, intent);
        idle();

        assertEquals("Oslo", profile.tvUserLocation.getText().toString());
        assertEquals("Painter", profile.tvUserBio.getText().toString());
        // The account has no Instagram field, so that view is expected to be hidden.
        assertEquals(View.GONE, profile.tvInstagram.getVisibility());
        assertEquals(2, profile.mTabLayout.getTabCount());
        // Moving to the second tab and idling lets the likes page finish its load before both
        // adapters are read.
        profile.mViewPager.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("p1"), ids(((UserPhotosFragment) profile.pagerAdapter.getItem(0)).photoAdapter));
        assertEquals(Arrays.asList("p2"), ids(((UserLikesFragment) profile.pagerAdapter.getItem(1)).photoAdapter));
    }

    @Test
    public void favouritesFollowLikesAndUnlikes() {
        // me() must run before favourites(), otherwise the likes list has no current user and the
        // login dialog appears instead.
        me();
        MainProjectActivity main = favourites();
        UserLikesFragment likes = (UserLikesFragment) main.getSupportFragmentManager().findFragmentByTag("UserLikesFragment");
        assertTrue(ids(likes.photoAdapter).isEmpty());

        like("p3", true);
        like("p1", true);
        // Two likes give two entries; unliking p3 must leave just p1.
        assertEquals(2, ids(likes.photoAdapter).size());
        like("p3", false);
        assertEquals(Arrays.asList("p1"), ids(likes.photoAdapter));
    }

    @Test
    public void favouritesComeTwelveAPage() {
        me();
        Map<String, Object> entry = new HashMap<>();
        entry.put("uid", ME);
        // Thirteen liked photos are one more than a page of twelve: the first load shows 12 and
        // the scroll below brings in the 13th.
        for (int i = 0; i < 13; i++) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("id", "f" + i);
            photo.put("categories", Arrays.asList("cat"));
            DatabasePaths.getInstance().getImagesRef().document("f" + i).set(photo);
            DatabasePaths.getInstance().getLikedUsersRef("f" + i).document(ME).set(entry);
        }
        UserLikesFragment likes = (UserLikesFragment) favourites().getSupportFragmentManager().findFragmentByTag("UserLikesFragment");
        assertEquals(12, ids(likes.photoAdapter).size());
        // 100000 px is far past the list's height, so the scroll reaches the end and asks for the
        // next page.
        likes.recyclerView.scrollBy(0, 100000);
        idle();
        assertEquals(13, ids(likes.photoAdapter).size());
    }

    @Test
    public void signedOutFavouritesAskToLogIn() {
        // Still signed out from setUp, so opening Favourites shows the login dialog rather than
        // the list.
        MainProjectActivity main = favourites();

        FullscreenDialog dialog = (FullscreenDialog) ShadowDialog.getLatestDialog();
        ((AbstractDialogButtonsBinding) dialog.binding).rightButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingRefusesATakenUsernameAndSavesAFreeOneWithThePicture() throws Exception {
        // A second account u2 owns the username the editor tries first, so the taken check has
        // something to find.
        Map<String, Object> other = new HashMap<>();
        other.put("uid", "u2");
        other.put("username", "bob");
        DatabasePaths.getInstance().getAccountsRef().document("u2").set(other);
        // with no user stored, the form opens empty
        assertEquals("", start(EditProfileProjectActivity.class, null).mUsername.getText().toString());
        // Storing the user now makes the second editor open filled with the account's fields.
        me();
        EditProfileProjectActivity edit = start(EditProfileProjectActivity.class, null);
        idle();

        // A taken name must show the error and disable Save; clicking Save anyway must leave the
        // stored username unchanged.
        edit.mUsername.setText("bob");
        idle();
        assertEquals("This username is already taken", edit.binding.usernameErrorView.getText().toString());
        assertFalse(edit.mSave.isEnabled());
        edit.mSave.performClick();
        idle();
        assertEquals("ann", account(ME).getUsername());

        // A new picture: the cropper lets the user pick one and crops it square.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted just above, tapping the picture starts the cropper for a
        // result rather than asking for them.
        edit.ivProfile.performClick();
        // The request the editor started; its intent is replayed into a real CropImageActivity
        // below.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // A 40 by 20 PNG in the cache directory is the file the picker hands back.
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropper gets the picked file as the result of its own picker request; its result
        // code and intent are then handed to the editor under the editor's crop request.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // "Ann2" is saved as "ann2", so the username is lowercased on save.
        edit.mUsername.setText("Ann2");
        edit.mBio.setText("Sculptor");
        idle();
        edit.mSave.performClick();
        idle();

        User saved = account(ME);
        assertEquals("ann2", saved.getUsername());
        assertEquals("Sculptor", saved.getBio());
        // The uploaded picture's path must contain "/profile/u1_", and the file must exist under
        // filesDir/firebase-storage plus that path.
        Uri picture = Uri.parse(saved.getProfile_image().getLarge());
        assertTrue(picture.getPath().contains("/profile/u1_"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-storage" + picture.getPath()).isFile());
        assertEquals(saved.getProfile_image().getLarge(), AppPreferences.getInstance().getUser().getProfile_image().getLarge());
        // A successful save also updates the stored user and finishes the editor.
        assertTrue(edit.isFinishing());
    }
}
