/*
 * Handles the result of a Pgyer SDK update check. onUpdateAvailable parses the result string into
 * an AppUpdateBean through CommonUtil and reads the installed version code from the package
 * manager. When the server's code is higher, it shows a one-button dialog whose
 * UpdateConfirmClickListener later reads this object's activity to start the download. Each method
 * first reads the static $change. When that is set, the call goes to it instead of the local body,
 * and access$super lets it reach superclass methods by signature string.
 */
package com.briverix.mooc;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.pgyersdk.update.UpdateManagerListener;
import com.briverix.mooc.bean.AppUpdateBean;
import com.briverix.mooc.config.CommonUtil;

public class AppUpdateListener extends UpdateManagerListener {
    /**
     * Static, so a single value serves all instances. Volatile so that a value set on another
     * thread is seen at once, and transient so it is left out of serialization. While null, every
     * method runs its own body.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Used as the context for package lookup and the dialog, and read by
     * UpdateConfirmClickListener when the user confirms.
     */
    public final MainActivity activity;

    /**
     * The field is assigned from the argument before any dispatch. init$args receives an array
     * whose first slot is the array itself and may replace args[1]. The replacement only updates
     * the local parameter that is then passed to init$body.
     */
    public AppUpdateListener(MainActivity activity) {
        IncrementalChange change = $change;
        this.activity = activity;
        if (change != null) {
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = activity;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/MainActivity;)Ljava/lang/Object;", args);
            activity = (MainActivity)args[1];
        }

        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/MainActivity$1;Lcom/briverix/mooc/MainActivity;)V", this, activity);
        }

    }

    @Override
    public void onUpdateAvailable(String result) {
        IncrementalChange change = $change;
        // Starting at 0 means a failed package lookup still lets any positive server version win:
        // lookup fails, server says "12", 12 > 0, dialog shown.
        int versionCode=0;
        if (change != null) {
            change._access$dispatch("onUpdateAvailable.(Ljava/lang/String;)V", this, result);
        } else {
            AppUpdateBean appBean = CommonUtil.getAppBeanFromString(result);
            try {
                PackageManager manager = activity.getPackageManager();
                // Flag 0 asks for basic package info only, which is enough for versionCode.
                PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
                 versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The server version arrives as a string and is parsed here. Installed 5 with server
            // "6" shows the dialog; server "5" or lower shows nothing.
            int newVersion=Integer.valueOf(appBean.getVersionCode());
            if (newVersion > versionCode) {
                // Title is "更新:V" plus the version name, the body is the release note, and "确定" is
                // the only button, so any confirm leads to the download.
                new AlertDialog.Builder(activity).setTitle("更新:V" + appBean.getVersionName())
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton("确定", new UpdateConfirmClickListener(this, appBean))
                        .show();
            }
        }

    }

    @Override
    public void onNoUpdateAvailable() {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onNoUpdateAvailable.()V", this);
        }

    }

    //Instant Run 补丁按方法签名调用父类方法
    public static Object access$super(AppUpdateListener target, String signature, Object... args) {
        try {
            Object result;
            // Cases are matched on the signature's hash. Each one unboxes arguments through
            // Number, calls the matching super$ helper, boxes primitive results and returns null
            // for void methods. An unmatched hash throws InstantReloadException, which names the
            // signature, its hash and a class path.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1612985548:
                    // Present because the superclass, UpdateManagerListener, provides
                    // getStringForResource alongside the java.lang.Object methods.
                    result = target.super$getStringForResource(((Number) args[0]).intValue());
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = target.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/MainActivity$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Any throwable from a helper, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown without wrapping or a throws
     * clause at the call site. The RuntimeException return type only lets callers write throw; the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers exist because static access$super cannot use super itself; each one
     * forwards to the superclass implementation of one method.
     */
    private String super$toString() {
        return super.toString();
    }

    private String super$getStringForResource(int resId) {
        return super.getStringForResource(resId);
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
