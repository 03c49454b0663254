// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.receivers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/** Receives DownloadManager's "download complete" and "notification clicked" broadcasts. */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            try {
                // no row: the download was removed (cancelled), which is neither a completion nor a failure
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        onCompleted(context, intent, downloadId);
                    } else {
                        onFailed(context, intent, downloadId);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onClicked(context, intent, intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
        }
    }

    public void onCompleted(Context context, Intent intent, long downloadId) {
    }

    /** Opens the system's downloads list. */
    public void onClicked(Context context, Intent intent, long[] downloadIds) {
        try {
            context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no downloads UI on this device
        }
    }

    public void onFailed(Context context, Intent intent, long downloadId) {
    }
}
