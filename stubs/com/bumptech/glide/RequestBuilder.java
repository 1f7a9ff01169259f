// Stand-in for com.github.bumptech.glide:glide (RequestBuilder): loads a model (a local path, a
// file: or content: Uri, an http(s) URL fetched with OkHttp, a File or a Drawable) into an ImageView
// as a Drawable, or (downloadOnly) copies it into Glide's disk cache folder and hands that File to
// the listener. A model that cannot be read fails the load, which shows the error image (or else
// the placeholder) and calls the listener's onLoadFailed. As in Glide, the result arrives later, on
// the main thread, and a new load into a view cancels the one before.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> {
    /** The latest load into each view; an earlier one, or one cleared, finding itself gone stops. */
    static final Map<View, Object> running = new WeakHashMap<>();
    private static final OkHttpClient http = new OkHttpClient();

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private RequestOptions requestOptions = new RequestOptions();
    private RequestListener<TranscodeType> requestListener;
    private Object model;
    private int crossFadeDuration;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        requestOptions = options;
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        crossFadeDuration = transitionOptions.crossFadeDuration;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        ImageViewTarget target = new ImageViewTarget(view);
        running.put(view, target);
        // The crop comes from the view's scale type, not from transforming the bitmap as Glide
        // does.
        if (requestOptions.isTransformationSet()) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageDrawable(placeholder());
        // The whole load, including decoding and any download, runs in this main-thread task,
        // while Glide does that work on background threads and only delivers on the main thread.
        post(() -> {
            if (running.get(view) != target) return;
            running.remove(view);
            run(target, target);
        });
        return target;
    }

    public FutureTarget<TranscodeType> submit() {
        FutureTarget<TranscodeType> target = new FutureTarget<TranscodeType>() {
        };
        post(() -> run(target, null));
        return target;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Drawable drawable(Drawable drawable, int id) {
        return drawable != null ? drawable : id != 0 ? context.getDrawable(id) : null;
    }

    private Drawable placeholder() {
        return drawable(requestOptions.getPlaceholderDrawable(), requestOptions.getPlaceholderId());
    }

    /** Loads the model, tells the listener, then (unless the listener took it) the view. */
    private void run(Target<TranscodeType> target, ImageViewTarget view) {
        TranscodeType resource;
        try {
            resource = transcodeClass.cast(transcodeClass == File.class ? toCacheFile() : toDrawable());
        } catch (GlideException e) {
            boolean handled = requestListener != null && requestListener.onLoadFailed(e, model, target, true);
            if (!handled && view != null) view.onLoadFailed();
            return;
        }
        boolean handled = requestListener != null
                && requestListener.onResourceReady(resource, model, target, DataSource.LOCAL, true);
        if (!handled && view != null) view.onResourceReady((Drawable) resource);
    }

    private Drawable toDrawable() throws GlideException {
        if (model instanceof Drawable) return (Drawable) model;
        Bitmap bitmap;
        try (InputStream in = open()) {
            // Decoded at full size, while Glide downsamples to the target's size.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new GlideException("Failed to load " + model, e);
        }
        if (bitmap == null) throw new GlideException("Failed to decode " + model);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The model's bytes in a cache file named after the model. */
    private File toCacheFile() throws GlideException {
        String key = UUID.nameUUIDFromBytes(String.valueOf(model).getBytes(StandardCharsets.UTF_8)).toString();
        File cached = new File(Glide.getPhotoCacheDir(context), key + ".0");
        try (InputStream in = open()) {
            Files.copy(in, cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new GlideException("Failed to load " + model, e);
        }
        return cached;
    }

    private InputStream open() throws GlideException, IOException {
        if (model == null) throw new GlideException("Received null model");
        Uri uri;
        if (model instanceof Uri) {
            uri = (Uri) model;
        } else if (model instanceof File) {
            uri = Uri.fromFile((File) model);
        } else {
            // Any other model type, such as a resource id, fails this cast here, while Glide loads
            // resource ids.
            String s = (String) model;
            uri = s.startsWith("/") ? Uri.fromFile(new File(s)) : Uri.parse(s);
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Response response = http.newCall(new Request.Builder().url(uri.toString()).build()).execute();
            if (response.isSuccessful()) return response.body().byteStream();
            response.close();
            throw new GlideException("Failed to load " + uri + ": HTTP " + response.code());
        }
        throw new GlideException("Cannot load " + uri);
    }

    private final class ImageViewTarget extends ViewTarget<ImageView, TranscodeType> {
        ImageViewTarget(ImageView view) {
            super(view);
        }

        void onLoadFailed() {
            Drawable error = drawable(requestOptions.getErrorPlaceholder(), requestOptions.getErrorId());
            view.setImageDrawable(error != null ? error : placeholder());
        }

        void onResourceReady(Drawable drawable) {
            if (crossFadeDuration > 0) {
                Drawable previous = view.getDrawable();
                TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                        previous != null ? previous : new ColorDrawable(Color.TRANSPARENT), drawable});
                fade.setCrossFadeEnabled(false);
                view.setImageDrawable(fade);
                fade.startTransition(crossFadeDuration);
            } else {
                view.setImageDrawable(drawable);
            }
        }
    }
}
