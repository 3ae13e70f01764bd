/*
 * Downloads a file through the system DownloadManager into the public Downloads folder under a
 * fixed name, tracks the enqueued ids, and reports completion through a listener. download() must
 * run first because it obtains the DownloadManager. register() attaches the inner receiver for
 * completion broadcasts, and unRegister() detaches it. calculate() polls the first tracked
 * download to refresh progress and percentage. The receiver drops an id and calls the listener
 * once that download has succeeded.
 */
package com.alsalio.android.http.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.alsalio.android.http.download.base.BaseDownloader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DefaultDownloader implements BaseDownloader {
    protected Context mContext;
    protected DownloaderReceiver mReceiver = new DownloaderReceiver();
    protected OnDownloadCompleteListener onDownloadCompleteListener;

    private DownloadManager dm;
    /**
     * Ids of downloads enqueued here; the receiver ignores completions for any other id.
     */
    private List<Long> idList = new ArrayList<Long>();
    /**
     * Filled by calculate(): a whole percent and a text of downloaded over total megabytes.
     */
    public int progress = 0;
    public String percentage = "--/--";
    /**
     * The pattern .## allows no integer digits and up to two decimals, so 1.234 prints as 1.23 and
     * 0.5 as .5.
     */
    DecimalFormat df= new DecimalFormat(".##");

    Uri uri;

    public DefaultDownloader(Context mContext) {
        this.mContext = mContext;
    }

    @TargetApi(9)
    @Override
    public void download(String link) {
        dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // Every call targets the same file name, so an existing file there is deleted before the
        // new request is enqueued.
        String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
        String fileName = "khy_app.apk";
        String destFileFullName = destPath + fileName;
        uri = Uri.parse("file://" + destFileFullName);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        // If deleting or setting the destination throws, the exception is ignored and the request
        // is still enqueued.
        try {
            File destFile = new File(destFileFullName);

            if (destFile.exists()) {
                destFile.delete();
            }

            request.setDestinationUri(uri);

        }catch (Exception e){
        }

        // enqueue returns the id that the receiver and calculate() look up.
        idList.add(dm.enqueue(request));
    }

    public void setOnDownloadCompleteListener(OnDownloadCompleteListener onDownloadCompleteListener) {
        this.onDownloadCompleteListener = onDownloadCompleteListener;
    }

    public OnDownloadCompleteListener getOnDownloadCompleteListener() {
        return onDownloadCompleteListener;
    }

    @TargetApi(9)
    public void register() {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (null != mContext) {
            mContext.registerReceiver(mReceiver,intentFilter);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if register() was not called first.
     */
    public void unRegister() {
        if (null != mContext) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public boolean hasId(long id) {
        return idList.contains(id);
    }

    public void removeId(long id) {
        // Removes the matching Long element by value.
        idList.remove(Long.valueOf(id));
    }

    public DownloadManager getDownloadManager() {
        return dm;
    }

    public boolean calculate() {
        // Returns false when download() has not run or no id is tracked.
        if (dm == null || idList == null || idList.size() == 0) {
            return false;
        }

        DownloadManager.Query bytesAndStatusQuery = new DownloadManager.Query();
        // Only the first tracked id is reported, even when several downloads are queued.
        bytesAndStatusQuery.setFilterById(idList.get(0));
        Cursor c = dm.query(bytesAndStatusQuery);
        c.moveToFirst();

        double soFarBytes = c.getDouble(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        double totalBytes = c.getDouble(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // Returns true while the download is not yet successful. For example, 5242880 of 10485760
        // bytes gives progress 50 and percentage 5MB/10MB.
        if (status != DownloadManager.STATUS_SUCCESSFUL) {
            progress = (int)(100.0 * soFarBytes / totalBytes);
            percentage = df.format(soFarBytes / 1024 / 1024) + "MB/" + df.format(totalBytes / 1024 / 1024) + "MB";
            c.close();
            return true;
        } else {
            return false;
        }

    }

    public class DownloaderReceiver extends BroadcastReceiver {
        /**
         * Named mContext but holds the outer downloader, through which the receiver reads ids, the
         * manager and the listener.
         */
        protected DefaultDownloader mContext = DefaultDownloader.this;

        @TargetApi(11)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                // Defaults to 0 when the extra is missing; hasId then decides whether this
                // broadcast belongs to this downloader.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (mContext.hasId(downloadId)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Filtering by both id and successful status leaves the cursor empty for
                    // downloads that did not succeed, so nothing is reported for them.
                    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                    Cursor c = mContext.dm.query(query);
                    if(c.moveToFirst()){
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        switch (c.getInt(columnIndex)){
                            case DownloadManager.STATUS_SUCCESSFUL:{
                                Log.e("",">>>下载完成");
                                // The id is removed before notifying, so calculate() stops
                                // reporting it and a repeated broadcast for it is ignored.
                                mContext.removeId(downloadId);
                                if (null != mContext.onDownloadCompleteListener) {
                                    OnDownloadCompleteListener onDownloadCompleteListener = mContext.getOnDownloadCompleteListener();
                                    // dm resolves to the outer downloader's manager; the listener
                                    // gets the fixed destination Uri and the MIME type the manager
                                    // recorded.
                                    onDownloadCompleteListener.onCompleted(mContext.uri,dm.getMimeTypeForDownloadedFile(downloadId));
                                }
                                break;
                            }
                            case DownloadManager.STATUS_PAUSED:{
                                Log.e("",">>>下载暂停");
                            }
                            case DownloadManager.STATUS_PENDING:{
                                Log.e("",">>>下载延迟");
                            }
                            case DownloadManager.STATUS_RUNNING:{
                                Log.e("",">>>正在下载");
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /** 下载完成设置对外接口 */
    public interface OnDownloadCompleteListener {
        public void onCompleted(Uri uri, String type);
    }
}
