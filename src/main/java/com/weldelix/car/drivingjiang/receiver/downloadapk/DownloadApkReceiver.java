/*
 * Listens for DownloadManager broadcasts about APK downloads. A notification click only shows a
 * toast saying the download is in progress. A download-complete broadcast asks DownloadManager for
 * that task's status, and a successful download is then installed from the fixed APK path.
 * queryDownloadStatusById reads status and progress from the DownloadManager cursor for one task
 * id and returns the status.
 */
package com.weldelix.car.drivingjiang.receiver.downloadapk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.weldelix.car.drivingjiang.utils.AppUtils;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.LogUtil;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import java.util.Arrays;

/*
 * description: 自定义的一个广播接收类，用于接收DownloadManager的广播，并通过接收触发的action来获取用户点击事件。
 */
public class DownloadApkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            System.out.println("用户点击了通知");
            // Holds the ids of the clicked downloads, which are only printed here.
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            System.out.println("ids: " + Arrays.toString(ids));
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            } else {
                UIUtil.toast("APK下载中。。。 。。。");
            }
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Falls back to -1 when the broadcast has no download id; a query for -1 finds no row,
            // so the status stays -1 and nothing is installed.
            long downloadCompletedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            int mDownloadStatus = queryDownloadStatusById(downloadCompletedId, context);
            // Installation only starts when the task succeeded; failed or other statuses are
            // ignored.
            if (mDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                String mTaskFilePath = Constant.DOWNLOAD_BASE_PATH + "xjjk.apk";
                AppUtils.installApkPackage(context, mTaskFilePath);
            }
        }
    }

    /**
     * Returns the DownloadManager status code for the given task, or -1 when the task cannot be
     * found. It also logs the download progress as a side effect.
     */
    public int queryDownloadStatusById(long taskId, Context context) {
        // 通过ID向下载管理查询下载情况，返回一个cursor
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(taskId);
        Cursor c = null;
        int downloadStatus = -1;
        try {
            DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            c = mDownloadManager.query(query);
            // A null cursor or an empty cursor means no matching task, which leaves the status at
            // -1.
            if (c != null && c.moveToFirst()) {
                downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String downloadFilePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long curSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // When the total size is unknown (-1) but some bytes have arrived, progress is
                // reported as 100. Otherwise it is a whole percentage, so 512 of 2048 bytes gives
                // 25.
                int progress = (totalSize == -1 && curSize > 0) ? 100 : (int) (curSize * 100 / totalSize);
                LogUtil.d("download\u00a0" + progress + "%,\u00a0downloadStatus\u00a0=\u00a0" + downloadStatus);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return downloadStatus;
    }
}
