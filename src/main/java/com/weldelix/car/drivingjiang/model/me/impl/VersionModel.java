/*
 * Starts an APK update download through the system DownloadManager. The download is labelled with
 * the new version name in the notification, stored as a fixed file name in the public Downloads
 * folder, and its task id is saved through SPUtils so the task can be found after this call
 * returns.
 */
package com.weldelix.car.drivingjiang.model.me.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.weldelix.car.drivingjiang.model.me.interf.IVersionModel;
import com.weldelix.car.drivingjiang.utils.SPUtils;

import java.io.File;

public class VersionModel implements IVersionModel {
    @Override
    public void downloadAPK(Context context, String APKurl, String newVersionName) {
        // The application context is used to look up the service, so the service lookup does not
        // depend on the Activity that called this method.
        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(APKurl));
        //在通知栏中显示
        String title="最新版本:"+newVersionName;
        request.setTitle(title);
        request.setDescription("本次更新:\n1.增强系统稳定性\n2.修复已知bug");
        request.setVisibleInDownloadsUi(true);
        //文件的下载类型
        request.setMimeType("application/vnd.android.package-archive");
        //下载过程和下载完成后通知栏有通知消息
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // The public Downloads folder is only chosen when external storage is mounted; the
        // explicit file destination set below is applied in either case.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //这里在sd卡的download目录下
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xjjk.apk");
        }
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Appends a trailing separator when it is missing, so "/storage/emulated/0/Download"
        // becomes "/storage/emulated/0/Download/" before the file name is added.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        String downloadApkPath = path + "xjjk.apk";
        File mFile = new File(downloadApkPath);
        // Removes an APK left by an earlier update, so the fixed file name refers only to the file
        // from this download.
        if (mFile.exists()) {
            mFile.delete();
        }
        request.setDestinationUri(Uri.fromFile(mFile));

        long downloadId = downloadManager.enqueue(request);
        // The id returned by enqueue identifies this download task and is stored so the task can
        // be queried later.
        SPUtils.put("DOWNLOAD_APK_TASK_ID", downloadId);
    }
}
