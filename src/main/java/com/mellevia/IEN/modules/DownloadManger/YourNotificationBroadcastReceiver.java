/*
 * Receiver for the download library's notification events. Each override only calls the parent, so
 * completion, click and failure handling stay the library's own.
 */
package com.mellevia.IEN.modules.DownloadManger;

import android.content.Context;
import android.content.Intent;

import ir.siaray.downloadmanagerplus.receivers.NotificationBroadcastReceiver;

public class YourNotificationBroadcastReceiver extends NotificationBroadcastReceiver
{
  
    @Override
    public void onCompleted(Context context, Intent intent, long downloadId)
    {
        super.onCompleted(context, intent, downloadId);
    }

    @Override
    public void onClicked(Context context, Intent intent, long[] downloadId)
    {
        super.onClicked(context, intent, downloadId);
    }

    @Override
    public void onFailed(Context context, Intent intent, long downloadId)
    {
        super.onFailed(context, intent, downloadId);
    }

}
