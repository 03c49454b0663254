// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.classes;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

/**
 * A thin layer over android.app.DownloadManager that names each download by a token. start() enqueues a request made
 * from the setters and records token -> download id, URL and destination in a SharedPreferences file of its own.
 */
public class Downloader {

    private static final String PREFS = "downloadmanagerplus_downloads";
    private static final long POLL_INTERVAL = 500;

    private final Context context;
    private final DownloadManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadListener listener;
    private String url;
    private String token;
    private boolean keptAllDownload;
    private boolean allowedOverRoaming = true;
    private boolean visibleInDownloadsUi = true;
    private String description;
    private boolean scanningByMediaScanner;
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    private int allowedNetworkTypes = ~0;
    private String destinationDir;
    private String fileName;
    private String notificationTitle;
    private boolean allowedOverMetered = true;

    private boolean polling;

    private Downloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** A new Downloader each time: every caller configures its own. */
    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    public Downloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public Downloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public Downloader setToken(String token) {
        this.token = token;
        return this;
    }

    /** false: start() removes an earlier download of the same token (and its file) from DownloadManager. */
    public Downloader setKeptAllDownload(boolean keptAllDownload) {
        this.keptAllDownload = keptAllDownload;
        return this;
    }

    public Downloader setAllowedOverRoaming(boolean allowedOverRoaming) {
        this.allowedOverRoaming = allowedOverRoaming;
        return this;
    }

    public Downloader setVisibleInDownloadsUi(boolean visibleInDownloadsUi) {
        this.visibleInDownloadsUi = visibleInDownloadsUi;
        return this;
    }

    public Downloader setDescription(String description) {
        this.description = description;
        return this;
    }

    public Downloader setScanningByMediaScanner(boolean scanningByMediaScanner) {
        this.scanningByMediaScanner = scanningByMediaScanner;
        return this;
    }

    /** One of DownloadManager.Request.VISIBILITY_*. */
    public Downloader setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
        return this;
    }

    /** DownloadManager.Request.NETWORK_* flags. */
    public Downloader setAllowedNetworkTypes(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
        return this;
    }

    /**
     * dir: a public directory type such as Environment.DIRECTORY_DOWNLOADS (the file goes to that shared directory),
     * or an absolute directory path.
     */
    public Downloader setDestinationDir(String dir, String fileName) {
        this.destinationDir = dir;
        this.fileName = fileName;
        return this;
    }

    public Downloader setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public Downloader setAllowedOverMetered(boolean allowedOverMetered) {
        this.allowedOverMetered = allowedOverMetered;
        return this;
    }

    /** Enqueues the download and follows it with showProgress(). Without a URL there is nothing to download. */
    public void start() {
        if (token == null || url == null) {
            return;
        }
        JSONObject old = record(context, token);
        if (old != null && !keptAllDownload) {
            manager.remove(old.optLong("id", -1));
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(allowedOverRoaming);
        request.setAllowedOverMetered(allowedOverMetered);
        request.setAllowedNetworkTypes(allowedNetworkTypes);
        request.setVisibleInDownloadsUi(visibleInDownloadsUi);
        request.setNotificationVisibility(notificationVisibility);
        if (scanningByMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        if (description != null) {
            request.setDescription(description);
        }
        if (notificationTitle != null) {
            request.setTitle(notificationTitle);
        }
        String path = null;
        if (destinationDir != null && fileName != null) {
            File file;
            if (destinationDir.startsWith("/")) {
                file = new File(destinationDir, fileName);
                request.setDestinationUri(Uri.fromFile(file));
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(destinationDir), fileName);
                request.setDestinationInExternalPublicDir(destinationDir, fileName);
            }
            path = file.getPath();
        }
        long id = manager.enqueue(request);

        JSONObject rec = new JSONObject();
        try {
            rec.put("id", id);
            rec.put("uri", url);
            rec.put("path", path);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs(context).edit().putString(token, rec.toString()).apply();
        showProgress();
    }

    /** The state of the token's download. It also becomes the download that showProgress() follows, if none is set. */
    public DownloadStatus getStatus(String token) {
        if (this.token == null) {
            this.token = token;
        }
        return query(context, manager, token).status;
    }

    /** Removes the token's download (and its file), forgets the token and calls the listener's onCancel. */
    public void cancel(String token) {
        if (this.token == null) {
            this.token = token;
        }
        State state = query(context, manager, token);
        JSONObject rec = record(context, token);
        if (rec != null) {
            manager.remove(rec.optLong("id", -1));
            prefs(context).edit().remove(token).apply();
        }
        if (token != null && token.equals(this.token)) {
            polling = false;
            handler.removeCallbacks(poll);
        }
        if (listener != null) {
            listener.onCancel(toInt(state.total), toInt(state.done));
        }
    }

    /** Polls DownloadManager every 500 ms on the main thread and reports to the listener, until the download ends. */
    public void showProgress() {
        if (polling || token == null) {
            return;
        }
        polling = true;
        handler.post(poll);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                return;
            }
            State state = query(context, manager, token);
            int total = toInt(state.total);
            int done = toInt(state.done);
            int percent = state.total > 0 ? (int) (state.done * 100 / state.total) : 0;

            polling = state.status == DownloadStatus.PENDING || state.status == DownloadStatus.RUNNING
                    || state.status == DownloadStatus.PAUSED;
            if (listener != null) {
                switch (state.status) {
                    case PENDING:
                        listener.onPending(percent, total, done);
                        break;
                    case RUNNING:
                        listener.onRunning(percent, total, done, 0f);
                        break;
                    case PAUSED:
                        listener.onPause(percent, DownloadReason.UNKNOWN, total, done);
                        break;
                    case SUCCESSFUL:
                        listener.onComplete(total);
                        break;
                    case FAILED:
                        listener.onFail(percent, DownloadReason.UNKNOWN, total, done);
                        break;
                    default:
                        listener.onCancel(total, done);
                        break;
                }
            }
            if (polling) {
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    /** The download recorded for the token, or null if there is none. */
    public static DownloadItem getDownloadItem(Context context, String token) {
        JSONObject rec = record(context, token);
        if (rec == null) {
            return null;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return new DownloadItem(token, rec.optString("uri", null), query(context, manager, token).localPath);
    }

    /** Every recorded download. */
    public static List<DownloadItem> getDownloadsList(Context context) {
        List<DownloadItem> items = new ArrayList<>();
        for (String token : prefs(context).getAll().keySet()) {
            DownloadItem item = getDownloadItem(context, token);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static final class State {
        DownloadStatus status = DownloadStatus.NONE;
        long total;
        long done;
        String localPath;
    }

    private static State query(Context context, DownloadManager manager, String token) {
        State state = new State();
        JSONObject rec = token == null ? null : record(context, token);
        if (rec == null) {
            return state;
        }
        state.localPath = rec.optString("path", null);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(rec.optLong("id", -1)));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    state.status = DownloadStatus.from(
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)));
                    state.total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    state.done = cursor.getLong(
                            cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    if (localUri != null && "file".equals(Uri.parse(localUri).getScheme())) {
                        state.localPath = Uri.parse(localUri).getPath();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return state;
    }

    private static JSONObject record(Context context, String token) {
        String value = prefs(context).getString(token, null);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int toInt(long value) {
        return (int) Math.max(0, Math.min(value, Integer.MAX_VALUE));
    }
}
