// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;

/**
 * Called on the main thread while Downloader.showProgress() follows a download. percent is 0..100; sizes are in bytes
 * (0 while DownloadManager does not know the total). No caller reads the speed or the reason: they are not measured.
 */
public interface DownloadListener {

    void onComplete(int totalBytes);

    void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes);

    void onPending(int percent, int totalBytes, int downloadedBytes);

    void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes);

    void onCancel(int totalBytes, int downloadedBytes);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float speed);
}
