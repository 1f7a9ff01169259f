// Stand-in for com.github.bumptech.glide:glide (RequestBuilder): loads a model (a local path, a
// file: or content: Uri, a File, a Drawable or a drawable id) into an ImageView as a Drawable, or
// (downloadOnly) copies it into Glide's disk cache folder and hands on that File. There is no
// network here: an http(s) URL, like a missing file, fails the load, which shows the error image
// (or else the placeholder) and calls the listeners' onLoadFailed. As in Glide, the result arrives
// later, on the main thread.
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
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private final RequestOptions requestOptions = new RequestOptions();
    private final List<RequestListener<TranscodeType>> requestListeners = new ArrayList<>();
    private Object model;
    private boolean isModelSet;
    private int crossFadeDuration;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        requestOptions.apply(options);
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        crossFadeDuration = transitionOptions.crossFadeDuration;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        requestListeners.clear();
        if (requestListener != null) requestListeners.add(requestListener);
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        if (!isModelSet) throw new IllegalArgumentException("You must call #load() before calling #into()");
        Load load = new Load();
        ImageViewTarget target = new ImageViewTarget(view, load);
        load.target = target;
        load.sink = target;
        RequestManager.track(view, target.clear);
        if (load.options.isTransformationSet()) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageDrawable(drawable(load.options.getPlaceholderDrawable(), load.options.getPlaceholderId()));
        post(load);
        return target;
    }

    public FutureTarget<TranscodeType> submit() {
        if (!isModelSet) throw new IllegalArgumentException("You must call #load() before calling #submit()");
        Load load = new Load();
        ResultFuture future = new ResultFuture(load);
        load.target = future;
        load.sink = future;
        post(load);
        return future;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Drawable drawable(Drawable drawable, int id) {
        return drawable != null ? drawable : id != 0 ? context.getDrawable(id) : null;
    }

    /** Where a load's outcome goes once the listeners have seen it. */
    private interface Sink<R> {
        void onLoadFailed(GlideException e, boolean handled);

        void onResourceReady(R resource, boolean handled);
    }

    /** One load, with the model, options and listeners the builder had when it started. */
    private final class Load implements Runnable {
        final Object model = RequestBuilder.this.model;
        final RequestOptions options = new RequestOptions().apply(requestOptions);
        final List<RequestListener<TranscodeType>> listeners = new ArrayList<>(requestListeners);
        final int crossFadeDuration = RequestBuilder.this.crossFadeDuration;
        Target<TranscodeType> target;
        Sink<TranscodeType> sink;
        boolean cancelled;
        DataSource dataSource = DataSource.LOCAL;

        @Override
        public void run() {
            if (cancelled) return;
            TranscodeType resource;
            try {
                resource = transcodeClass == File.class
                        ? transcodeClass.cast(toCacheFile()) : transcodeClass.cast(toDrawable());
            } catch (GlideException e) {
                boolean handled = false;
                for (RequestListener<TranscodeType> l : listeners) {
                    handled |= l.onLoadFailed(e, model, target, true);
                }
                sink.onLoadFailed(e, handled);
                return;
            }
            boolean handled = false;
            for (RequestListener<TranscodeType> l : listeners) {
                handled |= l.onResourceReady(resource, model, target, dataSource, true);
            }
            sink.onResourceReady(resource, handled);
        }

        private Drawable toDrawable() throws GlideException {
            if (model instanceof Drawable) return (Drawable) model;
            if (model instanceof Integer) return context.getDrawable((Integer) model);
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                throw new GlideException("Failed to load " + model, e);
            }
            if (bitmap == null) throw new GlideException("Failed to decode " + model);
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        private File toCacheFile() throws GlideException {
            File cached = new File(Glide.getPhotoCacheDir(context), key(String.valueOf(model)) + ".0");
            if (cached.exists()) {
                dataSource = DataSource.DATA_DISK_CACHE;
                return cached;
            }
            File temp = new File(cached.getPath() + ".tmp");
            try (InputStream in = open(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                temp.delete();
                throw new GlideException("Failed to load " + model, e);
            }
            if (!temp.renameTo(cached)) throw new GlideException("Failed to write the disk cache for " + model);
            return cached;
        }

        private InputStream open() throws GlideException, IOException {
            if (model == null) throw new GlideException("Received null model");
            Uri uri;
            if (model instanceof Uri) {
                uri = (Uri) model;
            } else if (model instanceof File) {
                uri = Uri.fromFile((File) model);
            } else if (model instanceof String) {
                String s = (String) model;
                uri = s.startsWith("/") ? Uri.fromFile(new File(s)) : Uri.parse(s);
            } else {
                throw new GlideException("No way to load a " + model.getClass().getName());
            }
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                return new FileInputStream(uri.getPath());
            }
            if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new GlideException("No content at " + uri);
                return in;
            }
            throw new GlideException("Cannot load " + uri + ": there is no network here");
        }
    }

    private static String key(String model) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(model.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class ImageViewTarget extends ViewTarget<ImageView, TranscodeType>
            implements Sink<TranscodeType> {
        private final Load load;
        final Runnable clear = this::clear;

        ImageViewTarget(ImageView view, Load load) {
            super(view);
            this.load = load;
        }

        private void clear() {
            load.cancelled = true;
            view.setImageDrawable(drawable(load.options.getPlaceholderDrawable(), load.options.getPlaceholderId()));
        }

        @Override
        public void onLoadFailed(GlideException e, boolean handled) {
            RequestManager.untrack(view, clear);
            if (handled) return;
            Drawable error = drawable(load.options.getErrorPlaceholder(), load.options.getErrorId());
            view.setImageDrawable(error != null ? error
                    : drawable(load.options.getPlaceholderDrawable(), load.options.getPlaceholderId()));
        }

        @Override
        public void onResourceReady(TranscodeType resource, boolean handled) {
            RequestManager.untrack(view, clear);
            if (handled) return;
            Drawable drawable = (Drawable) resource;
            if (load.crossFadeDuration > 0) {
                Drawable previous = view.getDrawable();
                TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                        previous != null ? previous : new ColorDrawable(Color.TRANSPARENT), drawable});
                fade.setCrossFadeEnabled(false);
                view.setImageDrawable(fade);
                fade.startTransition(load.crossFadeDuration);
            } else {
                view.setImageDrawable(drawable);
            }
        }
    }

    private final class ResultFuture implements FutureTarget<TranscodeType>, Sink<TranscodeType> {
        private final Load load;
        private final CountDownLatch finished = new CountDownLatch(1);
        private TranscodeType result;
        private GlideException error;

        ResultFuture(Load load) {
            this.load = load;
        }

        @Override
        public void onLoadFailed(GlideException e, boolean handled) {
            error = e;
            finished.countDown();
        }

        @Override
        public void onResourceReady(TranscodeType resource, boolean handled) {
            result = resource;
            finished.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (isDone()) return false;
            load.cancelled = true;
            finished.countDown();
            return true;
        }

        @Override
        public boolean isCancelled() {
            return load.cancelled;
        }

        @Override
        public boolean isDone() {
            return finished.getCount() == 0;
        }

        @Override
        public TranscodeType get() throws InterruptedException, ExecutionException {
            checkThread();
            finished.await();
            return result();
        }

        @Override
        public TranscodeType get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            checkThread();
            if (!finished.await(timeout, unit)) throw new TimeoutException();
            return result();
        }

        private void checkThread() {
            if (!isDone() && Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
        }

        private TranscodeType result() throws ExecutionException {
            if (load.cancelled) throw new java.util.concurrent.CancellationException();
            if (error != null) throw new ExecutionException(error);
            return result;
        }
    }
}
