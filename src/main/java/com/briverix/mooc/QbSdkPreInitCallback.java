/*
 * Implements the X5 QbSdk pre-init callback and keeps the MyApplication it was built with. Both
 * callbacks do nothing in this class's own code and only act by forwarding to $change when that
 * static field is set. The constructor passes its argument through the same init$args and
 * init$body dispatch, and access$super maps a signature string to a java.lang.Object method on a
 * given instance.
 */
package com.briverix.mooc;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.tencent.smtt.sdk.QbSdk;

public class QbSdkPreInitCallback implements QbSdk.PreInitCallback {

    /**
     * Shared by all instances. Volatile makes a value set from another thread visible, and
     * transient keeps it out of serialization. Null means the local bodies run.
     */
    public static transient volatile IncrementalChange $change;

    public final MyApplication application;

    /**
     * The field is set before dispatch. A value written back into args[1] by init$args reaches
     * init$body through the local parameter but leaves the field as given.
     */
    public QbSdkPreInitCallback(MyApplication application) {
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
            change._access$dispatch("init$body.(Lcom/briverix/mooc/MyApplication$1;Lcom/briverix/mooc/MyApplication;)V", this, application);
        }

    }

    @Override
    public void onViewInitFinished(boolean finished) {
        IncrementalChange change = $change;
        if (change != null) {
            // The flag is boxed because dispatch takes its arguments as Objects.
            change._access$dispatch("onViewInitFinished.(Z)V", this, new Boolean(finished));
        }

    }

    @Override
    public void onCoreInitFinished() {
        // As with onViewInitFinished, this has no effect while $change is null.
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onCoreInitFinished.()V", this);
        }

    }

    //Instant Run 补丁按方法签名调用父类方法
    public static Object access$super(QbSdkPreInitCallback target, String signature, Object... args) {
        try {
            Object result;
            // Every case here calls a java.lang.Object method, since this class extends nothing.
            // Void calls yield null and int or boolean results are boxed. A hash not listed falls
            // to default and throws InstantReloadException carrying the signature, its hash and a
            // class path.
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
                    // Failing loudly keeps an unmatched signature from silently returning null to
                    // the caller.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/MyApplication$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions from wait, finalize or clone pass out unchanged.
            throw rethrow$(thrown);
        }
    }

    /**
     * The erased cast lets a checked throwable escape without being declared. Callers write throw
     * only so the compiler sees the branch end; this method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The private super$ wrappers give the static dispatcher access to the superclass
     * implementations, which super cannot reach from a static method.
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
