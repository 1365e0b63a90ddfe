/*
 * Receives X5 core download and install events as a TbsListener and logs each one under the tag
 * "0912". With $change set, each event is forwarded there instead of logged. The constructor
 * stores the MyApplication and runs the same init$args and init$body dispatch as the other
 * listeners. access$super routes signature strings to java.lang.Object methods for the forwarding
 * side.
 */
package com.briverix.mooc;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.tencent.smtt.sdk.TbsListener;

public class TbsCoreListener implements TbsListener {

    /**
     * Static and volatile so a value set from any thread is seen by every instance at once, and
     * transient so serialization skips it. Null selects logging.
     */
    public static transient volatile IncrementalChange $change;

    public final MyApplication application;

    /**
     * The field takes the argument before dispatch. If init$args rewrites args[1], only the local
     * copy handed to init$body changes.
     */
    public TbsCoreListener(MyApplication application) {
        IncrementalChange change = $change;
        this.application = application;
        if (change != null) {
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = application;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/MyApplication;)Ljava/lang/Object;", args);
            application = (MyApplication)args[1];
        }

        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/MyApplication$2;Lcom/briverix/mooc/MyApplication;)V", this, application);
        }

    }

    @Override
    public void onDownloadFinish(int i) {
        IncrementalChange change = $change;
        if (change != null) {
            // The int status code is boxed to fit the Object arguments of dispatch. The status
            // code is not logged on the local path.
            change._access$dispatch("onDownloadFinish.(I)V", this, new Integer(i));
        } else {
            Log.d("0912", "onDownloadFinish");
        }

    }

    @Override
    public void onInstallFinish(int i) {
        final IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onInstallFinish.(I)V", this, new Integer(i));
        } else {
            // Logging happens only when no $change is present, so a set $change replaces the log
            // line rather than adding to it.
            Log.d("0912", "onInstallFinish");
        }

    }

    @Override
    public void onDownloadProgress(int i) {
        final IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onDownloadProgress.(I)V", this, new Integer(i));
        } else {
            // The progress value is appended, so 40 is logged as "onDownloadProgress:40".
            Log.d("0912", "onDownloadProgress:" + i);
        }

    }

    //Instant Run 补丁按方法签名调用父类方法
    public static Object access$super(TbsCoreListener target, String signature, Object... args) {
        try {
            Object result;
            // Each listed hash maps to one java.lang.Object method called through its super$
            // wrapper. Arguments are unboxed from Number, void calls return null and primitive
            // results come back boxed. Any other hash reaches default and throws
            // InstantReloadException with the signature, its hash and a class path.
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
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/MyApplication$2"));
            }
            return result;
        } catch (Throwable thrown) {
            // Whatever the wrapper throws, including InterruptedException or
            // CloneNotSupportedException, propagates as is.
            throw rethrow$(thrown);
        }
    }

    /**
     * The generic cast is erased at runtime, so a checked throwable is rethrown with no wrapper
     * and no throws clause. The method always throws; its return type exists only for the throw at
     * the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper forwards one call to the superclass so that static code holding an
     * instance can still reach superclass behaviour.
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
