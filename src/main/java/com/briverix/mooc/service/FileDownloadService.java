/*
 * Runs one xUtils HTTP download at a time, and later picks up database rows whose state is
 * File_Download_Waiting. Requests arrive as broadcasts that carry a state code and a
 * FileDownloadBean. A start request runs only while the service is idle, and pause or delete
 * cancels the running transfer when its D3 matches. FileDownloadCallback reads and writes this
 * instance's fields through the static accessors and reports success through the handler. Each
 * finish broadcast the receiver gets while idle starts the next waiting row of the same user.
 */
package com.briverix.mooc.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 后台下载服务：一次下载一个视频，其余的排队（file_state "3"）
 */
public class FileDownloadService extends Service {

    /**
     * The callback's first onLoading sets this true, and each terminal callback sets it false. It
     * is therefore still false before the first bytes arrive, which is why isBusy also checks
     * cancelable.
     */
    private boolean isDownloading;
    /**
     * This is the handle from x.http().get. Only success clears it to null. After a cancel it
     * stays set, and isCancelled then marks the service idle.
     */
    private Callback.Cancelable cancelable;
    /**
     * This keeps the last started bean after its transfer ends, so the finish receiver can still
     * read its user id.
     */
    private FileDownloadBean downloadingBean;
    // 上次 onLoading 的总长度、已下载长度和时间，用于计算速度
    private long total;
    private long current;
    private long time;
    /**
     * One Intent is reused for every progress broadcast, and each onLoading overwrites its total,
     * current and speed extras.
     */
    private final Intent progressIntent = new Intent(CommonValue.File_Download_Broadcast_Action);

    /**
     * A Handler made without a Looper binds to the creating thread, so message 1 from onSuccess is
     * handled on the service's main thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1: 下载成功
            if (msg.what == 1) {
                FileDownloadBean bean = downloadingBean;
                FileDownloadManager.getInstance(getApplicationContext()).updateFileState(bean.getD3(), CommonValue.File_Download_Succeed);
                Intent intent = new Intent(CommonValue.File_Download_Finish_Broadcast_Action);
                intent.putExtra("id", bean.getD1() + "^_^" + bean.getD2() + "^_^" + bean.getD3() + "");
                sendBroadcast(intent);
                // sendBroadcast delivers later on the main thread. By the time the receiver
                // handles the finish broadcast, cancelable is already null, and onSuccess has
                // cleared isDownloading, so isBusy is false.
                cancelable = null;
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载结束（成功、暂停、删除、失败）：服务空闲，开始同一用户下一个等待中的
            if (CommonValue.File_Download_Finish_Broadcast_Action.equals(intent.getAction())) {
                // This check stops a finish broadcast from starting a second transfer while one is
                // still running.
                if (!isBusy()) {
                    startNextWaiting(downloadingBean.getUser_id());
                }
                return;
            }
            // Only the start, pause and delete branches read this bean.
            FileDownloadBean bean = (FileDownloadBean) intent.getSerializableExtra("fileDownloadBean");
            switch (intent.getIntExtra("state", 0)) {
                case CommonValue.File_Download_Broadcast_Start:
                    if (!isBusy()) {
                        startDownload(bean);
                    }
                    break;
                case CommonValue.File_Download_Broadcast_Pause:
                case CommonValue.File_Download_Broadcast_Delete:
                    // Matching is on D3, the same key that the database updates and the finish id
                    // end with. Pause and delete both just cancel, and the callback's onCancelled
                    // then saves progress and broadcasts the finish.
                    if (isBusy() && downloadingBean.getD3().equals(bean.getD3())) {
                        cancelable.cancel();
                    }
                    break;
                default:
                    // File_Download_Broadcast_Wait_Delete: the waiting row is gone, nothing runs for it
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(CommonValue.Download_Manage_To_Service_Broadcast_Action);
        filter.addAction(CommonValue.File_Download_Finish_Broadcast_Action);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        // A running transfer is cancelled so that it does not outlive the service.
        if (isBusy()) {
            cancelable.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // A task is running until it succeeds (message 1) or is cancelled; onError cancels it too.
    private boolean isBusy() {
        // Example: after startDownload but before the first onLoading, isDownloading is false, but
        // cancelable is set and not cancelled, so the service counts as busy. After onError
        // cancels the handle, it counts as idle.
        return isDownloading || (cancelable != null && !cancelable.isCancelled());
    }

    private void startDownload(FileDownloadBean bean) {
        downloadingBean = bean;
        RequestParams params = new RequestParams(bean.getFile_download_path());
        // The path is plain string concatenation. A file_path of "/videos/a.mp4" gives the files
        // directory followed by "/videos/a.mp4", so file_path needs its own leading separator.
        params.setSaveFilePath(getFilesDir() + bean.getFile_path());
        // Auto resume lets xUtils continue a partly saved file after a pause instead of starting
        // over.
        params.setAutoResume(true);
        cancelable = x.http().get(params, new FileDownloadCallback(this, bean));
    }

    /**
     * This takes the first row in the returned list order whose state is waiting. If no row
     * matches, the service stays idle.
     */
    private void startNextWaiting(String userId) {
        for (FileDownloadBean bean : FileDownloadManager.getInstance(getApplicationContext()).getUnfinishListByUserId(userId)) {
            if (CommonValue.File_Download_Waiting.equals(bean.getFile_state())) {
                startDownload(bean);
                return;
            }
        }
    }

    /**
     * These package-private static accessors let FileDownloadCallback, a separate class, read and
     * set this instance's private fields. The setters return the value they assign.
     */
    static boolean isDownloading(FileDownloadService service) {
        return service.isDownloading;
    }

    static boolean setDownloading(FileDownloadService service, boolean isDownloading) {
        return service.isDownloading = isDownloading;
    }

    static Handler getHandler(FileDownloadService service) {
        return service.handler;
    }

    static Callback.Cancelable getCancelable(FileDownloadService service) {
        return service.cancelable;
    }

    static long getTotal(FileDownloadService service) {
        return service.total;
    }

    static long setTotal(FileDownloadService service, long total) {
        return service.total = total;
    }

    static long getCurrent(FileDownloadService service) {
        return service.current;
    }

    static long setCurrent(FileDownloadService service, long current) {
        return service.current = current;
    }

    static long getTime(FileDownloadService service) {
        return service.time;
    }

    static long setTime(FileDownloadService service, long time) {
        return service.time = time;
    }

    static Intent getProgressIntent(FileDownloadService service) {
        return service.progressIntent;
    }
}
