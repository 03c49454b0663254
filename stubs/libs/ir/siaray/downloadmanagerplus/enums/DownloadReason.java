// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.enums;

/** Why a download is paused or failed. No caller reads it, so Downloader does not tell it. */
public enum DownloadReason {
    UNKNOWN
}
