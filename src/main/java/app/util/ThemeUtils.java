/*
 * Reads the saved theme name from default preferences and resolves theme attributes against a
 * context's current theme; applyTaskDescription uses the resolved colorPrimary to label the task
 * in the recents screen.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ks.loveimage.R;
import com.ks.wallz.App;

public class ThemeUtils {

    public static String getTheme(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "Dark" when nothing has been saved under the key_theme string.
        return sharedPreferences.getString(context.getString(R.string.key_theme), "Dark");
    }

    public static int resolveResourceId(Context context, int attribute) {
        // With a null attribute set only the context's theme supplies the value, and an unset
        // attribute gives 0; recycle in finally returns the array even if reading throws.
        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{attribute});
        try {
            return typedArray.getResourceId(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static int resolveColor(Context context, int attribute) {
        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{attribute});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static void applyTaskDescription(Activity activity) {
        try {
            // Task descriptions exist only from Lollipop on; any failure is logged so that theming
            // never stops the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getString(R.string.app_name), icon, resolveColor(activity, R.attr.colorPrimary)));
                if (icon != null) {
                    icon.recycle();
                }
            }
        } catch (Exception e) {
            App.instance.logException(e, ThemeUtils.class, true);
        }
    }
}
