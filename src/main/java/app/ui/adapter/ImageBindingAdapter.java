/*
 * Static UI helpers that bindings and screens call with the view or host they act on; no state is
 * kept between calls. Image loading builds Glide RequestOptions only from the arguments that are
 * given. The empty-state helpers find the progress bar and the message block by id under a root
 * view. They toggle each one and show or hide the parent that holds both. askToLogin connects a
 * FullscreenDialog's button listener to LoginActivity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ks.loveimage.R;
import com.ks.wallz.activities.LoginActivity;

import app.ui.base.BaseActivity;
import app.ui.binding.AbstractDialogButtonsBinding;
import app.ui.dialog.FullscreenDialog;

import java.io.File;

/**
 * Static helpers shared by the bindings and the screens: image loading, visibility, the progress
 * and empty state of layout_nothing_to_display, screen tracking, fragment replacing and bitmap
 * decoding.
 */
public class ImageBindingAdapter {

    /**
     * Loads a String url, Uri, File or Drawable into the view. Null placeholder, error and
     * priority are left out of the request.
     */
    public static void loadImage(ImageView view, Object model, Drawable placeholder, Drawable error, Priority priority) {
        RequestOptions options = new RequestOptions();
        // Each RequestOptions call returns the options to keep, so the result is reassigned; a
        // null argument leaves Glide's default in place.
        if (placeholder != null) options = options.placeholder(placeholder);
        if (error != null) options = options.error(error);
        if (priority != null) options = options.priority(priority);
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(view.getContext()).load(model).apply(options).into(view);
    }

    /**
     * Same with drawable resource ids; 0 leaves that image out.
     */
    public static void loadImage(ImageView view, Object model, int placeholderRes, int errorRes, Priority priority) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) options = options.placeholder(placeholderRes);
        if (errorRes != 0) options = options.error(errorRes);
        if (priority != null) options = options.priority(priority);
        Glide.with(view.getContext()).load(model).apply(options).into(view);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void trackScreen(Activity activity, String screenName, Class screenClass) {
        // A null activity, such as a detached fragment's getActivity, makes this a no-op;
        // screenClass must not be null.
        if (activity == null) return;
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, screenClass.getSimpleName());
    }

    /**
     * Puts the fragment into the container, tagged with its simple class name.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        // commit schedules the transaction instead of running it at once, and throws
        // IllegalStateException after the activity has saved its state. The tag lets
        // findFragmentByTag find the fragment by its simple class name.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Shows the progress bar of the empty-state layout (layout_nothing_to_display) under root and
     * hides its message.
     */
    public static void showProgress(View root) {
        // Order matters. Showing the progress bar first makes the parent visible. Hiding the
        // message next leaves the parent visible because the progress bar still is.
        setStateVisible(root, R.id.pbNothing, true);
        setStateVisible(root, R.id.flParentNothing, false);
    }

    public static void hideProgress(View root) {
        // If the message is not visible either, the parent is hidden as well.
        setStateVisible(root, R.id.pbNothing, false);
    }

    /**
     * host is an Activity or a Fragment.
     */
    public static void showEmptyState(Object host) {
        // rootOf gives an Activity's content view or a Fragment's view; a Fragment has no view
        // before onCreateView or after its view is destroyed.
        View root = rootOf(host);
        if (root == null) return;
        // The nothing_to_display string is the title, with no message and no icon.
        showMessageState(root, root.getContext().getString(R.string.nothing_to_display), null, 0);
    }

    public static void hideEmptyState(Object host) {
        // A host with no root view makes setStateVisible return without doing anything.
        setStateVisible(rootOf(host), R.id.flParentNothing, false);
    }

    /**
     * Shows the empty-state layout under root with the title, the message (hidden when null) and
     * the icon (hidden when 0).
     */
    public static void showMessageState(View root, String title, String message, int icon) {
        if (root == null) return;
        setStateVisible(root, R.id.pbNothing, false);
        setStateVisible(root, R.id.flParentNothing, true);
        // Each child is looked up and skipped when the layout lacks it, so a layout without a
        // title, message or icon still works.
        TextView titleView = root.findViewById(R.id.tvTitleNothing);
        if (titleView != null) titleView.setText(title);
        TextView messageView = root.findViewById(R.id.tvMsgNothing);
        if (messageView != null) {
            messageView.setText(message);
            setVisible(messageView, message != null);
        }
        ImageView iconView = root.findViewById(R.id.ivNothing);
        if (iconView != null) {
            // With icon 0 the earlier image stays set, but the view is hidden.
            if (icon != 0) iconView.setImageResource(icon);
            setVisible(iconView, icon != 0);
        }
    }

    /**
     * Decodes the file sampled down by powers of two while both sides stay at least the asked
     * size.
     */
    public static Bitmap decodeScaledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles while a further halving still meets both sizes. Example: a 4000x3000 file with
        // 1000x700 asked gives 2 (2000x1500 fits), then 4 (1000x750 fits). It stops there, since
        // 500 is under 1000.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes at 1/sampleSize of each side. BitmapFactory returns null when
        // the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Asks the user to log in (dialog_ask_login): the right button opens LoginActivity; either
     * button closes the dialog.
     */
    public static void askToLogin(BaseActivity activity) {
        if (activity == null) return;
        FullscreenDialog dialog = new FullscreenDialog(activity, R.layout.dialog_ask_login, null, null);
        dialog.listener = (view, item) -> {
            dialog.dismiss();
            // dialog.binding is cast to AbstractDialogButtonsBinding on every click, so
            // dialog_ask_login must produce that binding type.
            if (view == ((AbstractDialogButtonsBinding) dialog.binding).rightButton) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        };
        dialog.show();
    }

    private static View rootOf(Object host) {
        if (host instanceof Activity) return ((Activity) host).findViewById(android.R.id.content);
        if (host instanceof Fragment) return ((Fragment) host).getView();
        return null;
    }

    /**
     * Shows or hides the progress bar or the message of the empty-state layout; the layout itself
     * is shown with either and hidden when neither is left.
     */
    private static void setStateVisible(View root, int id, boolean visible) {
        // A null root or a missing view makes this a no-op.
        View view = root == null ? null : root.findViewById(id);
        if (view == null) return;
        setVisible(view, visible);
        View container = (View) view.getParent();
        // The sibling to check is the message block when the progress bar is toggled, and the
        // progress bar otherwise; it is searched only under the same parent.
        View other = container.findViewById(id == R.id.pbNothing ? R.id.flParentNothing : R.id.pbNothing);
        if (visible) {
            container.setVisibility(View.VISIBLE);
        } else if (other == null || other.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }
}
