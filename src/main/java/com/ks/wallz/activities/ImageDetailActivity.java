/*
 * Shows one photo, decoded from the Gson JSON "Photo" extra, with its author, location, date,
 * colour, categories, counters and related photos, and lets the user like, save, share, set as
 * wallpaper, report, edit or delete it. Likes, saves and shares change the local Photo counters
 * first so the labels update at once, then write Firestore batches or field increments. Wallpaper
 * downloads go through DownloadHelper, and downloadReceiver, registered only between onResume and
 * onPause, matches completion broadcasts against the remembered downloadId. Share and save taps
 * end in onFileReady, which branches on downloadAction, so that field must be set before
 * shareWithUrl or startDownload is called. Other screens are notified through EventBus, and App
 * carries the transition drawable, the selected photo and the related-photos page cursor.
 */
package com.ks.wallz.activities;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.ui.adapter.ImageBindingAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PhotoViewRecycler;
import app.ads.AdBannerLoader;
import app.ads.AdPlacement;
import app.ads.InterstitialAdLoader;
import app.ui.binding.ImageDetailBaseBinding;
import app.ui.binding.RecyclerViewBinding;
import app.ui.callbacks.ImageDetailMenuAnimListener;
import app.ui.callbacks.ReportCallback;
import app.download.DownloadHelper;
import app.data.handlers.ErrorReporter;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.adapter2.BindingListAdapter;
import app.ui.util.AppPreferences;
import app.ui.util.DateFormatter;
import app.ui.util.DialogUtils;
import app.ui.util.FileUtils;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;
import app.util.CompactNumberFormat;
import app.util.ThemeUtils;
import app.wallpaper.dialog.WallpaperDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.gson.Gson;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.ModelChildSettings;
import com.ks.wallz.data.data.ModelSettings;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.ProfileImage;
import com.ks.wallz.data.data.ReportModel;
import com.ks.wallz.data.data.User;
import com.ks.wallz.dialogs.InfoDialog;
import com.ks.wallz.dialogs.StatsDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * This activity shows details of a photo such as user, like count, download, share, set as wallpaper options
 */

