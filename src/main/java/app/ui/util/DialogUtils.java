/*
 * Shared helpers for alert dialogs, plus small standalone utilities: turning an object into a map
 * through JSON, bounded random numbers, a connectivity check and rendering a view to a bitmap. The
 * dialog builders all funnel into buildDialog, with the shorter variants supplying fixed labels or
 * the dismiss-only listener singletons.
 */
package app.ui.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class DialogUtils {
    public static DialogUtils instance;

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * An empty or null title leaves the title unset and asks the window for no title bar; a null
     * negative label adds no negative button. The dialog is cancelable and is returned without
     * being shown.
     */
    public AlertDialog buildDialog(Context context, String title, String message, String posButton, String negatButton, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(posButton, posListener);
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (negatButton != null) {
            builder.setNegativeButton(negatButton, negListener);
        }
        AlertDialog dialog = builder.create();
        if(TextUtils.isEmpty(title)) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    public AlertDialog buildDialogWithDefaultCancel(Context context, String title, String message, String posButton, String negatButton, DialogInterface.OnClickListener posListener) {
        // Pairs the given negative label with a listener that only dismisses.
        return buildDialog(context, title, message, posButton, negatButton, posListener, NegativeDismissListener.instance);
    }

    public AlertDialog buildOkDialog(Context context, String title, String message, DialogInterface.OnClickListener posListener) {
        // A null negative label means the dialog has only the OK button.
        return buildDialog(context, title, message, "OK", null, posListener, null);
    }

    public AlertDialog buildInfoDialog(Context context, String title, String message) {
        return buildOkDialog(context, title, message, PositiveDismissListener.instance);
    }

    /**
     * Round-trips the object through JSON into a HashMap of String to Object, so the value type T
     * is not enforced: Gson reads JSON numbers back as Double and nested objects as maps. Fields
     * Gson leaves out, such as null ones, are absent from the map.
     */
    public static <T> Map<String, T> toMap(T obj) {
        Gson jsonConverter = new GsonBuilder().create();
        String convertedObject = jsonConverter.toJson(obj);
        Map<String, T> map = new Gson().fromJson(convertedObject, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map;
    }

    /**
     * Both bounds are inclusive: min 1 and max 6 give nextInt(6), that is 0 to 5, plus 1, so 1 to
     * 6. A max below min makes the bound non-positive and nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass: an active network exists, is available and is connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Renders the view through its drawing cache and restores the cache flag it found. Positive
     * width and height force an exact measure and layout at that size. Otherwise a view with no
     * size is measured unconstrained; if the size is still zero, or the view already had a size,
     * the current cache is copied and returned as it is.
     */
    public static Bitmap captureView(View v, int width, int height) {
        Bitmap bitmap = null;
        boolean drawingCacheEnabled = v.isDrawingCacheEnabled();
        if (!drawingCacheEnabled) {
            v.setDrawingCacheEnabled(true);
        }
        if (width > 0 && height > 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        } else {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {

                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = v.getMeasuredWidth();
                height = v.getMeasuredHeight();
            }
            if (width <= 0 || height <= 0) {
                bitmap = v.getDrawingCache();
                if (bitmap != null) {
                    bitmap = Bitmap.createBitmap(bitmap);
                }
                if (!drawingCacheEnabled) {
                    v.setDrawingCacheEnabled(false);
                }
                return bitmap;
            }
            v.layout(0, 0, width, height);
        }
        bitmap = v.getDrawingCache();
        // extractThumbnail can return the cache bitmap itself when the sizes match; that case is
        // copied so the result does not share the bitmap the view's cache owns.
        Bitmap thb = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        if (thb != null && thb == bitmap) {
            thb = Bitmap.createBitmap(thb);
        }
        bitmap = thb;

        if (!drawingCacheEnabled) {
            v.setDrawingCacheEnabled(false);
        }

        return bitmap;
    }

}
