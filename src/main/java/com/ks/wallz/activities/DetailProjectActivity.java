/*
 * Shows one photo, rebuilt from a JSON intent extra, with its author, location, date, like and
 * download counts, and lets the user share it, download it, set it as wallpaper or like it.
 * Downloads go through DownloadHelper: the id it returns is kept in downloadId and matched by a
 * completion receiver that is registered in onResume and unregistered in onPause. actionType, set
 * just before each download, decides whether the finished file is handed to the wallpaper cropper.
 * A like flips the local flag first and writes a Firestore batch; on success the new state is
 * saved to preferences and an event is posted, and on failure the flag is rolled back. The
 * full-size image is loaded over any drawable passed in through App as a transition placeholder.
 */
package com.ks.wallz.activities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import app.ui.adapter.ImageBindingAdapter;
import com.google.gson.Gson;
import app.ui.callbacks.DetailBottomSheetCallback;
import app.ui.callbacks.DetailMenuAnimListener;
import app.ui.callbacks.ShareImageListener;
import app.ui.base.BaseActivity;
import app.ui.binding.WallDetailBaseBinding;
import app.ui.util.AppPreferences;
import app.ui.util.DateFormatter;
import app.storage.DatabasePaths;
import app.download.DownloadHelper;
import app.util.AppUtils;
import app.util.ThemeUtils;
import app.wallpaper.dialog.WallpaperDialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.ProfileImage;
import com.ks.wallz.data.data.Urls;
import com.ks.wallz.data.data.User;
import com.ks.wallz.dialogs.InfoDialog;
import com.ks.wallz.dialogs.StatsDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DetailProjectActivity extends BaseActivity {

    public WallDetailBaseBinding binding;
    
    /**
     * Set while a like batch is in flight, so further taps are ignored until the Firestore
     * callback clears it.
     */
    public boolean likeInProgress;
    /**
     * These view fields are filled by DetailProjectActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and they are null before that call.
     */
    public ImageView imgFull;
    public ImageView imgProfile;
    public ImageButton btnLike;
    public TextView tvUser;
    public TextView tvLocation;
    public TextView tvDate;
    public TextView tvLikes;
    public TextView tvColor;
    public TextView tvDownloads;
    public FloatingActionMenu floatingActionMenu;
    public FloatingActionButton fabDownload;
    public FloatingActionButton fabWallpaper;
    public FloatingActionButton fabStats;
    public FloatingActionButton fabInfo;
    public LinearLayout content;
    public ProgressBar progress;
    public ProgressBar loadProgress;
    public AppBarLayout app_bar;
    public ImageView ivSet;
    public ImageView ivDownload;
    public ImageView ivArrow;

    public BottomSheetBehavior bottomSheetBehavior;
    
    public WallpaperDialog wallpaperDialog;
    public Drawable colorDot;
    public SharedPreferences prefs;
    public Photo photo;
    /**
     * Id returned by the most recent enqueue. The receiver ignores completions for any other id,
     * so starting a second download stops tracking the first.
     */
    public long downloadId;
    public boolean liked = false;
    /**
     * Set to 1 by setWall and 0 by downloadWall before enqueueing, and read by the receiver when
     * that download finishes.
     */
    public int actionType;

    public IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

    /**
     * Reacts only to the tracked download. On helper status 1 it scans the file into media and,
     * for a wallpaper action, opens the cropper; the cursor is closed either way.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != id) {
                return;
            }

            Cursor c = DownloadHelper.getInstance(DetailProjectActivity.this).queryDownload(downloadId);
            if (c != null) {

                if (DownloadHelper.getInstance(DetailProjectActivity.this).getStatus(c) == 1) {

                    String filePath = DownloadHelper.getInstance(DetailProjectActivity.this).getFilePath(downloadId);
                    File imgFile = new File(filePath);

                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(DetailProjectActivity.this, "com.ks.loveimage.fileprovider", imgFile);

                    Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    getApplicationContext().sendBroadcast(media);

                    if (actionType == 1) {

                        // getCropAndSetWallpaperIntent throws when no activity can crop the uri,
                        // which sends control to the chooser fallback below.
                        try {
                            Log.d("DetailProjectActivity", "Crop and Set: " + uri.toString());
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(DetailProjectActivity.this);

                            Intent cropIntent = wallpaperManager.getCropAndSetWallpaperIntent(uri);
                            cropIntent.setDataAndType(uri, "image/*");
                            cropIntent.putExtra("mimeType", "image/*");
                            startActivityForResult(cropIntent, 13451);
                            analytics.logEvent("set_wallpaper", null);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("DetailProjectActivity", "Chooser: " + uri.toString());
                            // Falls back to a generic set-as chooser, and grants uri permissions
                            // so the receiving app can open the content uri.
                            Intent chooserIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            chooserIntent.setDataAndType(uri, "image/*");
                            chooserIntent.putExtra("mimeType", "image/*");
                            chooserIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(Intent.createChooser(chooserIntent, getString(R.string.set_as_wallpaper)));
                            analytics.logEvent("set_wallpaper_alternative", null);
                        }

                        // Set only on the success path, before the dismiss below; after a failed
                        // download the dialog is dismissed without it.
                        wallpaperDialog.skipDismissCallback = true;
                    }

                }

                c.close();
            }

            // The wallpaper dialog is dismissed whenever its download completes, whatever the
            // status and even when the cursor is null.
            if (actionType == 1) {
                wallpaperDialog.dismiss();
            }

        }
    };

    public DetailProjectActivity() {
        // Opens the full-screen preview; not attached to any view
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.instance.setSelectedPhoto(photo);
                Intent intent = new Intent(DetailProjectActivity.this, PreviewProjectActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * Clears the exit transition on Lollipop and later before closeScreen, the same steps the home
     * menu item takes.
     */
    @Override
    public void onBackPressed() {
        if (isLollipopOrLater()) {
            getWindow().setExitTransition(null);
        }

        closeScreen();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                // Glide downloads the regular-size URL to a cache file off the main thread, and
                // ShareImageListener receives the resulting file.
                String url = photo.getUrls().getRegular();
                RequestBuilder<File> requestBuilder = Glide.with(this).downloadOnly();
                requestBuilder.load(url);
                ShareImageListener shareListener = new ShareImageListener(this);
                requestBuilder.listener(shareListener);
                requestBuilder.submit();
                break;

            case R.id.fab_stats:
                // Stats and info dialogs open only once a photo is present, and the FAB menu is
                // closed first.
                if (photo != null) {
                    analytics.logEvent("view_photo_stats", null);

                    floatingActionMenu.close(true);
                    StatsDialog statsDialog = new StatsDialog();
                    statsDialog.photo = photo;
                    statsDialog.show(getFragmentManager(), null);
                }
                break;

            case R.id.fab_info:
                if (photo != null) {
                    analytics.logEvent("view_photo_info", null);

                    floatingActionMenu.close(true);
                    InfoDialog infoDialog = new InfoDialog();
                    infoDialog.photo = photo;
                    infoDialog.show(getFragmentManager(), null);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind so that the bound ids resolve; all
        // later code relies on those fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wall_detail);
        ButterKnife.bind(this);
        
        Drawable backDrawable = getDrawableCompat(R.drawable.ic_keyboard_backspace_black_24dp);
        backDrawable.setColorFilter(ThemeUtils.resolveColor(this, R.attr.menuIconColor), PorterDuff.Mode.SRC_ATOP);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setImageDrawable(backDrawable);
        ivBack.setOnClickListener(view -> onBackPressed());

        // Everything below reads from photo, so the "Photo" extra must hold Photo JSON.
        photo = new Gson().fromJson(getIntent().getStringExtra("Photo"), Photo.class);

        ivArrow.setImageResource(ThemeUtils.resolveResourceId(this, R.attr.upArrow));


        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        floatingActionMenu.setClosedOnTouchOutside(true);

        // The menu icon shrinks to 20% in 50 ms, then grows back in 150 ms with an overshoot, and
        // DetailMenuAnimListener hooks the grow phase.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new DetailMenuAnimListener(this));

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        floatingActionMenu.setIconToggleAnimatorSet(set);

        ImageView shareImage = findViewById(R.id.ivShare);
        shareImage.setOnClickListener(this);
        fabStats.setOnClickListener(this);
        fabInfo.setOnClickListener(this);

        // A drawable left in App by the previous screen shows at once; otherwise the preferred URL
        // loads with a placeholder.
        if(App.instance.getTransitionDrawable() != null){
            imgFull.setImageDrawable(App.instance.getTransitionDrawable());
        } else {
            ImageBindingAdapter.loadImage(imgFull, photo.getPreferredLoadUrl(), getDrawableCompat(R.drawable.placeholder), null, null);
        }
    
        // The full-resolution load replaces whatever is shown. Both callbacks clear the shared
        // transition drawable and hide the spinner, and returning false lets Glide still set the
        // result or error on imgFull.
        Urls urls = photo.urls;
        if (urls != null) {
            String url = urls.getFull();

            progress.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url);
            RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    App.instance.setTransitionDrawable(null);
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    App.instance.setTransitionDrawable(null);
                    progress.setVisibility(View.GONE);
                    return false;
                }
            };
            requestBuilder.listener(loadListener);
            requestBuilder.apply(new RequestOptions().priority(Priority.HIGH)).into(imgFull);
        }
        
        colorDot = getDrawableCompat(R.drawable.ic_fiber_manual_record_white_18dp);

        binding.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });

        ivSet.setOnClickListener(view -> setWall());
        ivDownload.setOnClickListener(view -> downloadWall());
        binding.likeButton.setLiked(photo.isLiked_by_user());

        // The bottom sheet is the same view bound to the content field.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheet));
    
        // A tap on the image toggles the sheet between hidden and collapsed, and expands or
        // collapses the app bar to match.
        imgFull.setOnClickListener(v -> {
            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN){
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                app_bar.setExpanded(true);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                app_bar.setExpanded(false);
            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new DetailBottomSheetCallback(this));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            app_bar.setOutlineProvider(null);
        }

        // Without a user, the avatar and the "photo by" text are left unset.
        User user = photo.getUser();

        if(user != null){

            ProfileImage profileImage = user.getProfile_image();

            if(profileImage != null && profileImage.getSmall() != null){
                String smallUrl = profileImage.getSmall();

                if(!isEmptyText(smallUrl)){
                    Glide.with(this)
                            .load(smallUrl)
                            .apply(new RequestOptions().priority(Priority.HIGH))
                            .into(imgProfile);
                }
            }
    
            String photoBy = getString(R.string.photo_by) + " " + user.getFullName();
            tvUser.setText(photoBy);
        }

        // Location reads "city, country" when both are present, shows either one alone, and is
        // hidden when both are null or the location object is absent.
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

        // created_at is treated as epoch milliseconds through Date(long).
        tvDate.setText(DateFormatter.getInstance().format(new Date(photo.created_at)));

        // Counts use grouping separators, for example 12345 becomes "12,345".
        String likes = getString(R.string.likes, NumberFormat.getInstance(Locale.CANADA).format(photo.likes));
        tvLikes.setText(likes);

        // Only a non-null color tints the dot, but the text is set either way.
        if (photo.color != null) {
            colorDot.setColorFilter(Color.parseColor(photo.color), PorterDuff.Mode.SRC_IN);
        }
        tvColor.setText(photo.color);

        String downloads = getString(R.string.downloads, NumberFormat.getInstance(Locale.CANADA).format(photo.downloads));
        tvDownloads.setText(downloads);
        
        // The liked flag starts from the server value so the first tap flips the correct state.
        liked = photo.isLiked_by_user();
        updateLikeIcon(liked);


        content.setVisibility(View.VISIBLE);
        loadProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawable callbacks are detached and the view tree is emptied from the activity root
        // down.
        recycleViews(findViewById(R.id.activity_detail));
        System.gc();
    }

    /**
     * Handled items return true, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_view_on_unsplash:
                break;

            case R.id.action_share:
                analytics.logEvent("share_photo", null);
                break;

            case android.R.id.home:
                if (isLollipopOrLater()) {
                    getWindow().setExitTransition(null);
                }
                closeScreen();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so a download that finishes while the activity is paused goes
        // unseen here.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(downloadReceiver, downloadFilter);
    }

    /**
     * Mirrors liked into the cached user's liked_photos without duplicates, for example [a] with
     * photo b liked becomes [a, b], and unliking b restores [a]. It then saves the user and posts
     * Integer 2 on the EventBus. It does nothing when no user is cached.
     */
    public final void persistLikeState() {
        User user = AppPreferences.getInstance().getUser();
        if (user == null) {
            return;
        }

        if (user.getLiked_photos() == null) {
            user.setLiked_photos(new ArrayList<>());
        }

        if (liked) {
            if (!user.getLiked_photos().contains(photo.getId())) {
                user.getLiked_photos().add(photo.getId());
            }
        } else {
            if (user.getLiked_photos().contains(photo.getId())) {
                user.getLiked_photos().remove(photo.getId());
            }
        }

        AppPreferences.getInstance().saveUser(user);

        EventBus.getDefault().post(Integer.valueOf(2));
    }

    /**
     * Requires storage permission and a photo. actionType is set before enqueueing so the receiver
     * routes the result to the cropper. The dialog's dismiss listener reads downloadId when it
     * fires, so it removes the download started just below.
     */
    public void setWall() {
        if (AppUtils.hasStoragePermission(this) && photo != null) {
            analytics.logEvent("set_wallpaper", null);

            floatingActionMenu.close(true);

            actionType = 1;

            wallpaperDialog = new WallpaperDialog();
            wallpaperDialog.dismissListener = () -> DownloadHelper.getInstance(DetailProjectActivity.this).removeDownload(downloadId);
            wallpaperDialog.show(getFragmentManager(), null);

            startDownload(photo.getPreferredWallpaperUrl(), 1);
        }
    }

    /**
     * Same guards as setWall, but actionType 0 makes the receiver only scan the finished file.
     */
    public void downloadWall() {
        if (AppUtils.hasStoragePermission(this) && photo != null) {
            analytics.logEvent("download_photo", null);

            floatingActionMenu.close(true);

            Toast.makeText(getApplicationContext(), getString(R.string.download_started), Toast.LENGTH_SHORT).show();

            actionType = 0;

            startDownload(photo.getPreferredDownloadUrl(), 0);
        }
    }

    /**
     * From collapsed the sheet expands; from any other state, hidden included, it collapses.
     */
    public void onClickArrow() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A liked photo gets the red heart; otherwise the heart comes from the theme attribute.
     */
    public void updateLikeIcon(boolean liked) {
        btnLike.setImageResource(liked ? R.drawable.ic_favorite_red_24dp : ThemeUtils.resolveResourceId(this, R.attr.heartIcon));
    }

    /**
     * Optimistic toggle: the flag and icon flip at once, and submitLike undoes both if the write
     * fails. Taps during a pending write are dropped.
     */
    public void likeImage(View view) {
        if (isLoggedIn()) {
            if (likeInProgress) return;
            liked = !liked;

            submitLike();

            updateLikeIcon(liked);
      
        } else {
            Toast.makeText(App.instance.getApplicationContext(), getString(R.string.need_to_log_in), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * All three updates go in one batch, so the photo's like count, the user's list and the user's
     * total change together or not at all, each by +1 or -1 according to liked.
     */
    public void submitLike() {
        if (likeInProgress) {
            return;
        }

        likeInProgress = true;

        WriteBatch batch = FirebaseFirestore.getInstance().batch();

        DocumentReference photoRef = DatabasePaths.getInstance().getImagesRef().document(photo.getId());
        String uid = AppPreferences.getInstance().getUser().getUid();
        DocumentReference userRef = DatabasePaths.getInstance().getAccountsRef().document(uid);

        batch.update(photoRef, "likes", FieldValue.increment(liked ? 1L : -1L));
        batch.update(userRef, "liked_photos", liked ? FieldValue.arrayUnion(photo.getId()) : FieldValue.arrayRemove(photo.getId()));
        batch.update(userRef, "total_likes", FieldValue.increment(liked ? 1L : -1L));

        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
              // Error handling in BaseActivity runs first, for both outcomes.
              handleTaskError(getClass(), task);

              if (task.isSuccessful()) {

                  persistLikeState();

              } else {
                  showToast(getString(R.string.error));

                  // Rolls back the optimistic toggle from likeImage.
                  liked = !liked;

                  updateLikeIcon(liked);
              }

              // Cleared after either outcome so the next tap can submit.
              likeInProgress = false;
          }
        });
    }

    /**
     * Quality affects only the file name, since the URL comes from the caller. For example, id
     * "abc" with the default "Full" gives "abc_Full.jpg".
     */
    public final void startDownload(String url, int type) {
        String quality = prefs.getString(App.instance.getResources().getString(R.string.key_download_quality), "Full");
        String name = photo.id + "_" + quality  + ".jpg";

        downloadId = DownloadHelper.getInstance(this)
                .enqueueDownload(type, url, name);
    }

    /**
     * Static helper that builds share text from the activity's string resources.
     */
    public static String shareText(DetailProjectActivity activity) {
        return activity.getString(R.string.found_awesome_image_on) + " " + activity.getString(R.string.app_name) + "\n" +
                "https://play.google.com/store/apps/details?id=com.ks.loveimage";
    }

    /**
     * Visits children depth-first before removing them, so every descendant's background callback
     * is cleared before it is detached.
     */
    public final void recycleViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }

            ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * The user's uid is passed under the "username" key, together with the display name.
     */
    public void goToUserProfile(View view) {
        Intent intent = new Intent(this, UserProjectActivity.class);
        intent.putExtra("username", photo.getUser().getUid());
        intent.putExtra("name", photo.getUser().getFullName());
        startActivity(intent);
    }
}
