/*
 * Puts the url in the system DownloadManager's queue, then polls that one download every 500 ms on
 * the calling thread. Each reading goes to the handler as a message whose what is the
 * DownloadManager status and whose obj is an Integer percentage. run returns after a successful or
 * failed status has been posted, or without posting if the thread is interrupted while sleeping.
 */
package com.example.carson_ho.webview_demo;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * 用系统DownloadManager下载，并把状态（DownloadManager.STATUS_*）发给handler：
 * 下载中时msg.obj为百分比
 */
public class DownLoadRunnable implements Runnable {

    private final Context context;
    private final String url;
    private final Handler handler;

    public DownLoadRunnable(Context context, String url, Handler handler) {
        this.context = context;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        // 0 is neither terminal status, so the loop polls at least once.
        int status = 0;
        while (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            Cursor cursor = manager.query(query);
            //查不到记录说明下载已被删除，按失败处理
            status = DownloadManager.STATUS_FAILED;
            int progress = 0;
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Example: 50 of 200 bytes gives 25. While the total is not yet positive the
                // progress stays 0, which also avoids dividing by zero.
                progress = total > 0 ? (int) (soFar * 100 / total) : 0;
            }
            // The message is sent before the loop condition is checked, so the final success or
            // failure status also reaches the handler.
            handler.obtainMessage(status, progress).sendToTarget();
            cursor.close();
        }
    }
}
