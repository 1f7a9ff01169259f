/*
 * Static helpers for storage permission, sign-out from Google and Firebase, themed image loading,
 * opening the store listing and a per-country counter in the settings document. Where these
 * helpers catch failures, they log them through App.instance rather than rethrow.
 */
package app.util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.storage.DatabasePaths;
import app.ui.base2.GoogleSignInActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.ks.loveimage.R;
import com.ks.wallz.App;

public class AppUtils {

    /**
     * Returns false and starts a permission request with code 1001 when access is not yet granted;
     * the answer arrives later in the activity's onRequestPermissionsResult, so a false result
     * means acting after that callback. Below Android M the install-time grant counts, so it
     * returns true.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (status != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted yet: ask for it
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                int permissionRequestCode = 1001;
                ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                return false;
            }
        }

        // Permission granted
        return true;
    }

    /**
     * The activity must be a GoogleSignInActivity; otherwise the cast fails, the exception is
     * logged, and Firebase sign-out is skipped as well because it comes after.
     */
    public static void signOut(Activity activity) {
        try {
            GoogleSignInActivity signInActivity = (GoogleSignInActivity) activity;
            signInActivity.revokeAccess();
            signInActivity.signOut();

            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            App.instance.logException(e, AppUtils.class, true);
        }
    }

    /**
     * Animates the view's background from the theme's colorPrimary to color over one second while
     * Glide loads the image with a 300 ms cross-fade; color goes through Color.parseColor, such as
     * "#3F51B5", and a null color leaves the background at colorPrimary.
     */
    public static void loadImage(ImageView imageView, String imageUrl, String color, RequestOptions options) {
        int fromColor = ThemeUtils.resolveColor(imageView.getContext(), R.attr.colorPrimary);
        int toColor = fromColor;
        if (color != null) {
            toColor = Color.parseColor(color);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ColorUpdateListener(imageView));
        valueAnimator.start();

        if (options == null) {
            options = new RequestOptions();
        }

        Glide.with(imageView.getContext()).asDrawable().load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(options).into(imageView);

    }

    /**
     * Errors such as no installed app able to open the link are logged instead of crashing the
     * caller.
     */
    public static void openStorePage(Context context) {
        try {
            context
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ks.loveimage")));
        } catch (Exception e) {
            App.instance.logException(e, AppUtils.class, true);
        }
    }

    /**
     * Adds 1 on the server to the settings-document field named by countryCode, such as "us", so
     * concurrent increments are not lost; a failed update is only logged.
     */
    public static void subscribe(String countryCode) {
        DatabasePaths.getInstance().getSettingsRef()
                .update(countryCode, FieldValue.increment(1L))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (!task.isSuccessful()) {
                            App.instance.logException(task.getException(), getClass(), true);
                        }
                    }
                });
    }
}
