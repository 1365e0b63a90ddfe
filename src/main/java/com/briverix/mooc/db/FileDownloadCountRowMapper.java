/*
 * Maps one cursor row to an Integer taken from the "num" column, as a SQLiteTemplate.RowMapper.
 * When the static IncrementalChange hook $change is set, the constructor and mapRow hand their
 * work to it through _access$dispatch instead of running their own bodies. The Object[]
 * constructor and access$super let that replacement build instances and reach Object's own
 * methods, choosing a branch by the hashCode of a signature string. A hash with no matching case
 * ends in InstantReloadException, rethrown unchanged.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class FileDownloadCountRowMapper implements SQLiteTemplate.RowMapper<Integer> {
    /**
     * Shared by all instances and read once at the start of each hooked method; while null, every
     * method runs its local body. Being volatile, a hook stored on one thread is seen by the next
     * call on another.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned before any dispatch, so it keeps the caller's argument even if the hook later
     * replaces objArr[1].
     */
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadCountRowMapper(FileDownloadManager fileDownloadManager) {
        // Copying $change into a local keeps both null checks below in agreement, even if the
        // field changes during construction.
        IncrementalChange incrementalChange = $change;
        this.fileDownloadManager = fileDownloadManager;
        if (incrementalChange != null) {
            Object[] objArr = new Object[2];
            objArr[0] = objArr;
            objArr[1] = fileDownloadManager;
            // The hook receives the argument array and may overwrite its entries.
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/db/FileDownloadManager;)Ljava/lang/Object;", objArr);
            // the reloaded implementation may replace the constructor arguments
            fileDownloadManager = (FileDownloadManager) objArr[1];
        }
        if (incrementalChange != null) {
            // The second dispatch runs the replacement constructor body with the manager as it
            // stands after the first dispatch.
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$8;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    /**
     * Looks up the column index by name on every call, so the result does not depend on column
     * order; a row whose num is 7 yields Integer 7. rowNum is only passed on, boxed, to the hook.
     */
    @Override
    public Integer mapRow(Cursor rs, int rowNum) {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Ljava/lang/Integer;", this, rs, Integer.valueOf(rowNum)) : Integer.valueOf(rs.getInt(rs.getColumnIndex("num")));
    }

    /**
     * The signature comes from args[0]. One accepted signature leaves fileDownloadManager null, the other takes
     * it from args[1]; any other hashCode throws InstantReloadException.
     */
    FileDownloadCountRowMapper(Object[] args, InstantReloadException reloadException) {
        // Starts as null, so the first accepted signature leaves the field null.
        FileDownloadManager outer = null;
        try {
            // A bad cast or a short array throws here and is passed on unchanged by the catch
            // below.
            String signature = (String) args[0];
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case 970778584:
                    outer = (FileDownloadManager) args[1];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briverix/mooc/db/FileDownloadManager$8"));
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
        // Assigned after the switch, so the final field is set once on every path that does not
        // throw.
        this.fileDownloadManager = outer;
    }

    /**
     * Gives a replacement implementation access to Object's versions of toString, wait, notify,
     * getClass, hashCode, equals, clone and finalize on instance. Numeric arguments arrive as
     * Number and are unboxed. Void calls return null, and hashCode and equals results are boxed.
     */
    public static Object access$super(FileDownloadCountRowMapper instance, String methodSignature, Object... args) {
        try {
            Object result;
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // args[0] is the timeout in milliseconds and args[1] the extra nanoseconds.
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
                    // Any hash not listed above ends here.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/briverix/mooc/db/FileDownloadManager$8"));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates.
        // The RuntimeException return type lets callers write throw rethrow$(...) as a statement.
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's implementation directly. In the shown code access$super is
     * their only caller.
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
        return super.clone();
    }
}