public class ImageDetailActivity extends BaseActivity {
    @BindView(R.id.app_bar)
    public AppBarLayout app_bar;
    @BindView(R.id.imgFull)
    public ImageView imgFull;
    /**
     * Photo on screen, set once in onCreate from the JSON extra; its like, download and share
     * counters are changed in place as the user acts, so the labels and dialogs read the current
     * local values.
     */
    public Photo photo;
    @BindView(R.id.imgProfile)
    public ImageView imgProfile;
    @BindView(R.id.tvUser)
    public TextView tvUser;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvColor)
    public TextView tvColor;
    @BindView(R.id.detail_progress)
    public ProgressBar loadProgress;
    @BindView(R.id.bottomSheet)
    public LinearLayout content;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
    /**
     * Record icon drawable, tinted with the photo's colour in onCreate when that colour is
     * present.
     */
    public Drawable recordIcon;
    @BindView(R.id.tvDownloads)
    public TextView tvDownloads;
    @BindView(R.id.tvSet)
    public View tvSet;
    @BindView(R.id.tvWhatsapp)
    public TextView tvWhatsapp;
    @BindView(R.id.tvShare)
    public TextView tvShare;
    @BindView(R.id.tvFav)
    public AppCompatTextView tvFav;
    @BindView(R.id.fab_menu)
    public FloatingActionMenu floatingActionMenu;
    /**
     * New instance for each setWall call; its dismissListener removes the tracked download, and
     * the receiver sets skipDismissCallback on it before dismissing it after a successful
     * wallpaper handoff.
     */
    public WallpaperDialog wallpaperDialog;
    public SharedPreferences prefs;
    /**
     * Id returned by enqueueDownload for the latest download; the receiver ignores broadcasts for
     * any other id, so starting a second download replaces the one being tracked.
     */
    public long downloadId;
    // 0 = download, 1 = set as wallpaper, 2 = share to WhatsApp, 3 = share to other apps
    public int downloadAction;
    /**
     * Holds the photo's categories as chips in the horizontal row under the author block.
     */
    public BindingListAdapter<Category> categoryAdapter;
    public AdBannerLoader bottomAd;
    public InterstitialAdLoader interstitialAd;
    public AlertDialog reportDialog;
    public com.mikepenz.fastadapter.listeners.OnClickListener<Photo> photoClickListener;
    public PhotoViewRecycler<Photo> photoAdapter;
    @BindView(R.id.btnLike)
    public ImageButton btnLike;
    /**
     * Like state shown by the heart; likeImage flips it before the server write, and
     * sendLikeToServer flips it back if the write fails.
     */
    public boolean liked = false;
    /**
     * Set by sendLikeToServer and cleared in its completion callback; while set, likeImage and
     * sendLikeToServer return at once, so a second tap can't change the counter or start an
     * overlapping batch.
     */
    public boolean likeInProgress;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Matches the system's download-complete broadcasts; passed to registerReceiver in onResume.
     */
    public IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

    /**
     * Runs for every finished system download while the activity is resumed, but acts only on the
     * id stored in downloadId, publishes the file, and for a wallpaper download hands it to a
     * crop-and-set screen.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read with -1 as the default when the broadcast carries none.
            long eventId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == eventId) {
                Cursor cursor = DownloadHelper.getInstance(ImageDetailActivity.this).queryDownload(downloadId);
                if (cursor != null) {
                    // Only when the helper reports status 1 is the file published and used; any
                    // other status only closes the cursor.
                    if (DownloadHelper.getInstance(ImageDetailActivity.this).getStatus(cursor) == 1) {
                        // Get the filename generated by the download manager.
                        File downloadedFile = new File(DownloadHelper.getInstance(ImageDetailActivity.this).getFilePath(downloadId));
                        // Get the Uri of the file using FileProvider.
                        Uri fileUri = FileProvider.getUriForFile(ImageDetailActivity.this,
                                "com.ks.loveimage.fileprovider", downloadedFile);
                        // Asks the media scanner to index the new file so it shows up in gallery
                        // apps.
                        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

                        // Action 1 is the set-as-wallpaper flow started by setWall.
                        if (downloadAction == 1) {
                            // First, try crop and set
                            try {
                                Log.d("DetailProjectActivity", "Crop and Set: " + fileUri.toString());
                                // getCropAndSetWallpaperIntent can throw when no app can crop the
                                // image; the catch then falls back to an ACTION_ATTACH_DATA
                                // chooser for the same uri.
                                Intent cropIntent = WallpaperManager.getInstance(ImageDetailActivity.this).getCropAndSetWallpaperIntent(fileUri);
                                cropIntent.setDataAndType(fileUri, "image/*");
                                cropIntent.putExtra("mimeType", "image/*");
                                startActivityForResult(cropIntent, 13451);
                                analytics.logEvent("set_wallpaper", null);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                Log.d("DetailProjectActivity", "Chooser: " + fileUri.toString());
                                // Then, set wallpaper via chooser
                                Intent chooserIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                                chooserIntent.setDataAndType(fileUri, "image/*");
                                chooserIntent.putExtra("mimeType", "image/*");
                                chooserIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // NEW_TASK plus the grant flags let the chosen app open the
                                // FileProvider uri, which it could not read otherwise.
                                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(Intent.createChooser(chooserIntent, getString(R.string.set_as_wallpaper)));
                                analytics.logEvent("set_wallpaper_alternative", null);
                            }

                            // Set before the dismiss below, once the file has been handed to a
                            // wallpaper screen by either route.
                            wallpaperDialog.skipDismissCallback = true;
                        }
                    }
                    cursor.close();
                }
                // The dialog is closed for any broadcast matching the wallpaper download, whether
                // the file was usable or the cursor was null.
                if (downloadAction == 1) {
                    wallpaperDialog.dismiss();
                }
            }
        }
    };

    /**
     * Kept so onDestroy can remove it from handler if the delay has not yet run out.
     */
    public Runnable interstitialRunnable;
    /**
     * Main-looper handler, so the interstitial loader runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index into the report_reasons array, -1 while none is picked; it survives re-showing the
     * dialog, so the last choice stays checked.
     */
    public int selectedReportReason = -1;
    public ImageDetailBaseBinding binding;

    /**
     * Passes the photo through App.instance instead of an intent extra; the preview screen reads
     * it from there.
     */
    public View.OnClickListener fullImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            App.instance.setSelectedPhoto(photo);
            Intent intent = new Intent(ImageDetailActivity.this, PreviewProjectActivity.class);
            startActivity(intent);
        }
    };

    static {
        // Lets AppCompat load vector drawables referenced from resources, such as the compound
        // drawables set on the text views below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Blocks on Tasks.await, so it is started on a new Thread from the delete confirmation. One
     * batch deletes the photo document and each liked-user document and updates the owner's
     * account, so the commit applies all of these writes or none of them. On success it posts an
     * EventBusModel carrying the id with action code 3, then closes the screen.
     */
    public final void deletePhoto() {
        showDefaultProgress();
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        DocumentReference doc = DatabasePaths.getInstance().getImagesRef().document(photo.getId());
        batch.delete(doc);
        // get all users who liked this photo
        Query query = DatabasePaths.getInstance().getLikedUsersRef(photo.getId());
        try {
            // Tasks.await waits for the query and throws IllegalStateException on the main thread,
            // which is why the caller runs this on a worker.
            QuerySnapshot snapshot = Tasks.await(query.get());
            if (snapshot != null) {
                for (QueryDocumentSnapshot item : snapshot) {
                    batch.delete(item.getReference());
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            // Without the liked-user records nothing is deleted, so none is left behind.
            e.printStackTrace();
            dismissProgress();
            showToast(getString(R.string.error));
            return;
        }
        // get the owner's document; a photo without an owner has no account to update
        if (photo.getUser() != null) {
            DocumentReference ownerDoc = DatabasePaths.getInstance().getAccountsRef().document(photo.getUser().getUid());
            // Removes the photo id from the owner's photos array and lowers total_photos by one in
            // the same batch as the deletes.
            batch.update(ownerDoc, "photos", FieldValue.arrayRemove(new Object[]{doc.getId()}));
            batch.update(ownerDoc, "total_photos", FieldValue.increment(-1L));
        }
        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                dismissProgress();
                // Errors are reported first; the screen closes only when the commit succeeded.
                handleTaskError(getClass(), task);
                if (task.isSuccessful()) {
                    EventBusModel model = new EventBusModel();
                    model.id = photo.getId();
                    model.action = 3;
                    EventBus.getDefault().post(model);
                    finish();
                }
            }
        });
    }

    /**
     * The like button and label stay disabled until the lookup returns. liked ends up false on a
     * failed task or a missing result, and true only when the lookup reports a match.
     * Not-logged-in users skip the lookup and keep the default false.
     */
    public void refreshLikeState() {
        if (!isLoggedIn()) return;
        btnLike.setEnabled(false);
        tvFav.setEnabled(false);
        // The document id is the current user's uid inside the photo's liked-users collection, so
        // the document existing is the "match" that marks the photo as liked.
        DocumentReference likeRef = DatabasePaths.getInstance()
                .getLikedUsersRef(photo.getId())
                .document(currentUser.getUid());

        likeRef.get().addOnCompleteListener(task -> {
            ImageDetailActivity.this.btnLike.setEnabled(true);
            ImageDetailActivity.this.tvFav.setEnabled(true);
            ImageDetailActivity.this.liked = task.isSuccessful() && task.getResult() != null && task.getResult().exists();
            ImageDetailActivity.this.updateLikeIcon(ImageDetailActivity.this.liked);
        });

    }

    /**
     * Name of the photo's cache file, for example "abc" becomes "abc.jpg"; shareWithUrl and
     * downloadFullImage both use it, so a later share reuses the file already made.
     */
    public final String getCacheFileName() {
        return photo.getId() + ".jpg";
    }

    public final File getCacheFile() {
        return new File(getCacheDir(), getCacheFileName());
    }

    /**
     * Called after likeImage has already flipped liked, so liked here is the new state. One batch
     * sets or deletes the liked-user document, moves the photo's likes and total_actions by one,
     * and adds or removes the id in the account's liked_photos array while moving total_likes. On
     * success it notifies subscribers and offers a link to favourites; on failure it undoes the
     * local change.
     */
    public void sendLikeToServer() {
        if (likeInProgress) return;
        likeInProgress = true;
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        User user = AppPreferences.getInstance().getUser();
        DocumentReference photoRef = DatabasePaths.getInstance().getImagesRef().document(photo.getId());
        DocumentReference likedUserRef = DatabasePaths.getInstance().getLikedUsersRef(photo.getId()).document(currentUser.getUid());
        DocumentReference userRef = DatabasePaths.getInstance().getAccountsRef().document(user.getUid());
        if (liked) {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", currentUser.getUid());
            map.put("first_name", user.getFirst_name());
            map.put("last_name", user.getLast_name());
            // The liked-user document stores the uid and the user's first and last name.
            batch.set(likedUserRef, map);
        } else {
            batch.delete(likedUserRef);
        }
        // Both photo fields move by the same step: +1 when liking, -1 when unliking.
        batch.update(photoRef,
                "likes", FieldValue.increment(liked ? (long) 1 : (long) -1),
                "total_actions", FieldValue.increment(liked ? (long) 1 : (long) -1)
        );
        batch.update(userRef,
                "liked_photos", liked ? FieldValue.arrayUnion(photo.getId()) : FieldValue.arrayRemove(new Object[]{photo.getId()}),
                "total_likes", FieldValue.increment(liked ? (long) 1 : (long) -1)
        );
        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                handleTaskError(getClass(), task);
                if (task.isSuccessful()) {
                    // Subscribers get the integer 2 and then the updated photo, so lists can
                    // refresh its like count.
                    EventBus.getDefault().post(2);
                    EventBus.getDefault().post(photo);
                    if (liked) {
                        SnackbarBuilder builder = new SnackbarBuilder(findViewById(R.id.activity_detail));
                        builder.setDuration(Snackbar.LENGTH_LONG);
                        builder.setActionText(getString(R.string.all_favorites));
                        // The snackbar action opens the main screen through goToMain.
                        builder.setAction(v -> goToMain(v));
                        builder.show(getString(R.string.image_added_to_fav));
                    }
                } else {
                    showToast(getString(R.string.error));
                    // Reverts the optimistic change: a like that raised 10 to 11 drops back to 10,
                    // and liked returns to false.
                    photo.likes += liked ? -1 : 1;
                    liked = !liked;
                    updateLikeIcon(liked);
                }
                likeInProgress = false;
            }
        });
    }

    /**
     * Builds the report dialog from the report_reasons string array and stores it in reportDialog
     * so the buttons can close it. Submitting with a reason writes a ReportModel under a new
     * auto-id document in the reports collection, and ReportCallback receives the result.
     */
    public final void showReportDialog() {
        String[] reportReasons = getResources().getStringArray(R.array.report_reasons);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // title and single-choice list of reasons
        builder.setTitle(getString(R.string.report_this_post));
        builder.setSingleChoiceItems(reportReasons, selectedReportReason, (dialog, which) -> selectedReportReason = which);
        builder.setPositiveButton(getString(R.string.submit), (dialog, which) -> {
            // With no reason picked, a toast is shown and the dialog is built again, keeping
            // selectedReportReason at -1.
            if (selectedReportReason < 0) {
                showToast(getString(R.string.please_select_a_reason));
                showReportDialog();
                return;
            }
            reportDialog.dismiss();
            final String reason = reportReasons[selectedReportReason];
            // document() creates a fresh auto id, which is also stored inside the model so the
            // document id and its id field match.
            DocumentReference docRef = DatabasePaths.getInstance().getReportsRef().document();
            final ReportModel model = new ReportModel();
            model.setId(docRef.getId());
            model.setReason(reason);
            model.setCreated_at(System.currentTimeMillis());
            model.setPhoto(photo);
            // The reporter is attached only when logged in; anonymous reports carry no user.
            if (isLoggedIn()) {
                model.setUser(AppPreferences.getInstance().getUser());
            }
            showDefaultProgress();
            docRef.set(DialogUtils.toMap(model))
                    .addOnCompleteListener(new ReportCallback(ImageDetailActivity.this));
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> reportDialog.dismiss());
        reportDialog = builder.show();
    }

    /**
     * Reserves height for the image before it loads: display width divided by the photo's
     * width/height ratio. A 4000x3000 photo on a 1080 px wide display gives 1080 / 1.333 = 810 px.
     * A photo with width or height 0 is skipped, since it has no ratio. onResume calls it again
     * with the current display width.
     */
    public final void adjustImageHeight() {
        if (photo.getHeight() != 0 && photo.getWidth() != 0) {
            int height = (int) (App.instance.getResources().getDisplayMetrics()
                    .widthPixels / ((float) photo.getWidth() / (float) photo.getHeight()));
            imgFull.setMinimumHeight(height);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data binding and ButterKnife both bind to this one content view; the binding is used
        // for the nested lists and ads, ButterKnife for the @BindView fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_detail);
        ButterKnife.bind(this);
        // Must come before everything below, which reads photo.
        photo = new Gson().fromJson(getIntent()
                .getStringExtra("Photo"), Photo.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //set floating action menu animation
        floatingActionMenu.setClosedOnTouchOutside(true);
        // Shrinks the menu icon to 20% in 50 ms, then grows it back in 150 ms with an overshoot,
        // when the menu toggles.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);
        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);
        scaleInX.addListener(new ImageDetailMenuAnimListener(this));
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));
        floatingActionMenu.setIconToggleAnimatorSet(set);
        // These views share this activity's onClick, which dispatches by view id.
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvWhatsapp).setOnClickListener(this);
        findViewById(R.id.fab_stats).setOnClickListener(this);
        findViewById(R.id.fab_info).setOnClickListener(this);
        tvWhatsapp.setCompoundDrawablesWithIntrinsicBounds(null,
                AppCompatResources.getDrawable(this, R.drawable.ic_whatsapp_colorful_24dp),
                null, null);
        ivArrow.setImageResource(ThemeUtils.resolveResourceId(this, R.attr.upArrow));

        adjustImageHeight();
        // Load Full image
        if (App.instance.getTransitionDrawable() != null) {
            imgFull.setImageDrawable(App.instance.getTransitionDrawable());
        } else {
            ImageBindingAdapter.loadImage(imgFull, photo.getPreferredLoadUrl(), getDrawableCompat(
                    R.drawable.placeholder), null, null);
        }
        // Loads the full-size image over the preview at high priority. Both listener paths clear
        // App's transition drawable and hide the spinner, and returning false lets Glide set the
        // image or error drawable on imgFull itself.
        if (photo.getUrls() != null) {
            final String url = photo.getUrls().getFull();
            progress.setVisibility(View.VISIBLE);
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(this).load(url);
            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    App.instance.setTransitionDrawable(null);
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    App.instance.setTransitionDrawable(null);
                    progress.setVisibility(View.GONE);
                    return false;
                }
            };
            request.listener(requestListener);
            request.apply(new RequestOptions().priority(Priority.HIGH))
                    .into(imgFull);
        }
        recordIcon = getDrawableCompat(R.drawable.ic_fiber_manual_record_white_18dp);

        //fav image button listener
        findViewById(R.id.tvFav).setOnClickListener(v -> likeImage(null));
        //set as wallpaper button listener
        tvSet.setOnClickListener(v -> setWall());
        //download button
        tvDownloads.setOnClickListener(this);
        btnLike.setOnClickListener(v -> likeImage(null));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //remove shadow 21+
            app_bar.setOutlineProvider(null);
        }
        //load user data, the person who posted this image
        User user = photo.getUser();
        // Without an author the profile image, name and toolbar title are left unset.
        if (user != null) {
            ProfileImage img = user.getProfile_image();
            if (img != null && img.getSmall() != null) {
                final String smallUrl = img.getSmall();
                if (!isEmptyText(smallUrl)) {
                    Glide.with(this)
                            .load(smallUrl)
                            .apply(new RequestOptions().priority(Priority.HIGH))
                            .into(imgProfile);
                }
            }
            tvUser.setText(getString(R.string.image_by) + " " + user.getFullName());
            setupToolbarTitle(user.getFullName());
        }

        //load location if exists
        if (photo.location != null) {
            tvLocation.setVisibility(View.VISIBLE);
            if (photo.location.city != null && photo.location.country != null) {
                tvLocation.setText(photo.location.city + ", " + photo.location.country);
            } else if (photo.location.city != null) {
                tvLocation.setText(photo.location.city);
            } else if (photo.location.country != null) {
                tvLocation.setText(photo.location.country);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        // created_at is read as epoch milliseconds.
        tvDate.setText(DateFormatter.getInstance().format(new Date(photo.created_at)));
        // The record icon is tinted only when a colour string is present; the colour text is set
        // either way.
        if (photo.color != null) {
            recordIcon.setColorFilter(
                    Color.parseColor(photo.color), PorterDuff.Mode.SRC_IN);
        }
        tvColor.setText(photo.color);
        // Draws the heart as not liked until refreshLikeState's lookup returns.
        updateLikeIcon(liked);
        content.setVisibility(View.VISIBLE);
        loadProgress.setVisibility(View.GONE);
        updateCounters();

        // Single row without wrapping, so the category chips lie in one horizontal line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.NOWRAP);
        binding.authorBinding.contentBinding.recyclerView.setLayoutManager(manager);
        // Tapping a chip posts 13 on EventBus and opens CategoryActivity with the Category as the
        // "CATEGORY" extra.
        categoryAdapter = new BindingListAdapter<>(R.layout.row_category_post, new ArrayList<>(), (v, item) -> {
            if (item instanceof Category) {
                EventBus.getDefault().post(13);
                startActivity(new Intent(ImageDetailActivity.this, CategoryActivity.class)
                        .putExtra("CATEGORY", (Category) item));
            }
        });
        binding.authorBinding.contentBinding.recyclerView.setAdapter(categoryAdapter);
        List<String> image_categories = photo.categories;
        // Keeps the stored categories whose id is in the photo's list, in stored order, and marks
        // each as selected on the cached object itself. Stored [a, b, c] with photo ids [c, a]
        // gives [a, c]; an id not among the stored categories is dropped.
        if (!isCollectionEmpty(image_categories)) {
            List<Category> cats = AppPreferences.getInstance().getCategories();
            if (!isCollectionEmpty(cats)) {
                List<Category> tempList = new ArrayList<>();
                for (Category cat : cats) {
                    for (String s : image_categories) {
                        if (cat.getId().equals(s)) {
                            cat.setSelected(true);
                            tempList.add(cat);
                            break;
                        }
                    }
                }
                if (!isCollectionEmpty(tempList)) {
                    categoryAdapter.addItems(tempList);
                }
            }
        }
        findViewById(R.id.includedRvCategory).setVisibility(View.GONE);
        // Starts the async like lookup; the like controls stay disabled until it returns.
        refreshLikeState();

        //full image listener
        imgFull.setOnClickListener(fullImageClickListener);

        imgProfile.setOnClickListener(this::goToUserProfile);
        tvUser.setOnClickListener(this::goToUserProfile);
        // Bottom banner in the binding's ad container, configured for the detail-bottom placement.
        bottomAd = new AdBannerLoader(this, binding.adContainer);
        bottomAd.admobAdSize = AdSize.SMART_BANNER;
        bottomAd.loadConfig(AdPlacement.DETAIL_BOTTOM);

        // Without settings all three values stay 0, and a limit of 0 schedules no interstitial.
        ModelSettings settings = AppPreferences.getInstance().getSettings();
        int showInterstitialCount = 0, minInterstitialDelay = 0, maxInterstitialDelay = 0;
        if (settings != null) {
            showInterstitialCount = settings.getDetail_full_page_ad_show_count();
            minInterstitialDelay = settings.getMin_prediction_interstitial_delay_milli();
            maxInterstitialDelay = settings.getMax_prediction_interstitial_delay_milli();
        }
        // Per-photo count of interstitials already shown, stored under the photo id.
        int showCount = AppPreferences.getInstance().getInt(photo.id);
        int totalOpenCount = AppPreferences.getInstance().prefs.getInt("APP_OPEN_COUNT", 0);
        // An ad is scheduled only when a limit is set, this photo is below it and the app has been
        // opened more than twice. With limit 2, a stored count of 1 and 5 opens it runs; its
        // callback stores 2, so the next visit skips it.
        if (showInterstitialCount > 0 && showCount < showInterstitialCount && totalOpenCount > 2) {
            interstitialRunnable = () -> {
                interstitialAd = new InterstitialAdLoader();
                interstitialAd.load(this, AdPlacement.IMAGE_DETAIL_FULL_PAGE, () -> {
                    AppPreferences.getInstance().putInt(photo.id, showCount + 1);
                });
            };
            // Waits a random delay between the configured minimum and maximum milliseconds before
            // loading.
            handler.postDelayed(interstitialRunnable, DialogUtils.randomInt(minInterstitialDelay, maxInterstitialDelay));
        }
        // Each detail screen starts its related photos from the first page.
        App.lastRelatedSnapshot = null;
        // A set app category id gives one related query for that category; otherwise one query
        // runs per category of the photo, each appending its page to the same list.
        String quick_collection_id = AppPreferences.getInstance().getAppCategoryId();
        if (!isEmptyText(quick_collection_id)) {
            setupPhotoList();
            loadRelatedPhotos(quick_collection_id);
        } else {
            List<String> image_cat_ids = photo.getCategories();
            if (!isCollectionEmpty(image_cat_ids)) {
                setupPhotoList();
                for (String image_cat_id : photo.getCategories()) {
                    loadRelatedPhotos(image_cat_id);
                }
            }
        }
        ImageBindingAdapter.trackScreen(this, "Detail", ImageDetailActivity.class);
    }

    /**
     * REORDER_TO_FRONT brings an existing main screen forward instead of stacking a new one; this
     * screen then closes and 12 is posted on EventBus.
     */
    public void goToMain(View v) {
        Intent intent = new Intent(this, MainProjectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        EventBus.getDefault().post(12);
    }

    /**
     * Must run before loadRelatedPhotos, which adds into photoAdapter. A tapped related photo
     * opens a new detail screen and closes this one, so the back stack does not grow. The
     * "item_layout" setting picks 2 columns for Grid and 1 for List or Cards.
     */
    public final void setupPhotoList() {
        photoClickListener = (v, action, data, position) -> {
            if (v != null) {
                ImageDetailActivity.startDetail(this, data, null, v);
                finish();
            }
            return false;
        };
        RecyclerView recycler = binding.recyclerBinding.recyclerView;
        recycler.setNestedScrollingEnabled(false);
        photoAdapter = new PhotoViewRecycler<>();
        photoAdapter.withOnClickListener(photoClickListener);
        String layout = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid");
        int spans = 2;
        if ("List".equals(layout) || "Cards".equals(layout)) {
            spans = 1;
        }
        recycler.setLayoutManager(new GridLayoutManager(this, spans));
        recycler.setAdapter(photoAdapter);
    }

    /**
     * Asks for up to 6 photos in the category, most liked first, after the stored cursor if there
     * is one. The current photo is filtered out, so a page can add fewer than 6. The related label
     * and list are shown whenever a page returns any documents.
     */
    public final void loadRelatedPhotos(String categoryId) {
        Query query = DatabasePaths.getInstance().buildImagesQuery(false)
                .orderBy("likes", Query.Direction.DESCENDING)
                .whereArrayContains("categories", categoryId)
                .limit(6L);
        // The cursor is a static field on App, reset when a detail screen opens. The queries of one
        // screen are all built before any page arrives, so each starts from the first page.
        DocumentSnapshot lastSnapshot = App.lastRelatedSnapshot;
        // continue after the last loaded document, if any
        Query pagedQuery = lastSnapshot != null ? query.startAfter(lastSnapshot) : query;
        pagedQuery.get().addOnCompleteListener(task -> {
            handleTaskError(ImageDetailActivity.class, task);
            if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                List<Photo> photos = task.getResult().toObjects(Photo.class);
                // The last document of the page becomes the cursor for the next query.
                App.lastRelatedSnapshot = task.getResult().getDocuments().get(task.getResult().getDocuments().size() - 1);
                ArrayList<Photo> relatedPhotos = new ArrayList<>();
                for (Photo item : photos) {
                    if (!item.getId().equals(photo.getId())) {
                        relatedPhotos.add(item);
                    }
                }
                photoAdapter.getItemAdapter().add(relatedPhotos);
                binding.relatedLabel.setVisibility(View.VISIBLE);
                ((RecyclerViewBinding) binding.recyclerBinding).container.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns without acting when storage permission is missing. Otherwise starts a save with
     * action 0 through the download manager, using the preferred download url.
     */
    public void downloadWall() {
        if (!AppUtils.hasStoragePermission(this)) return;
        if (photo != null) {
            analytics.logEvent("download_photo", null);
            floatingActionMenu.close(true);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.download_started), Toast.LENGTH_SHORT).show();
            downloadAction = 0;
            String url = photo.getPreferredDownloadUrl();
            startDownload(url, 0);
        }
    }

    /**
     * Edit and delete are visible only to the photo's owner, matched by uid against the stored
     * user, or to an admin; a photo without an author has no owner.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_delete);
        MenuItem itemEdit = menu.findItem(R.id.action_edit);
        User user = AppPreferences.getInstance().getUser();
        boolean canEdit = photo.getUser() != null && user != null && photo.getUser().getUid().equals(user.getUid());
        if (canEdit || isAdminUser()) {
            item.setVisible(true);
            itemEdit.setVisible(true);
        } else {
            item.setVisible(false);
            itemEdit.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    /**
     * Walks the tree depth first, detaching each background's callback, and removes a group's
     * children only after recursing into them, since removing first would lose them.
     */
    public final void recycleViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                recycleViews(((ViewGroup) view).getChildAt(i));
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleViews(findViewById(R.id.activity_detail));
        System.gc();
        if (bottomAd != null)
            bottomAd.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (interstitialRunnable != null)
            handler.removeCallbacks(interstitialRunnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home and back both clear the exit transition before closeScreen.
            case android.R.id.home:
                if (isLollipopOrLater()) {
                    getWindow().setExitTransition(null);
                }
                closeScreen();
                return true;
            case R.id.action_edit:
                // The edit screen receives the same Gson JSON under the "Photo" key that this
                // screen reads.
                Intent intent = new Intent(this, PostImageActivity.class);
                intent.putExtra("Photo", new Gson().toJson(photo));
                startActivity(intent);
                return true;
            case R.id.action_delete:
                DialogUtils.getInstance().buildDialogWithDefaultCancel(this,
                        getString(R.string.delete), getString(R.string.msg_sure_delete),
                        getString(R.string.sure), getString(R.string.cancel),
                        (dialog, which) -> {
                            // deletePhoto blocks on Firestore, so it runs on its own thread.
                            new Thread(() -> deletePhoto()).start();
                        }).show();
                return true;
            case R.id.action_view_on_unsplash:
                return true;
            case R.id.action_report:
                showReportDialog();
                return true;
            case R.id.action_share:
                analytics.logEvent("share_photo", null);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isLollipopOrLater()) {
            getWindow().setExitTransition(null);
        }
        closeScreen();
    }

    @Override
    public void onPause() {
        // Pairs with registration in onResume; the receiver only hears broadcasts while the screen
        // is in front.
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a granted request 1001, the share is retried with the regular url.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareWithUrl(photo.getUrls().getRegular());
            }
        }
    }

    @Override
    public void onResume() {
        // Registers the download receiver and recomputes the image height for the current display
        // width.
        super.onResume();
        registerReceiver(downloadReceiver, downloadFilter);
        adjustImageHeight();
    }

    /**
     * The "username" extra carries the author's uid, and "name" their full name.
     */
    public void goToUserProfile(View v) {
        Intent intent = new Intent(this, UserProjectActivity.class);
        intent.putExtra("username", photo.getUser().getUid());
        intent.putExtra("name", photo.getUser().getFullName());
        startActivity(intent);
    }

    /**
     * Logged-in users get an optimistic toggle: with 10 likes and not liked, the counter shows 11
     * and the heart fills before the batch is sent. Others get a toast and the login screen. Taps
     * while a write is pending are ignored.
     */
    public void likeImage(View v) {
        if (isLoggedIn()) {
            if (likeInProgress) return;
            if (liked) {
                photo.likes--;
            } else {
                photo.likes++;
            }
            liked = !liked;
            updateLikeIcon(liked);
            sendLikeToServer();
        } else {
            Toast.makeText(App.instance.getApplicationContext(), getString(R.string.need_to_log_in),
                    Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Downloads the url through Glide's downloadOnly at source size, off the UI thread via submit.
     * The file Glide returns is renamed to the cache file so later shares reuse it; if the rename
     * fails, Glide's own file is used. A null or missing file gives no callback; the spinner is
     * dismissed either way.
     */
    public final void downloadFullImage(String url) {
        showDefaultProgress();
        com.bumptech.glide.RequestBuilder<File> request = Glide.with(this).downloadOnly();
        request.load(url);
        RequestListener<File> requestListener = new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                dismissProgress();
                showToast(R.string.unexpected_error);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target,
                             DataSource dataSource, boolean isFirstResource) {
                File file = resource;
                if (file != null && file.exists()) {
                    File to = getCacheFile();
                    boolean moved = file.renameTo(to);
                    if (moved) {
                        onFileReady(to);
                    } else {
                        onFileReady(file);
                    }
                }
                dismissProgress();
                return false;
            }
        };
        request.listener(requestListener);
        // The file is fetched at its source size.
        request.submit();
    }

    /**
     * Returns without acting when storage permission is missing. Tries three sources in turn: the
     * existing cache file, a bitmap of the share layout built from the loaded image, and a full
     * download of url. The layout is built only when both the main image and the profile image
     * have drawables; any failure while capturing or saving falls through to downloadFullImage.
     */
    public final void shareWithUrl(String url) {
        if (!AppUtils.hasStoragePermission(this)) return;
        if (getCacheFile().exists()) {
            onFileReady(getCacheFile());
            return;
        }
        if (imgFull.getDrawable() != null && imgProfile.getDrawable() != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_image_share, null);
            ((ImageView) view.findViewById(R.id.imgFullTop)).setImageDrawable(imgFull.getDrawable());
            ((TextView) view.findViewById(R.id.tvAppName)).setText(R.string.kiva);
            try {
                int width = 0;
                int height = 0;
                Bitmap bitmap = DialogUtils.captureView(view, width, height);
                if (bitmap != null) {
                    showDefaultProgress();
                    // Saving is asynchronous; the callback checks that the file exists before
                    // using it and downloads otherwise.
                    FileUtils.saveBitmap(bitmap, getCacheFile(), () -> {
                        dismissProgress();
                        if (getCacheFile().exists()) {
                            onFileReady(getCacheFile());
                        } else {
                            downloadFullImage(url);
                        }
                    });
                } else {
                    downloadFullImage(url);
                }
            } catch (Exception e) {
                App.instance.logException(e, ImageDetailActivity.class, true);
                downloadFullImage(url);
            }
        } else {
            downloadFullImage(url);
        }
    }

    /**
     * Dispatches on downloadAction. 0 copies the file into a folder named after the app on
     * external storage, 2 and 3 share the file, and 1 is left to the download receiver.
     */
    public final void onFileReady(File file) {
        switch (downloadAction) {
            case 0:
                // The copy goes to a folder named after the app string under external storage,
                // with the same id.jpg name as the cache file.
                final File newFile = new File(new File(Environment.getExternalStorageDirectory(),
                        getString(R.string.app_name)), getCacheFileName());
                try {
                    FileUtils.getInstance().copyFile(file, newFile);
                    SnackbarBuilder builder = new SnackbarBuilder(this);
                    builder.setDuration(Snackbar.LENGTH_LONG);
                    // Opens the folder with the "resource/folder" type when some app can handle
                    // it, otherwise shows a toast.
                    builder.setAction(v -> {
                        Uri selectedUri = Uri.parse(newFile.getParent());

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(selectedUri, "resource/folder");

                        if (intent.resolveActivityInfo(getPackageManager(), 0) != null) {
                            startActivity(intent);
                        } else {
                            // if you reach this place, it means there is no any file
                            // explorer app installed on your device
                            Toast.makeText(this, getString(R.string.no_file_explorer_found), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setActionText(getString(R.string.open_folder));
                    builder.show(getString(R.string.msg_saved_to_storage, getString(R.string.app_name)));
                    analytics.logEvent("download_photo", null);
                    // A completed save raises the download count on screen and in Firestore,
                    // counts a user action and asks the media scanner to index the copy.
                    incrementDownloads();
                    AppPreferences.incrementUserActionCount();
                    MediaScannerConnection.scanFile(this, new String[]{newFile.toString()}, null, FileUtils::logScan);
                } catch (IOException e) {
                    showToast(R.string.unexpected_error);
                    App.instance.logException(e, ImageDetailActivity.class, true);
                }
                break;
            case 2:
                shareFile("com.whatsapp", file, false);
                break;
            case 3:
                shareFile(null, file, false);
                break;
            case 1:
                break;

        }
    }

    /**
     * Sends the file as image/jpeg through a chooser; a given packageName limits the intent to
     * that app and is recorded as that kind of share, while null records an other-apps share.
     * forceOnce adds a text with the app link from the settings, or a built-in link when none is
     * set. The photo id is stored as "PHOTO_ID" in preferences before the chooser opens.
     */
    public final void shareFile(String packageName, File file, boolean forceOnce) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        try {
            if (packageName != null) {
                intent.setPackage(packageName);
                recordShare("com.whatsapp");
            } else {
                recordShare(null);
            }
            AppPreferences.incrementUserActionCount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (forceOnce) {
            ModelChildSettings settings = AppPreferences.getInstance().getChildSettings();
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.found_awesome_post)
                    + " \uD83D\uDE09\n" + getString(R.string.here_is_app_link) +
                    "\n" + ((settings != null && !TextUtils.isEmpty(settings.getShare_app_link())) ?
                    settings.getShare_app_link()
                    : "https://play.google.com/store/apps/details?id=com.ks.loveimage"));
        }
        // FileProvider turns the file into a content uri the receiving app can read.
        Uri bmpUri = FileProvider.getUriForFile(this,
                "com.ks.loveimage.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        AppPreferences preferences = AppPreferences.getInstance();
        String photoId = photo.getId();
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putString("PHOTO_ID", photoId);
        editor.apply();
        startActivity(Intent.createChooser(intent, getString(R.string.share_post)));
    }

    /**
     * Filled red heart when liked, the theme's heart otherwise; the label shows the compact like
     * count.
     */
    public void updateLikeIcon(boolean like) {
        tvFav.setCompoundDrawablesWithIntrinsicBounds(0, like ?
                        R.drawable.ic_favorite_red_24dp : ThemeUtils.resolveResourceId(this, R.attr.heartIcon),
                0, 0);
        tvFav.setText(CompactNumberFormat.formatCompact(photo.likes));
    }

    /**
     * Bumps the local counter and labels first, then adds 1 to downloads and total_actions on the
     * photo document; the result is only passed to handleTaskError.
     */
    public void incrementDownloads() {
        photo.downloads++;
        updateCounters();
        DocumentReference doc = DatabasePaths.getInstance().getImagesRef().document(photo.getId());
        doc.update("downloads", FieldValue.increment(1L),
                "total_actions", FieldValue.increment((long) 1)
        ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                handleTaskError(getClass(), task);
                // actually nothing to do here in any case
                System.out.println("***downloads updated");
            }
        });
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread.
     */
    public final void updateCounters() {
        runOnUiThread(() -> {
            tvWhatsapp.setText(CompactNumberFormat.formatCompact(photo.whatsapp_shares));
            tvShare.setText(CompactNumberFormat.formatCompact(photo.other_shares));
            tvDownloads.setText(CompactNumberFormat.formatCompact(photo.downloads));
        });
    }

    /**
     * The package decides which counter moves: the hard-coded package adds to whatsapp_shares,
     * anything else including null to other_shares, locally and in Firestore with total_actions.
     * An analytics SHARE event logs the package, or "other" for null.
     */
    public void recordShare(String packageName) {
        if (packageName != null && packageName.equals("com.whatsapp")) {
            photo.whatsapp_shares++;
        } else {
            photo.other_shares++;
        }
        updateCounters();
        final String photoId = photo.getId();
        DatabasePaths.getInstance().getImagesRef()
                .document(photoId)
                .update(packageName != null && packageName.equals("com.whatsapp") ? "whatsapp_shares" : "other_shares",
                        FieldValue.increment((long) 1),
                        "total_actions", FieldValue.increment((long) 1)
                ).addOnCompleteListener(ErrorReporter::reportFailure);
        String method = packageName == null ? "other" : packageName;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics
                .Event.SHARE, bundle);
    }

    /**
     * Returns without acting when storage permission is missing. Sets action 1 so the receiver
     * handles the finished file, shows the progress dialog and starts the download. Dismissing the
     * dialog removes the download by the id in downloadId, which the lambda reads when it runs,
     * after startDownload has stored it.
     */
    public void setWall() {
        if (!AppUtils.hasStoragePermission(this)) return;
        if (photo != null) {
            analytics.logEvent("set_wallpaper", null);
            floatingActionMenu.close(true);
            downloadAction = 1;
            wallpaperDialog = new WallpaperDialog();
            wallpaperDialog.dismissListener = () -> DownloadHelper.getInstance(ImageDetailActivity.this).removeDownload(downloadId);
            wallpaperDialog.show(getFragmentManager(), null);
            String url = photo.getPreferredWallpaperUrl();
            startDownload(url, 1);
        }
    }

    /**
     * Sends the photo as a JSON extra and stores a drawable in App for the new screen to show at
     * once. With no drawable given, the clicked item's image is used; the view id is chosen by
     * "item_layout": the card image for Cards, the list image for List, and the grid image for
     * Grid or before Lollipop.
     */
    public static void startDetail(Context context, Photo photo, Drawable drawable, View view) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("Photo", new Gson().toJson(photo));
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String layout = defaultPrefs.getString("item_layout", "Grid");
        ImageView imageView;
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !defaultPrefs.getString("item_layout", "Grid").equals("Grid")) {
                if ("Cards".equals(layout)) {
                    imageView = view.findViewById(R.id.item_image_card_img);
                } else {
                    imageView = view.findViewById(R.id.item_image_img);
                }
            } else {
                imageView = view.findViewById(R.id.item_image_grid_img);
            }
        } else {
            imageView = null;
        }
        // fall back to the clicked item's image for the transition
        if (drawable == null) {
            if (imageView != null && imageView.getDrawable() != null) {
                drawable = imageView.getDrawable();
            } else {
                drawable = null;
            }
        }
        App.instance.setTransitionDrawable(drawable);
        context.startActivity(intent);
    }

    /**
     * Names the file after the photo id and the download-quality setting, for example
     * "abc_Full.jpg" with the default. The download counters rise as soon as it is enqueued.
     */
    public final void startDownload(String url, int action) {
        String fileName = photo.id + "_"
                + prefs.getString(App.instance.getResources().getString(R.string.key_download_quality), "Full")
                + ".jpg";
        downloadId = DownloadHelper.getInstance(this).enqueueDownload(action, url, fileName);
        incrementDownloads();
        AppPreferences.incrementUserActionCount();
    }

    @Override
    public void onClick(View v) {
        // tvShare, tvWhatsapp and tvDownloads all go through shareWithUrl with the regular url and
        // differ only in downloadAction (3, 2 and 0), which onFileReady reads later.
        switch (v.getId()) {
            case R.id.tvShare:
                downloadAction = 3;
                shareWithUrl(photo.getUrls().getRegular());
                break;
            case R.id.tvWhatsapp:
                downloadAction = 2;
                shareWithUrl(photo.getUrls().getRegular());
                break;
            case R.id.tvDownloads:
                downloadAction = 0;
                shareWithUrl(photo.getUrls().getRegular());
                break;
            case R.id.fab_stats:
                // The stats and info dialogs receive the photo object directly and close the
                // floating menu first.
                if (photo != null) {
                    analytics.logEvent("view_photo_stats", null);
                    floatingActionMenu.close(true);
                    StatsDialog dialog = new StatsDialog();
                    dialog.photo = photo;
                    dialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.fab_info:
                if (photo != null) {
                    analytics.logEvent("view_photo_info", null);
                    floatingActionMenu.close(true);
                    InfoDialog dialog = new InfoDialog();
                    dialog.photo = photo;
                    dialog.show(getFragmentManager(), null);
                }
                break;
        }
    }
}
