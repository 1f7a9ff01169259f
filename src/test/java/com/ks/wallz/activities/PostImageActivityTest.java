/*
 * Tests the admin post screen under Robolectric with native graphics, so bitmaps are really
 * encoded, decoded and colour-sampled. Each test resets the stubbed Firestore, auth and
 * preferences, adds a "sky" category, and signs in a user against a hand-built settings object. It
 * then drives PostImageActivity through clicks, relayed cropper results or share intents, and
 * checks the Firestore documents that result. The cropper runs as its own activity, and its result
 * is passed back to the post screen by hand. Upload finishes in real time, so idleUntil polls the
 * looper with real sleeps until a condition holds.
 */
package com.ks.wallz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.HomePhotosParentFragment;
import app.fragments.PhotosFragment;
import app.storage.DatabasePaths;
import app.ui.util.AppPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.LocalUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.User;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Posting new photos (J18) and editing one (J19) on the admin's post screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostImageActivityTest {

    /**
     * Collects the Integer events posted on EventBus while this test is registered. Only the
     * upload test registers.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Integer event) {
        events.add(event);
    }

    @Before
    public void start() {
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/data/firestore.json");
        FirebaseFirestore.getInstance().terminate();
        FirebaseAuth.getInstance().signOut();
        AppPreferences.instance = null;
        MimeTypeMap mimes = MimeTypeMap.getSingleton();
        // These extension mappings are registered so the MIME-type lookups for the png and jpg
        // images and the txt file resolve during the tests.
        shadowOf(mimes).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(mimes).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(mimes).addExtensionMimeTypeMapping("txt", "text/plain");
        Map<String, Object> sky = new HashMap<>();
        sky.put("id", "sky");
        sky.put("title", "Sky");
        // Adds a second selectable category, "Sky", next to the fixture's "Love".
        await(DatabasePaths.getInstance().getCategoriesRef().document("sky").set(sky));
    }

    /**
     * Runs the looper once and fails at once if the task has not succeeded. Unlike the main-screen
     * helper, it does not advance virtual time.
     */
    static <T> T await(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms real sleep each, about 5 s in all. The final assert
        // fails the test if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in (as LoginActivity stores it) a user whose e-mail the settings list as admin or not. */
    static User signIn(String email) {
        System.setProperty(LocalUser.EMAIL_SETTING, email);
        FirebaseAuth.getInstance().updateCurrentUser(LocalUser.fromSettings());
        System.clearProperty(LocalUser.EMAIL_SETTING);
        ModelSettings settings = new ModelSettings();
        settings.admins = Arrays.asList("admin@example.com");
        settings.admins_parent = Arrays.asList("parent@example.com");
        AppPreferences.getInstance().saveSettings(settings);
        User user = new User();
        // The uid is derived from the e-mail's hash. The account document starts at total_photos
        // 0, which the upload test expects to reach 2.
        user.setUid("uid-" + email.hashCode());
        user.setEmail(email);
        user.setFirst_name("Ann");
        AppPreferences.getInstance().saveUser(user);
        Map<String, Object> account = new HashMap<>();
        account.put("uid", user.getUid());
        account.put("total_photos", 0);
        await(DatabasePaths.getInstance().getAccountsRef().document(user.getUid()).set(account));
        return user;
    }

    /** The launcher, then the main screen it opens. */
    static MainProjectActivity launch() {
        // Follows the same handover as the main-screen test, but uses a plain idle and does not
        // track the controller for teardown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (!MainProjectActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainProjectActivity main = Robolectric.buildActivity(MainProjectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static File imageFile(String name, int color) throws Exception {
        // Produces a 300x400 solid-colour PNG. The width of 300 is what the detail view is later
        // waited on, and the colour makes each image's sampled colour differ.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The fab opens the cropper, which lets the user pick the file; its result comes back. */
    static void pickImage(PostImageActivity activity, File file) {
        // The fab starts the cropper for a result. The cropper in turn asks for GET_CONTENT and
        // receives the file URI. Its result code and intent are then delivered to the post screen
        // as the result of the crop request.
        activity.binding.fab.performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String text) {
        // Only direct children that are TextViews are matched, so the row must be laid out and
        // must be a bare TextView. If none matches, the method throws instead of returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no row " + text);
    }

    static List<Photo> photos(String category) {
        // Runs an array-contains query on the categories field and maps each document to a Photo.
        return await(DatabasePaths.getInstance().getImagesRef().whereArrayContains("categories", category).get())
                .toObjects(Photo.class);
    }

    @Test
    public void adminPostsTwoPickedImages() throws Exception {
        User admin = signIn("admin@example.com");
        // Granting camera and storage permissions up front means the fab opens the cropper instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers before launching, so every event posted during the upload is recorded.
        EventBus.getDefault().register(this);
        MainProjectActivity main = launch();
        HomePhotosParentFragment home = (HomePhotosParentFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePhotosParentFragment.class.getSimpleName());
        home.binding.fab.performClick();
        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Selects the Love and Sky categories and the English language before any image is picked.
        row(activity.binding.includeOne.recyclerView, "Love").performClick();
        row(activity.binding.includeOne.recyclerView, "Sky").performClick();
        row(activity.binding.includeThree.recyclerView, "English").performClick();
        pickImage(activity, imageFile("blue.png", Color.rgb(40, 50, 70)));
        pickImage(activity, imageFile("brown.png", Color.rgb(70, 50, 50)));
        assertEquals(2, activity.binding.includeTwo.recyclerView.getChildCount());

        activity.binding.uploadButton.performClick();
        // Waits until the screen finishes itself, which marks the end of the upload.
        idleUntil(activity::isFinishing);
        EventBus.getDefault().unregister(this);

        List<Photo> posted = photos("sky");
        assertEquals(2, posted.size());
        for (Photo photo : posted) {
            // The stored categories are ordered love, sky. The colour is uppercase hex, and the
            // two images get different colours because they were filled differently.
            assertEquals(Arrays.asList("love", "sky"), photo.getCategories());
            assertEquals("en", photo.getLanguage());
            assertTrue(photo.color.matches("#[0-9A-F]{6}"));
            assertTrue(photo.getUrls().full.startsWith("http:"));
            assertEquals(admin.getUid(), photo.getUser().getUid());
            assertTrue(photo.getWidth() > 0 && photo.created_at > 0);
        }
        assertNotEquals(posted.get(0).color, posted.get(1).color);
        assertEquals(2, await(DatabasePaths.getInstance().buildImagesQuery(false).get()).size());
        User account = await(DatabasePaths.getInstance().getAccountsRef().document(admin.getUid()).get()).toObject(User.class);
        assertEquals(2, account.getPhotos().size());
        // Posting two photos adds both to the account's photo list and raises total_photos from 0
        // to 2.
        assertEquals(Long.valueOf(2), await(DatabasePaths.getInstance().getAccountsRef().document(admin.getUid()).get()).getLong("total_photos"));
        // The upload posts two events, each carrying the value 1.
        assertEquals(Arrays.asList(1, 1), events);

        // The Latest tab shows a posted photo; its detail screen shows the image and downloads it from its URL.
        PhotosFragment latest = (PhotosFragment) home.pagerAdapter.getItem(1);
        latest.recycler.getChildAt(0).performClick();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView image = detail.findViewById(R.id.imgFull);
        // Waits until the full image has been decoded at its 300 px width before triggering the
        // download.
        idleUntil(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 300);
        detail.findViewById(R.id.fab_download).performClick();
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request's URI must equal the photo's full URL.
        assertEquals(Uri.parse(detail.photo.getUrls().full), shadowOf(shadowOf(manager).getRequest(detail.downloadId)).getUri());
    }

    @Test
    public void editingChangesCategoriesAndKeepsCounts() {
        signIn("admin@example.com");
        Map<String, Object> stored = new HashMap<>();
        stored.put("id", "p1");
        stored.put("categories", Arrays.asList("love"));
        stored.put("language", "en");
        // The stored counts are likes 7 and downloads 3.
        stored.put("likes", 7);
        stored.put("downloads", 3);
        await(DatabasePaths.getInstance().getImagesRef().document("p1").set(stored));
        Photo photo = await(DatabasePaths.getInstance().getImagesRef().document("p1").get()).toObject(Photo.class);
        // Edit mode is entered by passing the photo as Gson JSON in the "Photo" extra.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PostImageActivity.class)
                .putExtra("Photo", new Gson().toJson(photo));
        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("love"), activity.getSelectedCategoryIds());
        assertEquals("en", activity.getSelectedLanguage().getId());
        // The description field is pre-filled with the likes count, 7.
        assertEquals("7", activity.binding.descriptionEditText.getText().toString());

        // Clicking a row toggles it, so Love is deselected and Sky is selected.
        row(activity.binding.includeOne.recyclerView, "Love").performClick();
        row(activity.binding.includeOne.recyclerView, "Sky").performClick();
        activity.binding.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(photos("love").isEmpty());
        Photo saved = photos("sky").get(0);
        assertEquals(7, saved.getLikes());
        // Saving keeps likes at 7 and stores total_actions as 10, which is likes 7 plus downloads
        // 3.
        assertEquals(10, saved.total_actions);
        assertEquals("en", saved.getLanguage());
    }

    @Test
    public void plainUserIsRefused() {
        signIn("ann@example.com");
        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Only an admin can do this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesSharedFromAnotherAppAreListed() throws Exception {
        signIn("admin@example.com");
        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(Uri.fromFile(imageFile("a.png", Color.GRAY)),
                Uri.fromFile(imageFile("b.png", Color.DKGRAY))));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        // The manifest routes both a multi-image share and a single JPEG share to the post screen.
        assertEquals(PostImageActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        assertEquals(PostImageActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), 0).activityInfo.name);

        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.binding.includeTwo.recyclerView.getChildCount());
    }

    @Test
    public void sharedNonImageIsNotPosted() throws Exception {
        signIn("admin@example.com");
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(text));
        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The error text is shown inside the layout, the screen stays open, and no image document
        // is written.
        assertTrue(hasText(activity.getWindow().getDecorView(), "Only images are allowed"));
        assertFalse(activity.isFinishing());
        assertEquals(0, await(DatabasePaths.getInstance().getImagesRef().get()).size());
    }

    @Test
    public void sixthCategoryIsRefusedAndResetClearsOnlyTheCounts() {
        signIn("admin@example.com");
        // Together with Love and Sky, these four categories offer six choices against a limit of
        // five.
        for (String id : Arrays.asList("c3", "c4", "c5", "c6")) {
            Map<String, Object> category = new HashMap<>();
            category.put("id", id);
            category.put("title", id.toUpperCase());
            await(DatabasePaths.getInstance().getCategoriesRef().document(id).set(category));
        }
        PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = activity.binding.includeOne.recyclerView;
        for (String title : Arrays.asList("Love", "Sky", "C3", "C4", "C5")) row(categories, title).performClick();

        row(categories, "C6").performClick();
        assertEquals("You can select at most 5 categories", ShadowToast.getTextOfLatestToast());
        // The sixth click is refused with a toast, and the selection stays at five.
        assertEquals(5, activity.getSelectedCategoryIds().size());

        activity.binding.descriptionEditText.setText("12");
        // Reset empties the description field but keeps the five selected categories, and the
        // screen stays open.
        activity.findViewById(com.ks.loveimage.R.id.btnReset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.binding.descriptionEditText.getText().toString());
        assertEquals(5, activity.getSelectedCategoryIds().size());
        assertFalse(activity.isFinishing());
    }

    /**
     * Unlike the main-screen search, this one does not skip invisible views. It returns true on
     * the first exact match.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
