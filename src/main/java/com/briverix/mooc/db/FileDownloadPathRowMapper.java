/*
 * Turns a cursor row into a new FileDownloadBean that holds only the value of the file_path
 * column, as a SQLiteTemplate.RowMapper. A static IncrementalChange hook, $change, redirects the
 * constructor and mapRow to a replacement implementation whenever it is non-null. The Object[]
 * constructor and access$super serve that replacement, choosing among constructor forms and Object
 * methods by the hashCode of a signature string. Unmatched hashes throw InstantReloadException.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briverix.mooc.bean.FileDownloadBean;

public class FileDownloadPathRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    /**
     * One hook for the whole class. Each hooked method reads it once, and a null value means the
     * local code runs.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Set from the constructor argument before the hook can swap that argument, so it keeps the
     * value the caller passed.
     */
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadPathRowMapper(FileDownloadManager fileDownloadManager) {
        // Kept in a local so the later null check sees the same hook as the first.
        IncrementalChange incrementalChange = $change;
        this.fileDownloadManager = fileDownloadManager;
        if (incrementalChange != null) {
            Object[] objArr = new Object[2];
            objArr[0] = objArr;
            objArr[1] = fileDownloadManager;
            // The hook may replace entries of objArr; only objArr[1] is read back.
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/db/FileDownloadManager;)Ljava/lang/Object;", objArr);
            // the reloaded implementation may replace the constructor arguments
            fileDownloadManager = (FileDownloadManager) objArr[1];
        }
        if (incrementalChange != null) {
            // Runs the replacement constructor body, given this and the possibly replaced manager.
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$9;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    /**
     * If the hook is set, its result is cast to FileDownloadBean and returned as is. Otherwise a
     * row whose file_path is "a/b.mp4" yields a bean with that path.
     */
    @Override
    public FileDownloadBean mapRow(Cursor rs, int rowNum) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (FileDownloadBean) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Lcom/briverix/mooc/bean/FileDownloadBean;", this, rs, Integer.valueOf(rowNum));
        }
        // A fresh bean for each row, so results collected from several rows share no object.
        FileDownloadBean result = new FileDownloadBean();
        // Only setFile_path is called here; the column is found by name, not by position.
        result.setFile_path(rs.getString(rs.getColumnIndex("file_path")));
        return result;
    }

    /**
     * Chooses the outer instance from the signature in args[0]. For one signature fileDownloadManager stays
     * null; for the other it is args[1]. Unmatched hashCodes throw InstantReloadException.
     */
    FileDownloadPathRowMapper(Object[] args, InstantReloadException reloadException) {
        // Remains null unless the second signature case matches.
        FileDownloadManager outer = null;
        try {
            // A cast failure or a missing element is caught below and rethrown without wrapping.
            String signature = (String) args[0];
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case -212568713:
                    outer = (FileDownloadManager) args[1];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/db/FileDownloadManager$9"));
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
        // The final field is written once, after the signature has been accepted.
        this.fileDownloadManager = outer;
    }

    /**
     * Lets a replacement implementation call Object's own methods on instance, since it cannot use
     * super itself. The branch is picked by methodSignature.hashCode(), arguments are unboxed from
     * Number, and void calls yield null.
     */
    public static Object access$super(FileDownloadPathRowMapper instance, String methodSignature, Object... args) {
        try {
            Object result;
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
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
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    // Returns the runtime class of instance through Object.getClass.
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    result = Integer.valueOf(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = Boolean.valueOf(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // Any unknown signature hash is reported with both the string and its hash.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/briverix/mooc/db/FileDownloadManager$9"));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through with its own type while
        // callers can still write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * The super$ forwarders each call Object's implementation directly, and access$super is their
     * only caller in the shown code.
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

    private Class<?> super$getClass() {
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
        // Object.clone throws CloneNotSupportedException here, because the class does not
        // implement Cloneable.
        return super.clone();
    }
}
