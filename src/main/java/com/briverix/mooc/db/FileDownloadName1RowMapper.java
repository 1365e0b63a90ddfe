package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;

/**
 * Maps rows that carry only d1 and name1. Every other bean field stays as a new FileDownloadBean
 * sets it, so callers should not rely on those fields from these results.
 */
public class FileDownloadName1RowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public static transient volatile IncrementalChange $change;
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadName1RowMapper(FileDownloadManager fileDownloadManager) {
        IncrementalChange incrementalChange = $change;
        this.fileDownloadManager = fileDownloadManager;
        if (incrementalChange != null) {
            // The array carries itself in slot 0 and the manager in slot 1; the dispatch may replace the manager.
            Object[] objArr = new Object[2];
            objArr[0] = objArr;
            objArr[1] = fileDownloadManager;
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/db/FileDownloadManager;)Ljava/lang/Object;", objArr);
            fileDownloadManager = (FileDownloadManager) objArr[1];
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$5;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    public FileDownloadBean mapRow(Cursor cursor, int i) {
        IncrementalChange incrementalChange = $change;
        // A set $change returns its own bean and nothing below runs.
        if (incrementalChange != null) {
            return (FileDownloadBean) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Lcom/briverix/mooc/bean/FileDownloadBean;", this, cursor, new Integer(i));
        }
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        // Lookup is by column name, so the SELECT may list d1 and name1 in any order.
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setName1(cursor.getString(cursor.getColumnIndex("name1")));
        return fileDownloadBean;
    }
}
