/*
 * Handles the confirm button of the update dialog built by AppUpdateListener. It holds that
 * listener and the parsed AppUpdateBean. On click, it passes the listener's activity and the
 * bean's download URL to UpdateManagerListener.startDownloadTask. As in the other listeners, a
 * non-null $change takes over the constructor and onClick, and access$super routes signature
 * strings to java.lang.Object methods.
 */
package com.briverix.mooc;

import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.pgyersdk.update.UpdateManagerListener;
import com.briverix.mooc.bean.AppUpdateBean;

//更新对话框的确定按钮：开始下载新版本
public class UpdateConfirmClickListener implements  DialogInterface.OnClickListener {
    /**
     * Static, volatile and transient, shared by all instances. When null, onClick starts the
     * download itself.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Supplies the download URL when the button is pressed.
     */
    public final AppUpdateBean appBean;

    /**
     * Reached only for its activity, which serves as the context for the download.
     */
    public final AppUpdateListener listener;

    /**
     * Both fields are assigned before dispatch. init$args gets a three-slot array, with itself
     * first, and may replace the listener and bean. Those replacements update only the locals
     * passed on to init$body.
     */
    public UpdateConfirmClickListener(AppUpdateListener listener, AppUpdateBean appBean) {

        IncrementalChange change = $change;
        this.listener = listener;
        this.appBean = appBean;
        if (change != null) {
            Object[] args = new Object[3];
            args[0] = args;
            args[1] = listener;
            args[2] = appBean;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/MainActivity$1;Lcom/briverix/mooc/bean/AppUpdateBean;)Ljava/lang/Object;", args);
            listener = (AppUpdateListener)args[1];
            appBean = (AppUpdateBean)args[2];

        }

        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/MainActivity$1$1;Lcom/briverix/mooc/MainActivity$1;Lcom/briverix/mooc/bean/AppUpdateBean;)V", this, listener, appBean);
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IncrementalChange change = $change;
        if (change != null) {
            // Dialog and button index are boxed or passed as Objects for dispatch.
            change._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialog, new Integer(which));
        } else {
            // The button index is not checked, since this listener is attached to the dialog's
            // single button.
            UpdateManagerListener.startDownloadTask(this.listener.activity, this.appBean.getDownloadURL());
        }
    }

    //Instant Run 补丁按方法签名调用父类方法
    public static Object access$super(UpdateConfirmClickListener target, String signature, Object... args) {
        try {
            Object result;
            // The cases cover only java.lang.Object methods, because this class implements an
            // interface and extends nothing. Arguments are unboxed via Number, void calls give
            // null and primitive results are boxed. An unlisted hash ends in
            // InstantReloadException naming the signature, its hash and a class path.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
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
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/MainActivity$1$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave through rethrow$ without wrapping.
            throw rethrow$(thrown);
        }
    }

    /**
     * The erased cast lets any throwable escape undeclared. The method always throws, and its
     * return type only serves the throw at the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ wrappers let the static dispatcher invoke the superclass implementations on a
     * given instance, which super cannot do from static code.
     */
    private String super$toString() {
        return super.toString();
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
