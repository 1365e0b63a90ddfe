/*
 * Reports the progress and outcome of one file transfer to FileDownloadService. The download
 * library calls these methods as a transfer starts, loads and ends. Each one updates the stored
 * state of the record keyed by getD3() through FileDownloadManager and sends a broadcast. Shared
 * state lives on the service and is reached through its static accessors: the downloading flag,
 * total, current and the time of the last progress call. onStarted resets that state, and
 * onLoading reads and rewrites it to compute speed. Every terminal callback (onSuccess, onError,
 * onCancelled, onFinished) sets the flag to false, and when the static $change is set each method
 * forwards its arguments there instead of running its own body.
 */
package com.briverix.mooc.service;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.orhanobut.logger.Logger;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

import java.io.File;

import org.xutils.common.Callback;

public class FileDownloadCallback implements Callback.ProgressCallback<File> {

    /**
     * Shared by all instances and volatile, so a value set by another thread is seen. Each method
     * copies it into a local once, so the null check and the forwarding call use the same
     * reference.
     */
    public static transient volatile IncrementalChange $change;
    public final FileDownloadService service;
    public final FileDownloadBean fileDownloadBean;

    @Override
    public void onSuccess(File result){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onSuccess.(Ljava/io/File;)V", new Object[] { this, result });
        }else{
            // Clearing the flag lets the next transfer's first onLoading take its initialisation
            // branch again, before the service's handler gets message 1.
            FileDownloadService.setDownloading(service, false);
            FileDownloadService.getHandler(service).sendEmptyMessage(1);
        }
    }
    @Override
    public void onError(Throwable ex,boolean isOnCallback){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onError.(Ljava/lang/Throwable;Z)V", new Object[] { this, ex, new Boolean(isOnCallback) });
        }else{
            ex.printStackTrace();
            Logger.e(ex.getMessage());
            // This is only cancelled when present, because getCancelable can return null.
            if (FileDownloadService.getCancelable(service) != null){
                FileDownloadService.getCancelable(service).cancel();
            }
            FileDownloadService.setDownloading(service, false);
            // Only the state changes here, to File_Download_Pause, keyed by getD3(); the stored
            // total and current are left as they were.
            FileDownloadManager.getInstance(service.getApplicationContext()).updateFileState(fileDownloadBean.getD3(), CommonValue.File_Download_Pause);
            Intent intent = new Intent();
            intent.setAction("com.mooc.download.finish");
            // The id joins getD1(), getD2() and getD3() with "^_^", so values a, b and c give
            // "a^_^b^_^c". onCancelled sends the same form.
            intent.putExtra("id", fileDownloadBean.getD1() + "^_^" + fileDownloadBean.getD2() + "^_^" + fileDownloadBean.getD3() + "");
            service.sendBroadcast(intent);
        }
    }
    @Override
    public void onCancelled(Callback.CancelledException cex){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onCancelled.(Lorg/xutils/common/Callback$CancelledException;)V", new Object[] { this, cex }) ;
        }else{
            Logger.e(cex, "onCancelled");
            // Saves the total and current last stored by onLoading, as strings. If no onLoading
            // ran, these are the zeros set by onStarted.
            FileDownloadManager.getInstance(service.getApplicationContext()).updateFileProgressState(fileDownloadBean.getD3(), FileDownloadService.getTotal(service) + "", FileDownloadService.getCurrent(service) + "");
            Intent intent = new Intent();
            intent.setAction("com.mooc.download.finish");
            intent.putExtra("id", fileDownloadBean.getD1() + "^_^" + fileDownloadBean.getD2() + "^_^" + fileDownloadBean.getD3() + "");
            service.sendBroadcast(intent);
            // Unlike onError, the flag is cleared only after the broadcast has been sent.
            FileDownloadService.setDownloading(service, false);
        }
    }
    @Override
    public void onFinished(){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onFinished.()V", new Object[] { this }) ;
        }else{
            Logger.i("onFinished------即使断网也会调用--");
            // Writes the same total/current pair that onCancelled saves. Per the log text, it runs
            // even when the network drops.
            FileDownloadManager.getInstance(service.getApplicationContext()).updateFileProgressState(fileDownloadBean.getD3(), FileDownloadService.getTotal(service) + "", FileDownloadService.getCurrent(service) + "");
            FileDownloadService.setDownloading(service, false);
        }
    }
    @Override
    public void onWaiting(){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            // Apart from forwarding to $change, onWaiting does nothing.
            localIncrementalChange._access$dispatch("onWaiting.()V", new Object[] { this }) ;
        }
    }
    @Override
    public void onStarted(){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onStarted.()V", new Object[] { this }) ;
        }else{
            // The record goes to File_Download_Doing before any progress arrives. The start
            // broadcast carries no id.
            FileDownloadManager.getInstance(service.getApplicationContext()).updateFileState(fileDownloadBean.getD3(), CommonValue.File_Download_Doing);
            Intent intent = new Intent();
            intent.setAction("com.mooc.download.start");
            service.sendBroadcast(intent);
            // Resetting to zero makes the first onLoading measure its byte delta from zero.
            FileDownloadService.setTotal(service, 0L);
            FileDownloadService.setCurrent(service, 0L);
            Logger.i("onStarted--------");
        }
    }
    @Override
    public void onLoading(long total,long current,boolean isLoading){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("onLoading.(JJZ)V", new Object[] { this, new Long(total), new Long(current), new Boolean(isLoading) }) ;
        }else{
            // Runs once per transfer: the first call passes true to setDownloading. Every terminal
            // callback passes false again, so the next transfer takes this branch once more.
            if (!FileDownloadService.isDownloading(service)){
                //设置为文件总长度
                FileDownloadManager.getInstance(service.getApplicationContext()).updateFileProgressState(fileDownloadBean.getD3(), total + "", current + "");
                FileDownloadService.setTime(service, System.currentTimeMillis());
                FileDownloadService.setDownloading(service, true);
            }
            // On the first call, time was set just above, so sys_time is usually 0 and the speed
            // stays 0.
            long sys_time = System.currentTimeMillis() - FileDownloadService.getTime(service);

            // Bytes received since the previous call. On the first call this equals current,
            // because onStarted zeroed the stored value.
            long cu_cu = current - FileDownloadService.getCurrent(service);
            Logger.i("sys_time----" + sys_time + "----cu_cu----" + cu_cu);
            long sp = 0;
            // A sys_time of 0 leaves sp at 0 instead of dividing by it.
            if (sys_time!=0){
                //cu_cu/1024 单位转换为kb、sys_time毫秒（速度为kb/s）
                Logger.i("(long)(((float)((cu_cu/1024)/sys_time))*1000)-----" + (long)(((float)(cu_cu/1024)/sys_time)*1000));
                // cu_cu/1024 is integer division, so fewer than 1024 new bytes give 0. For
                // example, cu_cu 51200 over sys_time 500 gives 50/500 = 0.1, and times 1000 gives
                // 100 kb/s.
                sp = (long)(((float)(cu_cu/1024)/sys_time)*1000);
            }
            // The same intent object is held by the service and reused on every call, and each put
            // overwrites the previous total, current and speed.
            FileDownloadService.getProgressIntent(service).putExtra("total", total);
            FileDownloadService.getProgressIntent(service).putExtra("current", current);
            FileDownloadService.getProgressIntent(service).putExtra("speed", sp);
            service.sendBroadcast(FileDownloadService.getProgressIntent(service));
            //用与下次计算
            FileDownloadService.setTotal(service, total);
            FileDownloadService.setCurrent(service, current);
            FileDownloadService.setTime(service, System.currentTimeMillis());
            Logger.i("onLoading----isDownloading--current/total--" + FileDownloadService.isDownloading(service) + "----" + current + "/" + total + "---sp----" + sp);
        }
    }

    public FileDownloadCallback(FileDownloadService service, FileDownloadBean fileDownloadBean){
        IncrementalChange localIncrementalChange = $change;
        // The fields are assigned before either dispatch, so they always hold the arguments passed
        // in.
        this.service = service;
        this.fileDownloadBean = fileDownloadBean;
        if (localIncrementalChange != null){
            Object[] args = new Object[3];
            // The first slot holds the array itself.
            args[0] = args;
            args[1] = service;
            args[2] = fileDownloadBean;
            localIncrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/service/FileDownloadService;Lcom/briverix/mooc/bean/FileDownloadBean;)Ljava/lang/Object;", args);
            // Only the local parameters are replaced, with what the first dispatch left in args;
            // they feed the init$body call, and the fields keep their earlier values.
            service = (FileDownloadService)args[1];
            fileDownloadBean = (FileDownloadBean)args[2];
        }
        if (localIncrementalChange != null){
            localIncrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/service/FileDownloadService$1;Lcom/briverix/mooc/service/FileDownloadService;Lcom/briverix/mooc/bean/FileDownloadBean;)V", new Object[] { this, service, fileDownloadBean }) ;
        }
    }

    // Entry point used by the Instant Run runtime to reach Object's methods on this instance
    public static Object access$super(FileDownloadCallback instance, String method, Object... args){
        try {
            Object result;
            // Dispatches on the hash of the method string. An unmatched hash throws
            // InstantReloadException naming the string, its hash and a class path.
            switch (method.hashCode()){
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number)args[0]).longValue(), ((Number)args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number)args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", method, Integer.valueOf(method.hashCode()), "com/briverix/mooc/service/FileDownloadService$1"));
            }
            return result;
        } catch (Throwable undeclared$){
            // Any throwable, checked ones from wait, finalize or clone included, is rethrown
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable leaves without being declared. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's own implementation through super, bypassing any override
     * in this class.
     */
    private String super$toString(){
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify(){
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll(){
        super.notifyAll();
    }

    private Class super$getClass(){
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    /**
     * This is the identity-based hash from Object, not any override.
     */
    private int super$hashCode(){
        return super.hashCode();
    }

    private boolean super$equals(Object other){
        return super.equals(other);
    }

    /**
     * The checked exceptions these helpers declare reach access$super, whose catch hands them to
     * rethrow$.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
