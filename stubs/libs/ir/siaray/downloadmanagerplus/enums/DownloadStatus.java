// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

/** State of a token's download, from DownloadManager's COLUMN_STATUS; NONE when there is no such download. */
public enum DownloadStatus {
    NONE,
    PENDING,
    RUNNING,
    PAUSED,
    SUCCESSFUL,
    FAILED;

    public static DownloadStatus from(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
                return PENDING;
            case DownloadManager.STATUS_RUNNING:
                return RUNNING;
            case DownloadManager.STATUS_PAUSED:
                return PAUSED;
            case DownloadManager.STATUS_SUCCESSFUL:
                return SUCCESSFUL;
            case DownloadManager.STATUS_FAILED:
                return FAILED;
            default:
                return NONE;
        }
    }
}
