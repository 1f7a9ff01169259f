/*
 * Lets the signed-in user edit their profile. The form is first filled from the user cached in
 * AppPreferences. The user's accounts document is then fetched and handed to
 * EditProfileLoadCallback, and each change to the username text queries for accounts with that
 * name. Picking a photo checks permissions, runs an oval 1:1 crop, re-encodes the result as JPEG
 * under the cache's images folder, and records that file's URI on editedUser. Saving copies the
 * trimmed fields into editedUser and merges it into the accounts document. When a file is pending,
 * a Storage upload also starts, and once its download URL arrives it fills profile_image, clears
 * the file and calls saveProfile again. Field text survives recreation through the instance-state
 * bundle.
 */
package com.ks.wallz.activities;

import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import app.ui.adapter.ImageBindingAdapter;
import app.ui.callbacks.EditProfileLoadCallback;
import app.ui.callbacks.UsernameCheckCallback;
import app.ui.binding.EditProfileBaseBinding;
import app.storage.DatabasePaths;
import app.storage.StorageProvider;
import app.ui.base.BaseActivity;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.ui.util.SnackbarBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.ProfileImage;
import com.ks.wallz.data.data.User;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class EditProfileProjectActivity extends BaseActivity {
    /**
     * Data-binding handle set in onCreate; saveProfile passes its contentLayout to
     * hasNoUsernameError to find the username error label.
     */
    public EditProfileBaseBinding binding;
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.username_edit_text)
    public EditText mUsername;
    @BindView(R.id.first_name_edit_text)
    public EditText mFirstName;
    @BindView(R.id.last_name_edit_text)
    public EditText mLastName;
    /**
     * Typed as a plain TextView, unlike the other fields; its text is still saved, restored and
     * written back like theirs.
     */
    @BindView(R.id.email_edit_text)
    public TextView mEmail;
    @BindView(R.id.portfolio_edit_text)
    public EditText mPortfolio;
    @BindView(R.id.instagram_edit_text)
    public EditText mInstagram;
    @BindView(R.id.location_edit_text)
    public EditText mLocation;
    @BindView(R.id.bio_edit_text)
    public EditText mBio;
    @BindView(R.id.save_edit_button)
    public Button mSave;

    @BindView(R.id.ivProfile)
    public ImageView ivProfile;


    /**
     * Prefix for the byte-count lines that the upload progress listener prints.
     */
    public String logTag = EditProfileProjectActivity.class.getSimpleName() + "***";
    /**
     * Working copy of the cached user. Form values, the pending cropped file and the uploaded
     * image URL collect here before it is merged into the accounts document and saved back to
     * AppPreferences. It stays null when AppPreferences has no user.
     */
    public User editedUser;
    /**
     * Last text sent to the username query, so repeated afterTextChanged calls with identical
     * trimmed text don't query again; null means no check has run yet.
     */
    public String lastCheckedUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding inflation must come first, because ButterKnife.bind below binds the
        // @BindView fields from this same content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);

        ButterKnife.bind(this);

        setupToolbarTitle(getString(R.string.edit_title));
        editedUser = AppPreferences.getInstance().getUser();

        editedUser = AppPreferences.getInstance().getUser();
        // With no cached user, nothing is filled or fetched and the form starts empty.
        if (editedUser != null) {
            // Cached values show at once; setting mUsername here also fires the TextWatcher added
            // below only if it is already attached, which it is not yet, so no query runs from
            // this fill.
            populateFields(editedUser);
            DatabasePaths.getInstance().getAccountsRef()
                    .document(editedUser.getUid())
                    .get()
                    .addOnCompleteListener(new EditProfileLoadCallback(this));
        }


        mSave.setOnClickListener(v -> saveProfile());


        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check if username already exists
                final String text = getTrimmedText(mUsername);
                // Only the previous value is remembered, so one query runs per change of trimmed
                // text. Example: typing "ann", deleting the last n and retyping it sends queries
                // for "ann", "an" and "ann" again, while adding a trailing space sends none.
                if (lastCheckedUsername == null || !lastCheckedUsername.equals(text)) {
                    lastCheckedUsername = text;
                    // Firestore matches the field exactly, using the text as typed. saveProfile
                    // stores the name lowercased and untrimmed, so a check for "Ann" does not
                    // match a stored "ann".
                    DatabasePaths.getInstance().getAccountsRef()
                            .whereEqualTo("username", text)
                            .get()
                            .addOnCompleteListener(new UsernameCheckCallback(EditProfileProjectActivity.this, text));
                }
            }
        });
        ivProfile.setOnClickListener(v -> pickImage());

        ImageBindingAdapter.trackScreen(this, "EditProfile", EditProfileProjectActivity.class);

    }

    /**
     * Runs from the save button and again from uploadProfileImage after the image URL is set. With
     * a pending file it starts the upload but still writes the form fields straight away. The
     * later call, with the file cleared, writes again with profile_image included.
     */
    public final void saveProfile() {
        // Proceeds only when hasNoUsernameError reports true for the root layout.
        if (!hasNoUsernameError(binding.contentLayout)) return;

        // Unlike the other fields this one is lowercased but not trimmed. An empty name skips the
        // upload and the write, and only shows a toast.
        String username = mUsername.getText().toString().toLowerCase();

        if (!TextUtils.isEmpty(username)) {
            if (editedUser.getFile() != null) {
                uploadProfileImage(editedUser.getFile());
            }
            editedUser.setUsername(username);
            editedUser.setFirst_name(getTrimmedText(mFirstName));
            editedUser.setLast_name(getTrimmedText(mLastName));
            editedUser.setEmail(getTrimmedText(mEmail));
            editedUser.setPortfolio_url(getTrimmedText(mPortfolio));
            editedUser.setLocation(getTrimmedText(mLocation));
            editedUser.setInstagram_profile(getTrimmedText(mInstagram));
            editedUser.setBio(getTrimmedText(mBio));
            // Dismissed in the write's completion listener on both success and failure.
            showDefaultProgress();

            // Writes the full user map under accounts/<uid>, merged into the stored document.
            DatabasePaths.getInstance().getAccountsRef()
                    .document(editedUser.getUid())
                    .set(DialogUtils.toMap(editedUser), SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            dismissProgress();
                            handleTaskError(getClass(), task);
                            // On success the edited user replaces the cached one in AppPreferences
                            // and the screen closes. On failure the screen stays open with the
                            // form as it was.
                            if (task.isSuccessful()) {
                                AppPreferences.getInstance().saveUser(editedUser);
                                showToast(getString(R.string.updated_profile));
                                finish();
                            } else {
                                showToast(getString(R.string.cannot_update_profile));
                            }
                        }
                    });
        } else {
            Toast.makeText(this, getString(R.string.username_cannot_be_blank),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The form check of saveProfile: true when the form shows no error on its required field, the
     * username (the label under it, filled by UsernameCheckCallback when the name is taken).
     */
    public boolean hasNoUsernameError(View form) {
        // Finds the username_error view inside the given form and passes its trimmed text to
        // isEmptyText, so a label holding only spaces counts as no error.
        return isEmptyText(getTrimmedText(form.findViewById(R.id.username_error)));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        mUsername.setText(savedInstanceState.getString("update_profile_username", ""));
        // This runs after onCreate, so the saved text overrides what populateFields filled in.
        // Setting mUsername above fires the TextWatcher, which re-queries unless the text equals
        // lastCheckedUsername. The keys match onSaveInstanceState, and a missing key gives an
        // empty field.
        mFirstName.setText(savedInstanceState.getString("update_profile_firstname", ""));
        mLastName.setText(savedInstanceState.getString("update_profile_lastname", ""));
        mEmail.setText(savedInstanceState.getString("update_profile_email", ""));
        mPortfolio.setText(savedInstanceState.getString("update_profile_portfolio", ""));
        mInstagram.setText(savedInstanceState.getString("update_profile_instagram", ""));
        mLocation.setText(savedInstanceState.getString("update_profile_location", ""));
        mBio.setText(savedInstanceState.getString("update_profile_bio", ""));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the text of the eight fields goes into the bundle; the file URI and profile image
        // on editedUser are not stored here.
        outState.putString("update_profile_username", mUsername.getText().toString());
        outState.putString("update_profile_firstname", mFirstName.getText().toString());
        outState.putString("update_profile_lastname", mLastName.getText().toString());
        outState.putString("update_profile_email", mEmail.getText().toString());
        outState.putString("update_profile_portfolio", mPortfolio.getText().toString());
        outState.putString("update_profile_instagram", mInstagram.getText().toString());
        outState.putString("update_profile_location", mLocation.getText().toString());
        outState.putString("update_profile_bio", mBio.getText().toString());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions reads these results, and once every permission under code 1001 is
        // granted it calls the @AfterPermissionGranted(1001) method, pickImage, again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, EditProfileProjectActivity.this);
    }

    /**
     * The annotation ties this method to request code 1001 below, so a grant re-enters here and
     * opens the cropper without another tap.
     */
    @AfterPermissionGranted(1001)
    public void pickImage() {
        // Check for permissions
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // No source makes the crop screen offer its own camera or gallery pick first. This is
            // why camera permission is required above. It starts with request code 203, which
            // onActivityResult checks.
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setAspectRatio(1, 1)
                    .start(this);
        } else {
            // The code 1001 must equal the annotation's value, or the automatic retry after a
            // grant never happens.
            EasyPermissions.requestPermissions(this, getString(R.string.msg_permission_camera),
                    1001, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop screen's result is handled; any other request code is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = null;
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra(
                        "CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == Activity.RESULT_OK) {
                // Compress
                Uri imageUri = result.getUri();
                if (imageUri != null) {
                    try {
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        {
                            // Save image

                            String filePath = getCacheDir().getPath() + File.separator + "images";
                            File sourceFile = new File(imageUri.getPath());
                            String fileName = sourceFile.getName();
                            filePath = filePath + File.separator + fileName;
                            File destFile = new File(filePath);

                            // Create directory if it doesn't exist
                            File parentDir = destFile.getParentFile();
                            if (!parentDir.exists()) {
                                parentDir.mkdirs();
                            }

                            FileOutputStream destOutput = null;
                            try {
                                destOutput = new FileOutputStream(filePath);
                                // Get Bitmap and Save
                                Bitmap thumbnail = ImageBindingAdapter.decodeScaledBitmap(sourceFile, 612, 816);
                                thumbnail.compress(format, 80, destOutput);
                            } finally {
                                // The stream is flushed and closed even when decoding or
                                // compressing throws. The IOException then reaches the outer
                                // catch, a toast shows, and editedUser keeps its previous file.
                                if (destOutput != null) {
                                    destOutput.flush();
                                    destOutput.close();
                                }
                            }

                            // Associate file with current user
                            editedUser.setFile(Uri.fromFile(new File(filePath)));
                        }
                        // Set image on view
                        ImageBindingAdapter.loadImage(ivProfile, imageUri, null, null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.something_went_wrong));
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop errors are only logged, with no message shown to the user.
                Exception error = result.getError();
                App.instance.logException(error, EditProfileProjectActivity.class, false);
            }

        }
    }

    /**
     * Puts the file under profile/<uid>_<millis>.<ext> in Storage. Failure and success each
     * dismiss the progress shown here, and success then opens a second progress step while it
     * fetches the download URL.
     */
    public void uploadProfileImage(Uri uri) {
        // Show progress
        showProgressOnUiThread(getString(R.string.uploading_image));

        // The extension is taken from the URI string, so a path ending in abc.jpg gives "jpg".
        // When none is found the name ends in a bare dot.
        String fileExt = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String fileName = AppPreferences.getInstance().getUser().getUid() +
                "_" + System.currentTimeMillis() + "." + fileExt;

        // Lazily create the shared storage provider
        if (StorageProvider.instance == null) {
            StorageProvider.instance = new StorageProvider();
        }
        UploadTask uploadTask = StorageProvider.instance.getStorageReference()
                .child("profile")
                .child(fileName)
                .putFile(uri);

        // Each progress event prints logTag followed by the bytes sent so far.
        OnProgressListener<UploadTask.TaskSnapshot> progressListener = snapshot -> System.out.println(logTag + snapshot.getBytesTransferred());
        uploadTask.addOnProgressListener(progressListener);

        // The file stays set on editedUser after a failure, so the next save tries the upload
        // again.
        uploadTask.addOnFailureListener(exception -> {
            dismissProgress();
            App.instance.logException(exception, EditProfileProjectActivity.class, true);
            new SnackbarBuilder(EditProfileProjectActivity.this)
                    .showError(exception.getMessage());
        });
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot snapshot) {
                dismissProgress();

                // Fetch the download URL
                showProgressOnUiThread(getString(R.string.getting_url));
                Task<Uri> task = null;

                // Metadata with a reference is required to ask for the download URL. Without it
                // the step ends with an error toast and no image change.
                if (snapshot.getMetadata() != null && snapshot.getMetadata().getReference() != null) {
                    task = snapshot.getMetadata().getReference().getDownloadUrl();
                    task.addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            dismissProgress();
                            handleTaskError(EditProfileProjectActivity.class, task);

                            // Medium, small and large all get the same URL, and an existing
                            // ProfileImage keeps its other fields.
                            if (task.isSuccessful() && task.getResult() != null) {
                                ProfileImage profile_image = editedUser.getProfile_image();
                                if (profile_image == null) {
                                    profile_image = new ProfileImage();
                                }
                                String url = task.getResult().toString();
                                profile_image.setMedium(url);
                                profile_image.setSmall(url);
                                profile_image.setLarge(url);
                                editedUser.setProfile_image(profile_image);
                                // The file is cleared before saveProfile is called so that call
                                // does not upload again; it merges the document with profile_image
                                // set.
                                editedUser.setFile(null);
                                saveProfile();
                            }
                        }
                    });

                } else {
                    dismissProgress();
                    showToast(getString(R.string.something_went_wrong));

                }
            }
        });
    }

    /**
     * Copies the user into the form. The photo loads only when a medium URL exists, and otherwise
     * ivProfile keeps the image from the layout. When called after the TextWatcher is attached,
     * setting mUsername starts a name check.
     */
    public final void populateFields(User user) {
        ProfileImage profile_image = user.getProfile_image();
        if (profile_image != null) {
            if (profile_image.getMedium() != null) {
                ImageBindingAdapter.loadImage(ivProfile,
                        profile_image.getMedium(), R.drawable.placeholder,
                        R.drawable.ic_user, null);
            }
        }
        mUsername.setText(user.getUsername());
        mFirstName.setText(user.getFirst_name());
        mLastName.setText(user.getLast_name());
        mEmail.setText(user.getEmail());
        mPortfolio.setText(user.getPortfolio_url());
        mInstagram.setText(user.getInstagram_profile());
        mLocation.setText(user.getLocation());
        mBio.setText(user.getBio());
    }
}
