/*
 * Holds five string fields describing an app update, each behind a getter and setter. Every
 * accessor first reads the static $change hook: when it is set, the call goes to _access$dispatch
 * with a signature string and an argument array that starts with this; otherwise the field is read
 * or written directly. Both constructors pass through initBody or initFromArgs, which consult the
 * same hook. access$super lets the hook run Object's own methods on an instance through the
 * private super$ bridges. Failures on these paths leave through rethrow without being wrapped.
 */
package com.briverix.mooc.bean;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * 版本更新bean对象
 */
public class AppUpdateBean {
    /**
     * Static and volatile, so one assignment redirects every instance at once and other threads
     * see it without locking.
     */
    public static transient volatile IncrementalChange $change;

    private String downloadURL;
    private String versionName;
    /**
     * Kept as a String, so callers must parse it before any numeric comparison.
     */
    private String versionCode;
    private String releaseNote;
    private String message;



    public String getDownloadURL() {
        // Copied to a local so the null check and the dispatch use the same hook even if $change
        // is swapped concurrently.
        IncrementalChange change = $change;
        // The signature string uses the form name.(parameter types)return type and must match
        // exactly what the hook expects; the result is cast back to String.
        return change != null ? (String)change._access$dispatch("getDownloadURL.()Ljava/lang/String;", new Object[]{this}) : this.downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        IncrementalChange change = $change;
        if (change != null) {
            // When the hook is present the field is not assigned here; storing the value is left
            // to the hook.
            change._access$dispatch("setDownloadURL.(Ljava/lang/String;)V", new Object[]{this, downloadURL});
        } else {
            this.downloadURL = downloadURL;
        }

    }

    public String getVersionName() {
        IncrementalChange change = $change;
        return change != null ? (String)change._access$dispatch("getVersionName.()Ljava/lang/String;", new Object[]{this}) : this.versionName;
    }

    public void setVersionName(String versionName) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setVersionName.(Ljava/lang/String;)V", new Object[]{this, versionName});
        } else {
            this.versionName = versionName;
        }

    }

    public String getVersionCode() {
        IncrementalChange change = $change;
        return change != null ? (String)change._access$dispatch("getVersionCode.()Ljava/lang/String;", new Object[]{this}) : this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setVersionCode.(Ljava/lang/String;)V", new Object[]{this, versionCode});
        } else {
            this.versionCode = versionCode;
        }

    }

    public String getReleaseNote() {
        IncrementalChange change = $change;
        return change != null ? (String)change._access$dispatch("getReleaseNote.()Ljava/lang/String;", new Object[]{this}) : this.releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setReleaseNote.(Ljava/lang/String;)V", new Object[]{this, releaseNote});
        } else {
            this.releaseNote = releaseNote;
        }

    }

    public String getMessage() {
        IncrementalChange change = $change;
        return change != null ? (String)change._access$dispatch("getMessage.()Ljava/lang/String;", new Object[]{this}) : this.message;
    }

    public void setMessage(String message) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setMessage.(Ljava/lang/String;)V", new Object[]{this, message});
        } else {
            this.message = message;
        }

    }

    /**
     * With no hook installed, initBody does nothing, so the fields start as null.
     */
    public AppUpdateBean() {
        this.initBody();
    }

    /**
     * Used by the hook; args[0] must hold a signature string that initFromArgs recognises.
     */
    AppUpdateBean(Object[] args, InstantReloadException exception) {
        this.initFromArgs(args, exception);
    }

    // Dispatches calls to the superclass methods by their signature hash (Instant Run).
    public static Object access$super(AppUpdateBean bean, String signature, Object... args) {
        try {
            Object result;
            // Cases are chosen by the hash of the signature, not the full string, so any signature
            // with a matching hash runs that case; an unknown hash throws InstantReloadException
            // naming the signature, its hash and the class path.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = bean.super$toString();
                    break;
                case -1600833221:
                    // Arguments are unboxed through Number, so any numeric wrapper works; a
                    // missing or wrongly typed argument throws, and the catch below passes that
                    // on.
                    bean.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    bean.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    bean.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    bean.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    bean.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = bean.super$getClass();
                    break;
                case 244142972:
                    bean.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = bean.super$hashCode();
                        // Primitive results are boxed because the method returns Object.
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = bean.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = bean.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/bean/AppUpdateBean"));
            }
            return result;
        } catch (Throwable thrown) {
            // The catch also covers the InstantReloadException thrown by the default case, which
            // leaves unchanged.
            throw rethrow(thrown);
        }
    }

    private void initBody() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = new Object[1];
            args[0] = args;
            // The array returned by the hook is passed to initFromArgs, which reads its first
            // element as a signature.
            this.initFromArgs((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
        } else {
            ;
        }

        // Uses the same local copy, so both dispatches go to one hook.
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/bean/AppUpdateBean;)V", new Object[]{this});
        }

    }

    /**
     * Maps the signature hash to a target: target 1 runs initBody again, while target 0 and any
     * other value do nothing further.
     */
    private void initFromArgs(Object[] args, InstantReloadException exception) {
        byte target;
        try {
            String signature = (String)args[0];
            switch(signature.hashCode()) {
                case -1968665286:
                    target = 0;
                    break;
                case 391216929:
                    target = 1;
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/briverix/mooc/bean/AppUpdateBean"));
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so target is definitely assigned whenever the switch below is
            // reached.
            throw rethrow(thrown);
        }

        switch(target) {
            case 0:
            default:
                break;
            case 1:
                this.initBody();
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as is with no checked-exception
        // declaration; the RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * Private bridges let access$super reach Object's implementations, since super cannot be
     * called on another instance from a static method.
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

    /**
     * Object.clone throws CloneNotSupportedException here because the class does not implement
     * Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
