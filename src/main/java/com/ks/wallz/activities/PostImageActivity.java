/*
 * Lets an admin post new wallpaper images, or edit the counts, categories and language of an
 * existing photo. onCreate builds three lists: categories, languages and picked images. Categories
 * and languages come from cached preferences or a Firestore fetch. Picked images come from share
 * intents, the crop screen or the photo being edited. On submit, submitNext either updates the
 * edited photo document or walks uploadNextImage, which compresses each picked file, uploads it to
 * storage and gets its download URL. postPhotoWithUrl then writes a photo document and the user's
 * counters in one batch. uploadIndex is the cursor shared by that chain; only uploadNextImage
 * advances it, and postPhotoWithUrl reads the slot just before it.
 */
package com.ks.wallz.activities;

import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import app.ui.adapter.ImageBindingAdapter;
import app.ui.binding.PostImageBaseBinding;
import app.ui.callbacks.PostImageCallback;
import app.storage.DatabasePaths;
import app.storage.StorageProvider;
import app.ui.base.BaseActivity;
import app.ui.adapter2.BindingListAdapter;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.ui.util.FileUtils;
import app.ui.util.SnackbarBuilder;
import app.util.CountryUtils;
import app.util.MediaTypes;
import com.theartofdev.edmodo.cropper.CropImage;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.FilePhoto;
import com.ks.wallz.data.data.Language;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.Urls;
import com.ks.wallz.data.data.User;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
public class PostImageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Prefix for the byte-progress lines that uploadImage prints.
     */
    public String tag = PostImageActivity.class.getSimpleName() + "***";
    /**
     * Assigned in onCreate only after the admin check passes, so it stays null when a non-admin is
     * sent away.
     */
    public PostImageBaseBinding binding;

    //region permission callbacks
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // With the permissions now held, pickImage takes its first branch and opens the crop
        // screen.
        pickImage();
    }

    /**
     * A denial does nothing, so the user stays on the form without a picker.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
    //endregion

    public BindingListAdapter<Category> categoryAdapter;
    /**
     * Rows bound to row_language; the click handler in onCreate keeps the selection to a single
     * title.
     */
    public BindingListAdapter<Language> languageAdapter;
    /**
     * Picked images in grid order; uploadNextImage and postPhotoWithUrl read their files by
     * position through uploadIndex.
     */
    public BindingListAdapter<FilePhoto> photoAdapter;
    /**
     * Non-null only in edit mode, parsed from the "Photo" JSON extra; setupControls, submitNext
     * and both preselect methods branch on it.
     */
    public Photo photo;
    /**
     * Position of the next image to upload; after an upload starts it is one past that image's
     * cell.
     */
    public int uploadIndex = 0;

    /**
     * Returns the ids of the selected categories in adapter order, or an empty list when none are
     * selected, so updatePhoto then stores an empty categories array. The five-category cap in
     * onCreate counts this list.
     */
    public final ArrayList<String> getSelectedCategoryIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Category category : categoryAdapter.items) {
            if (category.isSelected())
                ids.add(category.getId());
        }
        return ids;
    }

    /**
     * Returns the first selected language, or null when none is selected, in which case both
     * writes leave the language field out.
     */
    public final Language getSelectedLanguage() {
        for (Language language : languageAdapter.items) {
            if (language.isSelected())
                return language;
        }
        return null;
    }

    //region project methods
    public void handleSharedIntent() {
        // Only one image is handled here: it is copied into the cache dir as <millis>.<ext> and
        // added to the grid. A missing extension or an unopenable stream stops with a toast before
        // any file is made.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both branches require an image/ MIME type; ACTION_SEND_MULTIPLE is handed to
        // handleMultipleImages, and every other action is ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                try {
                    String ext = FileUtils.getInstance().getExtension(this, imageUri);
                    if (isEmptyText(ext)) {
                        showToast(getString(R.string.extension_is_null));
                        App.instance.logException(new Exception(getString(R.string.extension_is_null)), this.getClass(), true);
                        return;
                    }

                    InputStream inputStream = openImageStream(imageUri);
                    if (inputStream == null) {
                        showToast(getString(R.string.unexpected_error));
                        return;
                    }

                    // The name comes from the current time in milliseconds plus the extension
                    // reported for the content URI, for example <millis>.png.
                    File file = new File(getCacheDir(), System.currentTimeMillis() + "." + ext);
                    FileUtils.copyStream(inputStream, file);
                    // The grid gets an item only if the copy left a file on disk.
                    if (file.exists()) {
                        FilePhoto filePhoto = new FilePhoto();
                        filePhoto.setFile(file);
                        photoAdapter.addItem(filePhoto);
                    } else
                        showToast(getString(R.string.unexpected_error));


                } catch (FileNotFoundException e) {
                    App.instance.logException(e, PostImageActivity.class, true);
                    showToast(getString(R.string.unexpected_error));
                } catch (IOException e) {
                    App.instance.logException(e, PostImageActivity.class, true);
                    showToast(getString(R.string.unexpected_error));
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/"))
            handleMultipleImages(intent);
    }

    public void handleMultipleImages(Intent intent) {
        // Copies each shared URI into the cache the same way as a single share.
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for (Uri imageUri : imageUris) {
                try {
                    String ext = FileUtils.getInstance().getExtension(this, imageUri);
                    // A missing extension or stream uses break, so the remaining URIs are dropped.
                    // An IOException in the catch blocks below only skips the current URI, and the
                    // loop goes on.
                    if (isEmptyText(ext)) {
                        showToast(getString(R.string.extension_is_null));
                        App.instance.logException(new Exception(getString(R.string.extension_is_null)), this.getClass(), true);
                        break;
                    }

                    InputStream inputStream = openImageStream(imageUri);
                    if (inputStream == null) {
                        showToast(getString(R.string.unexpected_error));
                        break;
                    }

                    File file = new File(getCacheDir(), System.currentTimeMillis() + "." + ext);
                    FileUtils.copyStream(inputStream, file);
                    if (file.exists()) {
                        FilePhoto filePhoto = new FilePhoto();
                        filePhoto.setFile(file);
                        photoAdapter.addItem(filePhoto);
                    } else
                        showToast(getString(R.string.unexpected_error));


                } catch (FileNotFoundException e) {
                    App.instance.logException(e, PostImageActivity.class, true);
                    showToast(getString(R.string.unexpected_error));
                } catch (IOException e) {
                    App.instance.logException(e, PostImageActivity.class, true);
                    showToast(getString(R.string.unexpected_error));
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the resolver cannot open the URI, after logging it;
     * both callers treat null as an error and show a toast.
     */
    public final InputStream openImageStream(Uri imageUri) {
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            App.instance.logException(e, PostImageActivity.class, true);
        }
        return inputStream;
    }

    /**
     * Runs before languageAdapter.addItems in onCreate, so the edited photo's language is already
     * flagged when the items are added. It flags only the first language whose id equals the
     * stored one, and does nothing in create mode.
     */
    public final void preselectLanguage(List<Language> languages) {
        if (photo == null)
            return;
        for (Language lang : languages) {
            if (TextUtils.equals(lang.getId(), photo.getLanguage())) {
                lang.setSelected(true);
                return;
            }
        }
    }

    /**
     * For each stored category id, flags the first category with that id; stored ids with no
     * matching category are skipped. Does nothing in create mode.
     */
    public final void preselectCategories(List<Category> categories) {
        if (photo == null)
            return;

        for (String id : photo.getCategories()) {
            for (Category cat : categories) {
                if (TextUtils.equals(cat.getId(), id)) {
                    cat.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Drives a sequential upload chain. The index is read and then incremented, so after the call
     * it points at the next item. With 2 photos it goes 0 → upload, 1 → upload, then 2 == count →
     * finish. With none picked, compressAndUpload shows the pick-photo error. Every failure path in
     * uploadImage calls back here so the chain keeps moving.
     */
    public void uploadNextImage() {
        if (photoAdapter.getItemCount() == 0)
            compressAndUpload(null);
        else if (uploadIndex == photoAdapter.getItemCount())
            finish();
        else
            compressAndUpload((File) photoAdapter.items.get(uploadIndex++).getFile());
    }

    /**
     * Edit mode only rewrites the document's fields and uploads nothing; create mode continues the
     * upload chain from the current uploadIndex.
     */
    public void submitNext() {
        if (photo == null)
            uploadNextImage();
        else
            updatePhoto(photo);
    }

    /**
     * The fab is shown only in create mode. The cancel button clears the four text fields but
     * leaves the selections and picked images.
     */
    public void setupControls() {
        if (photo == null)
            binding.fab.show(false);
        else
            binding.fab.hide(false);
        binding.cancelButton.setOnClickListener(v -> {
            binding.sourceEditText.setText(null);
            binding.tagsEditText.setText(null);
            binding.descriptionEditText.setText(null);
            binding.titleEditText.setText(null);
        });
    }

    //endregion

    // region callbacks
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop-screen results are handled. A successful crop adds its output file, taken from
        // the result URI's path, to the grid.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = null;
            if (data != null) {
                // The crop result is read straight from the intent extra under this key.
                result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                if (result.getUri() != null)
                    photoAdapter.addItem(new FilePhoto(new File(result.getUri().getPath())));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                App.instance.logException(result.getError(), PostImageActivity.class, false);
            }
        }
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is inflated only for admins, photo is parsed before
        // setupControls reads it, and the adapters exist before handleSharedIntent and the
        // edit-mode item add rows.
        super.onCreate(savedInstanceState);

        // Non-admins leave before the layout is set, so nothing below runs for them.
        if (!isAdminUser()) {
            showToast(getString(R.string.admin_can_perform));
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_image);
        binding.setActivity(this);

        // The presence of this extra is what switches the screen into edit mode.
        if (getIntent().hasExtra("Photo"))
            photo = new Gson().fromJson(getIntent().getStringExtra("Photo"), Photo.class);

        setupControls();

        // Categories are laid out in one row without wrapping.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        binding.includeOne.recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new BindingListAdapter<>(R.layout.row_category_post, new ArrayList<>(), (callback, data) -> {
            if (data instanceof Category) {
                Category category = (Category) data;
                boolean selecting = !category.isSelected();

                // Deselecting is always allowed, but a sixth selection is refused. For example,
                // with 5 selected, tapping an unselected row gives selecting true and a size of 5
                // >= 5, so a toast appears and nothing changes.
                if (selecting && getSelectedCategoryIds().size() >= 5) {
                    showToast(getString(R.string.max_5_cat));
                    return;
                }

                category.setSelected(selecting);
            }
        });

        binding.includeOne.recyclerView.setAdapter(categoryAdapter);

        layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        binding.includeThree.recyclerView.setLayoutManager(layoutManager);
        languageAdapter = new BindingListAdapter<>(R.layout.row_language, new ArrayList<>(), (callback, data) -> {
            if (data instanceof Language) {
                Language language = (Language) data;
                // Toggles every language whose title matches the tapped one and clears all the
                // others, so tapping the selected language leaves none selected.
                for (Language lang : languageAdapter.items) {
                    if (lang.getTitle().equals(language.getTitle()))
                        lang.setSelected(!lang.isSelected());
                    else
                        lang.setSelected(false);
                }
            }
        });

        binding.includeThree.recyclerView.setAdapter(languageAdapter);

        // Picked images are shown in a two-column grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        binding.includeTwo.recyclerView.setLayoutManager(manager);
        // Taps on image cells lead to no action.
        photoAdapter = new BindingListAdapter<>(R.layout.row_image_post, new ArrayList<>(), (callback, data) -> {
            if (data instanceof Photo)
                ;
        });

        binding.includeTwo.recyclerView.setAdapter(photoAdapter);

        // Categories are cached in preferences; on a cache miss they are fetched and saved back,
        // so later visits skip the fetch. preselectCategories runs before the items are added.
        List<Category> tempList = AppPreferences.getInstance().getCategories();
        if (isCollectionEmpty(tempList)) {
            DatabasePaths.getInstance().getCategoriesRef().get().addOnCompleteListener(task -> {
                handleTaskError(PostImageActivity.class, task);
                if (task.isSuccessful() && task.getResult() != null) {
                    List<Category> categories = task.getResult().toObjects(Category.class);
                    if (!isCollectionEmpty(categories)) {
                        AppPreferences.getInstance().saveCategories(categories);
                        preselectCategories(categories);
                        categoryAdapter.addItems(categories);
                    }
                }
            });
        } else {
            preselectCategories(tempList);
            categoryAdapter.addItems(tempList);
        }

        // Admins read the admin language list from preferences. A fetched list is not saved back,
        // so an empty cache means a fetch on every visit.
        List<Language> languageList = isAdminUser() ? AppPreferences.getInstance().getAdminLanguages() : AppPreferences.getInstance().getLanguages();

        if (isCollectionEmpty(languageList)) {
            (isAdminUser() ? DatabasePaths.getInstance().getLanguagesRef() : DatabasePaths.getInstance().getLanguagesRef()).get().addOnCompleteListener(task -> {
                handleTaskError(PostImageActivity.class, task);
                if (task.isSuccessful() && task.getResult() != null) {
                    List<Language> languages = task.getResult().toObjects(Language.class);
                    if (!isCollectionEmpty(languages)) {
                        preselectLanguage(languages);
                        languageAdapter.addItems(languages);
                    }
                }
            });
        } else {
            preselectLanguage(languageList);
            languageAdapter.addItems(languageList);
        }

        // Shows the layout for admins and hides it otherwise.
        if (isAdminUser())
            binding.layout.setVisibility(View.VISIBLE);
        else
            binding.layout.setVisibility(View.GONE);

        ((CheckBox) findViewById(R.id.cb)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking fills each field with its own DialogUtils.randomInt(2000, 17000) value.
            // Mapping used throughout: description holds likes, tags holds other_shares, source
            // holds whatsapp_shares, and title holds downloads.
            if (isChecked) {
                binding.descriptionEditText.setText("" + DialogUtils.randomInt(2000, 17000));
                binding.tagsEditText.setText("" + DialogUtils.randomInt(2000, 17000));
                binding.sourceEditText.setText("" + DialogUtils.randomInt(2000, 17000));
                binding.titleEditText.setText("" + DialogUtils.randomInt(2000, 17000));
            } else {
                // Unticking clears the fields in create mode, and in edit mode restores the
                // photo's stored counts.
                if (photo == null) {
                    binding.descriptionEditText.setText("");
                    binding.tagsEditText.setText("");
                    binding.sourceEditText.setText("");
                    binding.titleEditText.setText("");
                } else {
                    binding.descriptionEditText.setText("" + photo.getLikes());
                    binding.tagsEditText.setText("" + photo.getOther_shares());
                    binding.sourceEditText.setText("" + photo.getWhatsapp_shares());
                    binding.titleEditText.setText("" + photo.getDownloads());
                }
            }
        });
        // In edit mode the fields start from the stored counts, as unticking the box restores
        // them, so saving other changes keeps the counts.
        if (photo != null) {
            binding.descriptionEditText.setText("" + photo.getLikes());
            binding.tagsEditText.setText("" + photo.getOther_shares());
            binding.sourceEditText.setText("" + photo.getWhatsapp_shares());
            binding.titleEditText.setText("" + photo.getDownloads());
        }

        // Runs after photoAdapter exists, because shared images are added straight to it.
        handleSharedIntent();
        // In edit mode the grid holds just this one item, so updatePhoto's item-count check of 1
        // is met and the screen closes after a successful save.
        if (photo != null) {
            FilePhoto filePhoto = new FilePhoto();
            filePhoto.setFile(photo.getPreferredLoadUrl());
            photoAdapter.addItem(filePhoto);
        }

        // Records the "PostScreen" view with ImageBindingAdapter.trackScreen.
        ImageBindingAdapter.trackScreen(this, "PostScreen", PostImageActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions, which then calls the granted or denied callback
        // and any @AfterPermissionGranted(1001) method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 1001 matches the request code used when asking for permissions. The granted callback
     * onPermissionsGranted calls pickImage again.
     */
    @AfterPermissionGranted(1001)
    public void pickImage() {
        // Camera and external-storage write are both needed before the crop screen opens.
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // No source is given, so the crop screen first lets the user pick the image.
            CropImage.activity().start(PostImageActivity.this);
        } else {
            EasyPermissions.requestPermissions(PostImageActivity.this, getString(R.string.msg_permission_camera), 1001, perms);
        }
    }

    /**
     * Uploads one compressed file to storage under image/<uid>_<millis>.<ext>. On success the
     * download URL goes to postPhotoWithUrl; each failure path goes back to uploadNextImage.
     */
    public void uploadImage(final File file) {

        showProgressOnUiThread(getString(R.string.uploading_image));
        Uri uri = Uri.fromFile(file);
        String ext = FileUtils.getInstance().getExtension(this, uri);
        // Returns before any upload when the extension is missing.
        if (isEmptyText(ext)) {
            showToast(getString(R.string.extension_is_null));
            App.instance.logException(new Exception(getString(R.string.extension_is_null)), PostImageActivity.class, true);
            return;
        }

        // Creates the shared StorageProvider instance if none exists yet.
        if (StorageProvider.instance == null)
            StorageProvider.instance = new StorageProvider();
        StorageProvider storageProvider = StorageProvider.instance;
        // The uid comes from the stored user, and the extension from the compressed file's own
        // name.
        String filename = AppPreferences.getInstance().getUser().getUid() + "_" + System.currentTimeMillis() + "." + ext;
        UploadTask uploadTask = storageProvider.getStorageReference().child("image").child(filename).putFile(uri);

        // Progress is only printed as transferred bytes, with no UI update.
        OnProgressListener<UploadTask.TaskSnapshot> progressListener = taskSnapshot -> System.out.println(tag + taskSnapshot.getBytesTransferred());
        uploadTask.addOnProgressListener(progressListener);
        // After dismissing the progress dialog and showing the error, the chain moves on so the
        // remaining images still upload.
        uploadTask.addOnFailureListener(e -> {
            dismissProgress();
            App.instance.logException(e, PostImageActivity.class, true);
            new SnackbarBuilder(this).showError(e.getMessage());
            uploadNextImage();
        });

        // Swaps the upload message for the default progress while the download URL is fetched;
        // with no metadata reference, that image is skipped.
        uploadTask.addOnSuccessListener(taskSnapshot -> {
            dismissProgress();
            showDefaultProgress();
            if (taskSnapshot.getMetadata() == null || taskSnapshot.getMetadata().getReference() == null) {
                showToast(getString(R.string.something_went_wrong));
                uploadNextImage();
                return;
            }
            // If fetching the URL fails, the chain moves to the next image and this one gets no
            // document.
            taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnCompleteListener(task -> {
                dismissProgress();
                if (task.isSuccessful() && task.getResult() != null)
                    postPhotoWithUrl(task.getResult().toString());
                else
                    uploadNextImage();
            });
        });
    }

    /**
     * Validates one picked file, writes a scaled JPEG copy to cache/images and uploads that copy.
     * A null file is only passed when the grid is empty, and that case is caught first.
     */
    public void compressAndUpload(File imageFile) {
        boolean isOK = true;
        if (photoAdapter.getItemCount() == 0) {
            new SnackbarBuilder(this).showError(getString(R.string.pick_photo_post));
            isOK = false;
        } else {
            Uri uri = Uri.fromFile(imageFile);
            String mime = FileUtils.getInstance().getMimeType(this, uri);
            Integer typeCode = MediaTypes.typeCodes.get(mime);
            // A MIME type missing from MediaTypes.typeCodes maps to 0 and is rejected below. A
            // rejected file ends here without calling uploadNextImage.
            int kind = typeCode == null ? 0 : typeCode;
            // codes 31 to 36 are the accepted image types
            if (kind < 31 || kind > 36) {
                new SnackbarBuilder(this).showError(getString(R.string.only_images_are_allowed));
                isOK = false;
            }
        }

        if (!isOK)
            return;

        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // The copy keeps the source file's name, so a.png becomes cache/images/a.png even
            // though its content is JPEG, and uploadImage takes its extension from that name.
            String path = getCacheDir().getPath() + File.separator + "images";
            String name = imageFile.getName();
            String outputPath = path + File.separator + name;
            File file = new File(outputPath);
            File dirs = file.getParentFile();
            // Creates the images directory the first time it is needed.
            if (!dirs.exists())
                dirs.mkdirs();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(outputPath);
                // Decodes with 612 and 816 as the target size, then writes the bitmap as JPEG at
                // quality 80.
                ImageBindingAdapter.decodeScaledBitmap(imageFile, 612, 816).compress(format, 80, fileOutputStream);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }

            // The compressed copy is uploaded, not the picked file.
            uploadImage(new File(outputPath));

        } catch (IOException e) {
            // An IOException is only logged, and the chain does not continue past this image.
            App.instance.logException(e, PostImageActivity.class, true);
        }
    }

    //region upload update post
    public final int parseCount(String countStr) {
        // Turns a text field into a count, using 0 for empty or unparsable text. For example,
        // "12a" or "2147483648", which is beyond the int range, both throw NumberFormatException
        // and give 0.
        int count = 0;
        if (TextUtils.isEmpty(countStr))
            return 0;
        try {
            count = Integer.parseInt(countStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void updatePhoto(Photo photo) {
        // Updates only the fields set below on the existing document; any other fields are left
        // unchanged.
        DocumentReference ref = DatabasePaths.getInstance().getImagesRef().document(photo.getId());
        Map<String, Object> map = new HashMap<>();
        int likes = parseCount(getTrimmedText(binding.descriptionEditText));
        int whatsappShares = parseCount(getTrimmedText(binding.sourceEditText));
        int otherShares = parseCount(getTrimmedText(binding.tagsEditText));
        int downloadCount = parseCount(getTrimmedText(binding.titleEditText));

        map.put("likes", likes);
        map.put("whatsapp_shares", whatsappShares);
        map.put("other_shares", otherShares);
        map.put("downloads", downloadCount);
        // The total is the sum of the four counts, for example 10 + 2 + 3 + 5 = 20.
        map.put("total_actions", likes + whatsappShares + otherShares + downloadCount);

        // Categories are always overwritten, even with an empty list; the language is written only
        // when one is selected.
        map.put("categories", getSelectedCategoryIds());
        Language language = getSelectedLanguage();
        if (language != null)
            map.put("language", language.getId());

        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(ref, map);
        showProgressOnUiThread(getString(R.string.updating_photo));
        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                dismissProgress();
                handleTaskResult(getClass(), task, false);
                if (task.isSuccessful()) {
                    // Posts the integer 1 on the default EventBus for any subscribers before
                    // deciding whether to close.
                    EventBus.getDefault().post(1);
                    if (photoAdapter.getItemCount() == 1) {
                        showToast(getString(R.string.image_posted));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds a new photo document for the image just uploaded, using the same download URL for all
     * five sizes. It reads the counts, categories and language from the form, then generates a
     * color asynchronously and commits.
     */
    public void postPhotoWithUrl(final String url) {
        showProgressOnUiThread(getString(R.string.generating_color));
        // The document id is generated on the client, so it can be copied into the model and into
        // the user's photos array before the write.
        DocumentReference photoRef = DatabasePaths.getInstance().getImagesRef().document();
        Photo photoModel = new Photo();
        Bitmap bitmap;
        int likes = parseCount(getTrimmedText(binding.descriptionEditText));
        int whatsappShares = parseCount(getTrimmedText(binding.sourceEditText));
        int otherShares = parseCount(getTrimmedText(binding.tagsEditText));
        int downloadCount = parseCount(getTrimmedText(binding.titleEditText));

        photoModel.setLikes(likes);
        photoModel.setWhatsapp_shares(whatsappShares);
        photoModel.setOther_shares(otherShares);
        photoModel.setDownloads(downloadCount);

        Urls urls = new Urls();
        urls.setSmall(url);
        urls.setFull(url);
        urls.setRaw(url);
        urls.setRegular(url);
        urls.setThumb(url);
        photoModel.setUrls(urls);
        photoModel.setId(photoRef.getId());

        // uploadIndex was already incremented in uploadNextImage, so uploadIndex - 1 is the cell
        // of the image just uploaded. If that cell has no view holder, the picked file is decoded
        // at the upload's size instead.
        RecyclerView.ViewHolder viewHolder = binding.includeTwo.recyclerView.findViewHolderForAdapterPosition(uploadIndex - 1);
        if (viewHolder == null)
            bitmap = ImageBindingAdapter.decodeScaledBitmap((File) photoAdapter.items.get(uploadIndex - 1).getFile(), 612, 816);
        else {
            ImageView imageView = viewHolder.itemView.findViewById(R.id.imageView);
            imageView.setDrawingCacheEnabled(true);
            bitmap = imageView.getDrawingCache();
        }
        // With no bitmap, the image gets no document and the chain moves on.
        if (bitmap == null) {
            dismissProgress();
            uploadNextImage();
            return;
        }
        String code = CountryUtils.getCountryCode();
        // The country is set only when CountryUtils returns a non-empty code.
        if (!isEmptyText(code))
            photoModel.setCountry(code);

        // Width and height are those of the ImageView's drawing cache, i.e. the displayed size, or
        // of the decoded file, not the uploaded file's pixel size.
        photoModel.setWidth(bitmap.getWidth());
        photoModel.setHeight(bitmap.getHeight());
        photoModel.setCategories(getSelectedCategoryIds());

        if (getSelectedLanguage() != null)
            photoModel.setLanguage(getSelectedLanguage().getId());

        User currentUser = AppPreferences.getInstance().getUser();
        if (currentUser != null) {
            // Embeds a copy of just the uid, names and profile image, not the whole stored user.
            User photoUser = new User();
            photoUser.setUid(currentUser.getUid());
            photoUser.setFirst_name(currentUser.getFirst_name());
            photoUser.setLast_name(currentUser.getLast_name());
            photoUser.setProfile_image(currentUser.getProfile_image());
            photoModel.setUser(photoUser);
        }

        // The Palette is generated asynchronously; everything from the color to the batch commit
        // runs in the listener.
        Palette.Builder builder = Palette.from(bitmap);
        Palette.PaletteAsyncListener listener = palette -> {
            dismissProgress();
            // The color starts from the theme's colorPrimary, or 0 if that cannot be resolved, and
            // is replaced by the dark muted swatch when the palette has one.
            TypedValue colorAttr = new TypedValue();
            int[] attr = {R.attr.colorPrimary};
            TypedArray ta = obtainStyledAttributes(colorAttr.data, attr);
            int color = ta.getColor(0, 0);
            ta.recycle();

            if (palette != null) {
                Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
                if (darkMutedSwatch != null)
                    color = darkMutedSwatch.getRgb();
            }

            // Drops the alpha byte and pads to six hex digits, for example 0xFF336699 becomes
            // "#336699" and 0xFF000A0B becomes "#000A0B".
            photoModel.setColor(String.format("#%06X", (0xFFFFFF & color)));
            photoModel.setCreated_at(System.currentTimeMillis());

            // One batch creates the photo document, adds its id to the user's photos array through
            // arrayUnion, which ignores an id already present, and adds 1 to total_photos.
            // Firestore applies these writes together or not at all.
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.set(photoRef, DialogUtils.toMap(photoModel));

            DocumentReference userRef = DatabasePaths.getInstance().getAccountsRef().document(AppPreferences.getInstance().getUser().getUid());
            batch.update(userRef, "photos", FieldValue.arrayUnion(photoRef.getId()));
            batch.update(userRef, "total_photos", FieldValue.increment(1L));
            showProgressOnUiThread(getString(R.string.posting_photo));
            // PostImageCallback receives this activity and handles the commit result.
            batch.commit().addOnCompleteListener(new PostImageCallback(this));
        };
        builder.generate(listener);
    }
//endregion
}
