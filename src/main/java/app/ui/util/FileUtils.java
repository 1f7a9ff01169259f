/*
 * File and URI helpers: MIME type and extension lookup for URIs, suffix handling on names and
 * paths, stream and recursive file copies, and saving a bitmap as PNG with a completion callback
 * on the main thread. The URI lookups log failures through App.instance and return null instead of
 * throwing.
 */
package app.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.ks.wallz.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static FileUtils instance;

    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    public String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        try {
            // content URIs ask the ContentResolver; any other scheme, or none, falls back to the
            // extension in the URI string, lowercased before the MimeTypeMap lookup.
            if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = context.getContentResolver();
                mimeType = cr.getType(uri);
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        fileExtension.toLowerCase());
            }
        } catch (Exception ex) {
            App.instance.logException(ex, FileUtils.class, true);
        }
        return mimeType;
    }

    static final String[] IMAGE_EXTENSIONS = new String[]{".jpg", ".png", ".jpeg", ".gif", ".bmp"};
    static final String[] VIDEO_EXTENSIONS = new String[]{".mp4", ".3gp", ".webm", ".mkv"};
    static final String[] AUDIO_EXTENSIONS = new String[]{".mp3"};
    static final String[] DOCUMENT_EXTENSIONS = new String[]{".doc", ".docx", ".html", ".htm", ".odt", ".pdf", ".xls", "xlsx", ".ods", ".ppt", ".pptx", ".txt", ".csv"};
    static final String[] ZIP_EXTENSIONS = new String[]{".7z", ".arj", ".deb", ".pkg", ".rar", ".rpm", ".tar.gz", ".z", ".zip"};
    static final String[] CACHE_EXTENSIONS = new String[]{".tmp", ".temp", ".diz", ".old", ".log", ".dmp", ".cdr", ".nav", ".ms", ".xlk", ".pch", "._detemp", ".err", ".bak", ".old", ".gid", ".chk", ".nch", ".wbk", ".fts", ".ftg", ".aps", ".ncb", "_mp", ".thumbs.db", ".$$$", ".*log.txt", ".??$", ".`mp"};


    /**
     * A null stream returns dst without creating it. Both streams are closed on exit, including
     * the one the caller passed in; read returns -1 at end of stream, which ends the loop.
     */
    public static File copyStream(InputStream in, File dst)
            throws IOException {
        if (in == null) {
            return dst;
        }
        try (InputStream source = in; OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = source.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        return dst;
    }

    /**
     * The resolver's MIME type gives an extension without a dot, such as png, while the fallback
     * from the last path segment keeps the dot: photo.jpg gives .jpg. A segment with no dot makes
     * substring(-1) throw, which is caught and logged, so null is returned.
     */
    public String getExtension(Context context, Uri uri) {
        String ext = null;
        try {
            ContentResolver cR = context.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            ext = mime.getExtensionFromMimeType(cR.getType(uri));

            if (TextUtils.isEmpty(ext)) {
                String path = uri.getLastPathSegment();
                if (path != null) {
                    ext = path.substring(path.lastIndexOf("."));
                }

            }
        } catch (Exception ex) {
            App.instance.logException(ex, FileUtils.class, true);
        }
        return ext;
    }

    /**
     * Returns the last suffix with its dot: archive.tar.gz gives .gz; null, empty or dotless names
     * give an empty string.
     */
    public String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
            return "";
        } else {
            return fileName.substring(fileName.lastIndexOf("."));
        }
    }

    /**
     * Directories are copied recursively, creating each destination directory; files are copied
     * whole by channel transfer once their parent directory exists, overwriting any existing
     * destination. A directory that cannot be listed throws IOException.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (src.isDirectory()) {

            if (!dst.exists()) {
                dst.mkdirs();
            }

            String files[] = src.list();
            if (files == null) {
                throw new IOException("Cannot list " + src);
            }

            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dst, file);
                copyFile(srcFile, destFile);
            }

        } else {

            // if file, then copy it
            // Use bytes stream to support all file types
            if (!dst.getParentFile().exists()) {
                dst.getParentFile().mkdirs();
            }

            try (FileChannel inChannel = new FileInputStream(src).getChannel();
                 FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
        }
    }

    /**
     * Only the last extension of the file name is cut: "a.b.c" gives "a.b". A leading-dot name
     * such as ".nomedia", alone or at the end of a path, stays unchanged.
     */
    public String removeExtension(String path) {
        String s = path;

        int i = s.lastIndexOf(".");
        // The dot must sit past the first character of the last path segment, so a dot only in a
        // directory name is kept: in dir.x/file the dot is at 3 and the separator at 5, and 3 is
        // not above 6, so nothing is cut.
        if (i > s.lastIndexOf(File.separator) + 1) {
            s = s.substring(0, i);
        }

        return s;
    }

    public static void saveBitmap(Bitmap bitmap, File file, CompletionListener.Callback callback) {
        // The work is posted to a Handler on the calling thread's Looper, so the caller needs one,
        // and the write runs later on that same thread.
        new Handler().post(() -> {
            try {
                file.createNewFile();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
                byte[] bitmapData = bos.toByteArray();

                //write the bytes in file
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bitmapData);
                    fos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The callback, when given, is always posted to the main thread, also after an
            // IOException, which is only printed.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onComplete();
                }
            });
        });
    }

    /**
     * Writes two info lines under the ExternalStorage tag, the path first and then the URI.
     */
    public static void logScan(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
