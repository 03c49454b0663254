// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

/** Why a download is paused or failed, from DownloadManager's COLUMN_REASON. */
public enum DownloadReason {
    WAITING_TO_RETRY,
    WAITING_FOR_NETWORK,
    QUEUED_FOR_WIFI,
    INSUFFICIENT_SPACE,
    FILE_ERROR,
    HTTP_ERROR,
    CANNOT_RESUME,
    DEVICE_NOT_FOUND,
    FILE_ALREADY_EXISTS,
    UNKNOWN;

    public static DownloadReason from(int reason) {
        switch (reason) {
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                return WAITING_TO_RETRY;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                return WAITING_FOR_NETWORK;
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                return QUEUED_FOR_WIFI;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                return INSUFFICIENT_SPACE;
            case DownloadManager.ERROR_FILE_ERROR:
                return FILE_ERROR;
            case DownloadManager.ERROR_CANNOT_RESUME:
                return CANNOT_RESUME;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                return DEVICE_NOT_FOUND;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                return FILE_ALREADY_EXISTS;
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                return HTTP_ERROR;
            default:
                // a failed download's reason may also be the HTTP status code itself
                return reason >= 400 && reason < 600 ? HTTP_ERROR : UNKNOWN;
        }
    }
}
