/*
 * Helpers around the Downloader library. Two string helpers shorten a path for display and take
 * its extension. StartDownload reuses a download already recorded under a token, or else starts a
 * new one configured by getDownloader. The token serves both as the lookup key and as the file
 * name inside the destination directory, so Desdir plus token is the expected file path.
 */
package com.mellevia.IEN.modules.DownloadManger;

import android.app.DownloadManager;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

public class SampleUtils
{

    public static String getFileShortName(String localPath)
    {
        // Paths longer than 10 characters keep their first 5 and last 4 characters with two dots
        // between. Example: downloads/report.pdf, with 20 characters, becomes downl...pdf.
        return localPath.length() > 10 ? localPath.substring(0, 5) + ".." + localPath.substring(localPath.length() - 4, localPath.length()) : localPath;
    }

    public static String getFileType(String localPath) {
        // Returns the extension with its dot, for example .gz for a/b.tar.gz, and null when there
        // is no dot.
        return localPath != null && localPath.contains(".") ? localPath.substring(localPath.lastIndexOf('.'), localPath.length()) : null;
    }

    public static DownloadItem StartDownload(String token, String Desdir, String title, DownloadItem downloadItem, DownloadListener listener)
    {
        DownloadItem recordedItem = Downloader.getDownloadItem(MainApplication.sContext, token + "");
        if (recordedItem != null)
        {
            Downloader downloader = Downloader.getInstance(MainApplication.sContext).setListener(listener);
            // For a recorded item, the listener is reattached and its status and progress display
            // are refreshed before the file check.
            downloader.getStatus(recordedItem.getToken());
            downloader.showProgress();

            // Desdir must end with a separator, since it is joined directly to the token.
            if (new File(Desdir + token).exists())
            {
                return recordedItem;
            }
        }
        // Reached for unknown tokens and for recorded ones whose file is gone. It returns
        // recordedItem, which is null for a fresh download.
        getDownloader(token, Desdir, title, downloadItem, listener).start();
        return recordedItem;
    }

    public static Downloader getDownloader(String token, String destFileDirectory, String title, DownloadItem downloadItem, DownloadListener listener)
    {
        // The URL and token set here come from downloadItem, while the file name comes from the
        // token parameter.
        Downloader downloader =
                Downloader.getInstance(MainApplication.sContext)
                        .setListener(listener)
                        .setUrl(downloadItem.getUri())
                        .setToken(downloadItem.getToken())
                        .setKeptAllDownload(false)
                        .setAllowedOverRoaming(true)
                        .setVisibleInDownloadsUi(true)
                        .setDescription(MainApplication.sContext.getResources().getString(R.string.app_name))
                        .setScanningByMediaScanner(true)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setDestinationDir(destFileDirectory, token) // set destination directory and file name (here the token is the file name)
                        .setNotificationTitle(title);
        // Metered networks are allowed in addition to the mobile and wifi types set above.
        downloader.setAllowedOverMetered(true);
        return downloader;
    }

}
