/*
 * Wraps the system DownloadManager in a lazily created shared instance that queues downloads into
 * Pictures/Resplash and keeps each download's file name under its id. enqueueDownload fills that
 * map, queryDownload and getStatus read progress back, getFilePath rebuilds the saved file's path
 * from the map, and removeDownload cancels a download and forgets its entry. Methods that use the
 * manager return early when the download service was unavailable.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.ArrayMap;

public class DownloadHelper {

    public static volatile DownloadHelper instance = null;
    public DownloadManager downloadManager;
    /**
     * Held in memory only, so ids queued before the process started are absent and looking them up
     * yields null.
     */
    public android.util.ArrayMap<Long, String> fileNames = new ArrayMap<>();

    public DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Only the context of the first call is used; later calls return the existing helper whatever
     * context they pass.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    public void removeDownload(long downloadId) {
        if (downloadManager == null) {
            return;
        }

        downloadManager.remove(downloadId);
        fileNames.remove(downloadId);
    }

    /**
     * A non-zero visibility shows the notification only while downloading; zero keeps it after
     * completion as well. Returns -1 without queuing when no manager exists.
     */
    public long enqueueDownload(int visibility, String fileUrl, String fileName) {
        if (downloadManager == null) {
            return -1;
        }
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "Resplash/" + fileName)
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(visibility != 0 ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        long downloadId = downloadManager.enqueue(request);
        fileNames.put(downloadId, fileName);
        return downloadId;
    }

    /**
     * The caller owns a returned cursor and must close it; a cursor with no row for the id is
     * closed here and null is returned.
     */
    public Cursor queryDownload(long downloadId) {
        if (downloadManager == null) {
            return null;
        }

        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return null;
        } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            return cursor;
        }

        cursor.close();
        return null;
    }

    // -1 when paused or failed, 1 when finished, 0 otherwise
    public int getStatus(Cursor c) {
        // Reads the status of the cursor's current row, so the cursor must already be positioned,
        // as a non-null result of queryDownload is.
        switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_FAILED:
                return -1;
            case DownloadManager.STATUS_SUCCESSFUL:
                return 1;
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
            default:
                return 0;
        }
    }

    public String getFilePath(long downloadId) {
        // Must match the directory given to setDestinationInExternalPublicDir (Pictures/Resplash),
        // or the path points to a missing file.
        return android.os.Environment.getExternalStorageDirectory() + "/Pictures/Resplash/" + fileNames.get(downloadId);
    }

}
