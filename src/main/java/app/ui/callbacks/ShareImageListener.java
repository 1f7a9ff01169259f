/*
 * Glide download listener that shares the image file. On success it renames the file to end in
 * .jpg, exposes it through a FileProvider URI and opens a chooser for an ACTION_SEND intent; on
 * failure it shows an error toast.
 */
package app.ui.callbacks;

import app.ui.util.FileUtils;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ks.loveimage.R;
import com.ks.wallz.activities.DetailProjectActivity;

import java.io.File;

public class ShareImageListener implements RequestListener<File> {
    public final DetailProjectActivity activity;

    public ShareImageListener(DetailProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        activity.showToast(R.string.unexpected_error);
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null || !resource.exists()) return false;
        // The new name stays in the same folder but takes a .jpg suffix, so apps receiving the
        // share see a JPEG file.
        File file = new File(resource.getParentFile(), FileUtils.getInstance().removeExtension(resource.getName()) + ".jpg");
        boolean renamed = resource.renameTo(file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.wallpaper));
        shareIntent.putExtra(Intent.EXTRA_TEXT, DetailProjectActivity.shareText(activity));
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.ks.loveimage.fileprovider",
                renamed ? file : resource));
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_post)));
        return false;
    }
}
