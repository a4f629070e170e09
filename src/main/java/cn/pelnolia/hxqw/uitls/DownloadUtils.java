/*
 * Constructing it queues a DownloadManager download of an APK into the app's external Downloads
 * folder and registers a receiver for the completion broadcast, which then opens the system
 * installer on the file. The receiver and install share the download id and manager held in the
 * final fields. All the work starts in the constructor, and the registered receiver keeps the
 * object reachable until the download completes.
 */
package cn.pelnolia.hxqw.uitls;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

// 下载安装包, 完成后打开安装界面
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    private final DownloadManager downloadManager;
    private final long downloadId;

    public DownloadUtils(Context context, String url, String apkName) {
        // The application context is used so that the receiver and the install start do not depend
        // on the activity that asked for the download.
        final Context appContext = context.getApplicationContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, apkName);
        downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        Log.i(TAG, "download " + url + " as " + apkName);
        ContextCompat.registerReceiver(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Completion broadcasts for other downloads are ignored; -1 stands in for a
                // broadcast without an id extra.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                // Unregistering first makes the receiver handle this download only once.
                appContext.unregisterReceiver(this);
                install(appContext);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    private void install(Context context) {
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
