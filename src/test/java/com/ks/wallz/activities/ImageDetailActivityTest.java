/*
 * Exercises the photo detail screen under Robolectric, against a Firestore backend that setUp
 * seeds with three photos, an owner account and one saved category. Each test opens the screen
 * through the intent that startDetail builds. It then drives taps or menu calls, pumps the main
 * looper, and reads documents back to check counters, lists, DownloadManager requests, share
 * intents and bus events. Shared singletons and the Firestore instance are reset around every
 * test, so no test depends on another's writes. Every asynchronous Firestore call in the helpers
 * is followed by idle(), so its Task has finished before anything is asserted.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.download.DownloadHelper;
import app.storage.DatabasePaths;
import app.ui.util.AppPreferences;
import app.wallpaper.dialog.WallpaperDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.LocalUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;
import com.ks.wallz.dialogs.InfoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The photo detail screen, opened on a photo put in the backend, and what it does with it. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    /**
     * The Robolectric application is the same one the screen runs in, so files, preferences,
     * broadcasts and system services read here are the screen's own.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Bus posts are kept in arrival order, and tests index into the list, so index 0 is the first
     * post after setUp registers the listener.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Absolute path of the PNG written in setUp, used for every size except raw.
     */
    private String imageUrl;

    /** Receives what the screen posts on the bus (the like and delete events). */
    public class Listener {
        /**
         * The class is inner, not static, so it can add to the test's events list. EventBus routes
         * each post by its parameter type, so an Integer, a Photo and an EventBusModel each reach
         * exactly one of these methods.
         */
        @Subscribe
        public void onInteger(Integer event) {
            events.add(event);
        }

        @Subscribe
        public void onPhoto(Photo event) {
            events.add(event);
        }

        @Subscribe
        public void onModel(EventBusModel event) {
            events.add(event);
        }
    }

    /**
     * Registered in setUp and unregistered in tearDown, so the default bus never keeps a listener
     * from an earlier test.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        // Clearing the cached instances means the getInstance calls below and in the screen start
        // from new objects, instead of a user, settings or categories left by an earlier test.
        AppPreferences.instance = null;
        DownloadHelper.instance = null;
        App.lastRelatedSnapshot = null;
        // After terminate, FirebaseFirestore.getInstance hands out a new instance, so the seeding
        // below goes to a fresh store.
        FirebaseFirestore.getInstance().terminate();
        File file = new File(context.getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 40x30 bitmap matches the width and height stored in each photo document.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imageUrl = file.getAbsolutePath();
        // p1 and p2 share category c1, with 3 and 9 likes. p3 has the most likes (20) but sits in
        // c2. The related list for p1 should therefore hold only p2, and the list for p2 only p1.
        putPhoto("p1", 3, Arrays.asList("c1"));
        putPhoto("p2", 9, Arrays.asList("c1"));
        putPhoto("p3", 20, Arrays.asList("c2"));
        // The owner account lists only p1 with a total of 1. The delete test overwrites it with
        // two photos.
        put(DatabasePaths.getInstance().getAccountsRef().document("owner"), map("uid", "owner", "photos", new ArrayList<>(Arrays.asList("p1")), "total_photos", 1));
        Category category = new Category();
        category.setId("c1");
        category.setTitle("Nature");
        // Only c1 is saved, so p1's category list has one entry.
        AppPreferences.getInstance().saveCategories(Collections.singletonList(category));
        // The write permission is granted up front, so the download and wallpaper taps run without
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        // Undoes signIn: signs out and clears the properties it set, so the next test starts
        // signed out.
        FirebaseAuth.getInstance().signOut();
        System.clearProperty("auth.email");
        System.clearProperty("auth.name");
        FirebaseFirestore.getInstance().terminate();
    }

    // ---- helpers

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Takes the arguments in pairs: even positions are cast to String keys and odd positions
        // are values. map("uid", "owner", "total_photos", 1) gives two entries. An odd argument
        // count throws on i + 1, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void idle() {
        // Firestore callbacks are delivered on the paused main looper, so a Task only finishes
        // once its queued work is run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void put(DocumentReference ref, Map<String, Object> data) {
        // set replaces the whole document without merging, so any field not in data is gone
        // afterwards.
        ref.set(data);
        idle();
    }

    private static Map<String, Object> read(DocumentReference ref) {
        Task<DocumentSnapshot> task = ref.get();
        idle();
        // Firestore returns whole numbers as Long, which is why the tests compare counters with 4L
        // and the like. A snapshot of a missing document maps to null, and assertNull(read(...))
        // relies on this.
        @SuppressWarnings("unchecked") Map<String, Object> data = task.getResult().toObject(Map.class);
        return data;
    }

    private void putPhoto(String id, int likes, List<String> categories) {
        // Android's DownloadManager takes http(s) only; the other sizes are local files Glide can load.
        Map<String, Object> urls = map("raw", "https://images.example/" + id + ".jpg", "full", imageUrl, "regular", imageUrl, "small", imageUrl, "thumb", imageUrl);
        // The first and last names make up the author line, "Image by Olga Owner".
        Map<String, Object> owner = map("uid", "owner", "first_name", "Olga", "last_name", "Owner");
        // Starting counts are downloads 5, whatsapp_shares 1, other_shares 2 and total_actions 10.
        // Every counted action should therefore raise total_actions to 11.
        put(DatabasePaths.getInstance().getImagesRef().document(id), map("id", id, "urls", urls, "user", owner,
                "likes", likes, "downloads", 5, "whatsapp_shares", 1, "other_shares", 2, "total_actions", 10,
                "width", 40, "height", 30, "color", "#336699", "created_at", 1500000000000L,
                "categories", categories, "location", map("city", "Oslo", "country", "Norway")));
    }

    private Photo photo(String id) {
        Task<DocumentSnapshot> task = DatabasePaths.getInstance().getImagesRef().document(id).get();
        idle();
        // Builds the Photo through Firestore's mapping, so the screen receives the same object
        // type a real query would give it.
        return task.getResult().toObject(Photo.class);
    }

    private static Map<String, Object> photoDoc(String id) {
        return read(DatabasePaths.getInstance().getImagesRef().document(id));
    }

    /** Signs in the local account and stores its user, as LoginActivity leaves them. */
    private String signIn(String email, boolean admin) {
        System.setProperty("auth.email", email);
        System.setProperty("auth.name", "Ann Lee");
        // The properties set above are cleared in tearDown, together with the sign-out.
        FirebaseAuth.getInstance().updateCurrentUser(LocalUser.fromSettings());
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // An admin is an email in the saved settings' admins list. The menu and delete tests
        // depend on it.
        if (admin) {
            ModelSettings settings = new ModelSettings();
            settings.setAdmins(new ArrayList<>(Arrays.asList(email)));
            AppPreferences.getInstance().saveSettings(settings);
        }
        User user = new User();
        user.setUid(uid);
        user.setEmail(email);
        user.setFirst_name("Ann");
        user.setLast_name("Lee");
        // The saved user's names are what a like writes into the liked-users document: uid, "Ann"
        // and "Lee".
        AppPreferences.getInstance().saveUser(user);
        // The account starts with an empty liked_photos list and total_likes 0, so a single like
        // should give ["p1"] and 1.
        put(DatabasePaths.getInstance().getAccountsRef().document(uid), map("uid", uid, "liked_photos", new ArrayList<>(), "total_likes", 0));
        return uid;
    }

    /** Opens the screen with the intent that startDetail builds for the photo. */
    private ImageDetailActivity open(String id) {
        // A plain Activity acts as the launcher. The intent startDetail sends through it is
        // captured rather than run, and then drives the real screen.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ImageDetailActivity.startDetail(launcher, photo(id), null, null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        // Lets the related-photos query and the image loads finish before the test reads any view.
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- jobs

    @Test
    public void showsThePhotoWithAuthorCountsColourCategoriesAndRelatedPhotos() {
        ImageDetailActivity activity = open("p1");

        assertEquals("Image by Olga Owner", text(activity, R.id.tvUser));
        assertEquals("Oslo, Norway", text(activity, R.id.tvLocation));
        assertEquals("#336699", text(activity, R.id.tvColor));
        assertEquals("3", text(activity, R.id.tvFav));
        assertEquals("5", text(activity, R.id.tvDownloads));
        assertEquals("1", text(activity, R.id.tvWhatsapp));
        assertEquals("2", text(activity, R.id.tvShare));
        // Only c1 is saved and p1 is in c1, so exactly one category is shown.
        assertEquals(1, activity.categoryAdapter.getItemCount());
        // Related: the same category by likes, without the photo itself (p3 is in another category).
        assertEquals(1, activity.photoAdapter.getItemCount());
        assertEquals("p2", activity.photoAdapter.getAdapterItem(0).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRelated).getVisibility());
        // The photo and the floating menu keep their size above the related photos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A height above zero shows the views were laid out and not squeezed to nothing by the
        // related list below them.
        assertTrue(activity.findViewById(R.id.imgFull).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.fab_menu).getHeight() > 0);

        // A related photo opens its own detail screen, with its own related photos.
        activity.binding.recyclerBinding.recyclerView.getChildAt(0).performClick();
        ImageDetailActivity related = Robolectric.buildActivity(ImageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("p1", related.photoAdapter.getAdapterItem(0).getId());
    }

    @Test
    public void likeAndUnlikeMoveTheCountersTogether() {
        String uid = signIn("ann@example.com", false);
        ImageDetailActivity activity = open("p1");
        DocumentReference likedUser = DatabasePaths.getInstance().getLikedUsersRef("p1").document(uid);
        DocumentReference account = DatabasePaths.getInstance().getAccountsRef().document(uid);

        // A first tap likes the photo: likes go from 3 to 4, total_actions from 10 to 11, a
        // liked-users document is written, and the account gains p1.
        activity.findViewById(R.id.tvFav).performClick();
        idle();
        assertEquals("4", text(activity, R.id.tvFav));
        assertEquals(4L, photoDoc("p1").get("likes"));
        assertEquals(11L, photoDoc("p1").get("total_actions"));
        assertEquals(map("uid", uid, "first_name", "Ann", "last_name", "Lee"), read(likedUser));
        assertEquals(Arrays.asList("p1"), read(account).get("liked_photos"));
        assertEquals(1L, read(account).get("total_likes"));
        // The screen posts the Integer 2 before the liked Photo, and the assertions depend on that
        // order.
        assertEquals(2, events.get(0));
        assertEquals("p1", ((Photo) events.get(1)).getId());

        // A second tap reverses every write: counters return to 3 and 10, the liked-users document
        // is deleted (read gives null), and the account list and total go back to empty and 0.
        activity.findViewById(R.id.tvFav).performClick();
        idle();
        assertEquals("3", text(activity, R.id.tvFav));
        assertEquals(3L, photoDoc("p1").get("likes"));
        assertEquals(10L, photoDoc("p1").get("total_actions"));
        assertNull(read(likedUser));
        assertEquals(Collections.emptyList(), read(account).get("liked_photos"));
        assertEquals(0L, read(account).get("total_likes"));
    }

    @Test
    public void aSignedOutLikeAsksToLogIn() {
        // No signIn here, and tearDown of the previous test signed out, so the tap comes from a
        // signed-out user.
        ImageDetailActivity activity = open("p1");

        activity.findViewById(R.id.tvFav).performClick();
        idle();

        assertEquals(context.getString(R.string.need_to_log_in), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The count stays at 3, so nothing was written before the redirect to login.
        assertEquals(3L, photoDoc("p1").get("likes"));
    }

    /** Downloads follow the download-quality setting; Raw is the size the DownloadManager can fetch here. */
    private static void downloadRaw() {
        // commit writes synchronously, so the setting is in place before open() reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.key_download_quality), "Raw").commit();
    }

    @Test
    public void downloadGoesToTheDownloadManagerIsCountedAndScannedWhenDone() {
        downloadRaw();
        ImageDetailActivity activity = open("p1");

        activity.findViewById(R.id.fab_download).performClick();
        idle();

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadId is the id of the request the screen queued, and it is used to look that
        // request up in the shadow manager.
        DownloadManager.Request request = shadowOf(manager).getRequest(activity.downloadId);
        assertEquals(Uri.parse("https://images.example/p1.jpg"), shadowOf(request).getUri());
        // The file name is built as the photo id, an underscore, the quality name and ".jpg":
        // p1_Raw.jpg.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Pictures/Resplash/p1_Raw.jpg"));
        // Downloads go from 5 to 6 and total_actions from 10 to 11, and the on-screen count
        // follows.
        assertEquals(6L, photoDoc("p1").get("downloads"));
        assertEquals(11L, photoDoc("p1").get("total_actions"));
        assertEquals("6", text(activity, R.id.tvDownloads));

        // Marks the request successful and broadcasts completion with the same id, which is what
        // drives the screen's completion handling.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadId));
        idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The media-scan request should be the most recent broadcast, so the last entry is taken.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("content://com.ks.loveimage.fileprovider/external/Pictures/Resplash/p1_Raw.jpg", scan.getData().toString());
    }

    // The wallpaper step after the download (WallpaperManager) cannot run here: Robolectric's
    // WallpaperManager shadow needs a class SDK 35 does not have.
    @Test
    public void setWallpaperDownloadsUnderTheDialogAndCancellingRemovesTheDownload() {
        downloadRaw();
        ImageDetailActivity activity = open("p1");

        activity.findViewById(R.id.fab_wallpaper).performClick();
        idle();
        // wallpaperDialog is the dialog the tap showed. isAdded proves it is on screen while the
        // download runs under it.
        WallpaperDialog dialog = activity.wallpaperDialog;
        assertTrue(dialog.isAdded());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertNotNull(shadowOf(manager).getRequest(activity.downloadId));
        // The download is counted (5 to 6) as soon as it starts, before any wallpaper is set.
        assertEquals(6L, photoDoc("p1").get("downloads"));

        // Dismissing the dialog cancels the download, so the request is gone from the shadow
        // manager.
        dialog.dismiss();
        idle();
        assertNull(shadowOf(manager).getRequest(activity.downloadId));
    }

    @Test
    public void shareToWhatsAppSendsTheFileThroughTheFileProviderAndCountsIt() {
        // No download quality is set here, because sharing uses the local file and not the raw
        // URL.
        ImageDetailActivity activity = open("p1");

        activity.findViewById(R.id.tvWhatsapp).performClick();
        idle();

        // The started intent is a chooser whose EXTRA_INTENT holds the real send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content://com.ks.loveimage.fileprovider/cache/p1.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The image is copied into the cache directory as p1.jpg, and the content URI above points
        // at that copy.
        assertTrue(new File(context.getCacheDir(), "p1.jpg").exists());
        // WhatsApp shares go from 1 to 2 and total_actions from 10 to 11.
        assertEquals(2L, photoDoc("p1").get("whatsapp_shares"));
        assertEquals(11L, photoDoc("p1").get("total_actions"));
        assertEquals("2", text(activity, R.id.tvWhatsapp));
    }

    @Test
    public void reportWritesAReportsDocument() {
        String uid = signIn("ann@example.com", false);
        ImageDetailActivity activity = open("p1");

        // Calls the menu handler directly with a bare item, without building the menu first.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView reasons = (ListView) shadowOf(dialog).getView();
        // Selects the reason at position 1. No row view is needed, so null is passed.
        reasons.performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Task<QuerySnapshot> reports = DatabasePaths.getInstance().getReportsRef().get();
        idle();
        // Exactly one report is written for one confirmed selection.
        assertEquals(1, reports.getResult().size());
        DocumentSnapshot doc = reports.getResult().getDocuments().get(0);
        Map<?, ?> report = doc.toObject(Map.class);
        // The report stores its own document id as its id field.
        assertEquals(doc.getReference().getId(), report.get("id"));
        assertEquals(context.getResources().getStringArray(R.array.report_reasons)[1], report.get("reason"));
        assertEquals("p1", ((Map<?, ?>) report.get("photo")).get("id"));
        assertEquals(uid, ((Map<?, ?>) report.get("user")).get("uid"));
    }

    @Test
    public void aReportWithoutAReasonIsNotSent() {
        ImageDetailActivity activity = open("p1");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        // Confirms without choosing a reason, which should only show a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(context.getString(R.string.please_select_a_reason), ShadowToast.getTextOfLatestToast());
        Task<QuerySnapshot> reports = DatabasePaths.getInstance().getReportsRef().get();
        idle();
        assertTrue(reports.getResult().isEmpty());
    }

    /** The menu's delete, confirmed. */
    private static void delete(ImageDetailActivity activity) throws InterruptedException {
        // Creates and prepares the menu the way the framework would, so the delete item's
        // visibility reflects the saved user and settings.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls for up to about two seconds (200 rounds of 10 ms). The real sleep lets work that
        // does not run on the paused main looper move forward, and the loop stops as soon as the
        // screen is finishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOwnerDeletesThePhotoAndTheListsDropIt() throws Exception {
        // The owner now holds p1 and p2 with a total of 2. The first delete should leave p2 and 1,
        // and the second should leave an empty list and 0.
        put(DatabasePaths.getInstance().getAccountsRef().document("owner"), map("uid", "owner", "photos", new ArrayList<>(Arrays.asList("p1", "p2")), "total_photos", 2));
        ImageDetailActivity activity = open("p1");
        // the signed-in user is the photo's owner
        User owner = new User();
        owner.setUid("owner");
        owner.setEmail("owner@example.com");
        AppPreferences.getInstance().saveUser(owner);
        // A liked-users entry under p1 has to be removed together with the photo.
        put(DatabasePaths.getInstance().getLikedUsersRef("p1").document("u9"), map("uid", "u9"));

        delete(activity);
        assertNull(photoDoc("p1"));
        assertNull(read(DatabasePaths.getInstance().getLikedUsersRef("p1").document("u9")));
        Map<String, Object> account = read(DatabasePaths.getInstance().getAccountsRef().document("owner"));
        assertEquals(Arrays.asList("p2"), account.get("photos"));
        assertEquals(1L, account.get("total_photos"));
        EventBusModel deleted = (EventBusModel) events.get(0);
        // The delete event carries action 3 and the deleted photo's id.
        assertEquals(3, deleted.action);
        assertEquals("p1", deleted.id);

        // an admin deleting it takes the photo off its owner's account, not the admin's
        String admin = signIn("admin@example.com", true);
        delete(open("p2"));
        account = read(DatabasePaths.getInstance().getAccountsRef().document("owner"));
        assertEquals(Collections.emptyList(), account.get("photos"));
        assertEquals(0L, account.get("total_photos"));
        // The admin's account was written by signIn without total_photos, so it must still have no
        // such field.
        assertNull(read(DatabasePaths.getInstance().getAccountsRef().document(admin)).get("total_photos"));
    }

    @Test
    public void editAndDeleteAreShownToTheOwnerAndAdminsOnly() {
        // Ann is neither the owner of p1 nor an admin.
        signIn("ann@example.com", false);
        ImageDetailActivity activity = open("p1");
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        assertFalse(menu.findItem(R.id.action_edit).isVisible());

        // The same menu is prepared again after the admin signs in, which shows visibility is
        // worked out on every prepare and not only once.
        signIn("admin@example.com", true);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        assertTrue(menu.findItem(R.id.action_edit).isVisible());
    }

    @Test
    public void tapsOpenThePreviewTheAuthorAndTheInfoDialog() {
        ImageDetailActivity activity = open("p1");

        activity.findViewById(R.id.imgFull).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewProjectActivity.class.getName(), preview.getComponent().getClassName());
        PreviewProjectActivity screen = Robolectric.buildActivity(PreviewProjectActivity.class, preview).setup().get();
        idle();
        // The preview screen reads the photo that the tap stored as the app's selected photo.
        assertEquals("p1", App.instance.getSelectedPhoto().getId());
        assertNotNull(screen.imgPreview.getDrawable());

        activity.findViewById(R.id.tvUser).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProjectActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the owner's uid as its username extra.
        assertEquals("owner", profile.getStringExtra("username"));

        activity.findViewById(R.id.fab_info).performClick();
        // Running pending transactions adds the info dialog right away, so it is the first
        // fragment.
        activity.getFragmentManager().executePendingTransactions();
        InfoDialog info = (InfoDialog) activity.getFragmentManager().getFragments().get(0);
        assertEquals("p1", info.photo.getId());
    }

    @Test
    public void theOlderDetailScreenShowsThePhotoAndSharesItsFile() {
        signIn("ann@example.com", false);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ImageDetailActivity.startDetail(launcher, photo("p1"), null, null);
        // The older screen gets the extras startDetail built for the new screen, so both read the
        // same photo data.
        Intent intent = new Intent(context, DetailProjectActivity.class).putExtras(shadowOf(launcher).getNextStartedActivity());
        DetailProjectActivity activity = Robolectric.buildActivity(DetailProjectActivity.class, intent).setup().get();
        idle();

        assertEquals("Photo by Olga Owner", text(activity, R.id.tvUser));
        // This screen uses its own text formats: "Photo by", "3 Likes" and "5 downloads".
        assertEquals("3 Likes", text(activity, R.id.tvLikes));
        assertEquals("5 downloads", text(activity, R.id.tvDownloads));
        assertEquals("#336699", text(activity, R.id.tvColor));

        activity.findViewById(R.id.ivShare).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(DetailProjectActivity.shareText(activity), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.ks.loveimage.fileprovider/"));

        // a second tap while the like is being sent changes nothing
        activity.btnLike.performClick();
        activity.btnLike.performClick();
        idle();
        assertTrue(activity.liked);
        assertEquals(Arrays.asList("p1"), AppPreferences.getInstance().getUser().getLiked_photos());
        assertEquals(4L, photoDoc("p1").get("likes"));
    }
}
