package app.util;

import a.c.a.k_2;
import a.c.a.r.h_2;
import a.g.b.c.l.d_2;
import a.g.b.c.l.g_2;
import a.g.e.n.l_2;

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

import app.storage.DatabaseManager;
import app.ui.base2.GoogleSignInActivity;

import c.z.w;

import com.google.firebase.auth.FirebaseAuth;
import com.ks.loveimage.R;
import com.ks.wallz.App;

public class AppUtils {

    /**
     * Below API 23 the permission is granted at install, so this returns true without asking.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = c.i.f.a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (status != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted yet: ask for it
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The grant result arrives in the activity's permission callback under this code.
                int permissionRequestCode = 1001;
                c.i.e.a_2.a(activity, permissions, permissionRequestCode);
                // Returns false right after asking, so the caller has to retry once the permission
                // is granted.
                return false;
            }
        }

        // Permission granted
        return true;
    }

    /**
     * A non-GoogleSignInActivity throws at the cast. The exception is caught and logged, and
     * nothing is signed out. An exception at any step skips the steps after it.
     */
    public static void signOut(Activity activity) {
        try {
            GoogleSignInActivity signInActivity = (GoogleSignInActivity) activity;
            signInActivity.revokeAccess();
            signInActivity.signOut();

            FirebaseAuth.getInstance().d();
        } catch (Exception e) {
            App.instance.logException(e, AppUtils.class, true);
        }
    }

    /**
     * Fades the view background from the theme's primary color to the given color over one second,
     * then loads the image.
     */
    public static void loadImage(ImageView imageView, String imageUrl, String color, h_2 options) {
        int fromColor = ThemeUtils.resolveColor(imageView.getContext(), R.attr.colorPrimary);
        int toColor = fromColor;
        // A null color animates to the same color, so the background does not change.
        if (color != null) {
            // Color.parseColor throws on a malformed string, and nothing here catches it.
            toColor = Color.parseColor(color);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ColorUpdateListener(imageView));
        valueAnimator.start();

        // Null options are replaced with a fresh default instance.
        if (options == null) {
            options = new h_2();
        }

        // the request's model and transition are set field by field before the options are applied
        a.c.a.i_2 request = a.c.a.c_2.d(imageView.getContext()).c();
        request.G = imageUrl;
        request.M = true;
        k_2 transitionOptions = new a.c.a.n.n.d.c_2();
        a.c.a.r.m.a_2 transitionFactory = new a.c.a.r.m.a_2(300, false);
        w.a(transitionFactory, "Argument must not be null");
        transitionOptions.b = transitionFactory;
        w.a(transitionOptions, "Argument must not be null");
        request.F = transitionOptions;
        request.L = false;
        request.a(options).a(imageView);

    }

    /**
     * Any exception is caught and logged, including when no app can handle the store link.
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
     * A failed write is logged against the anonymous listener class, not AppUtils.
     */
    public static void subscribe(String countryCode) {
        DatabaseManager.getInstance().getSettingsRef()
                .a(countryCode, l_2.a(1L))
                .a(new d_2<Void>() {
                    @Override
                    public void a(g_2<Void> task) {
                        if (!task.e()) {
                            App.instance.logException(task.a(), getClass(), true);
                        }
                    }
                });
    }
}
