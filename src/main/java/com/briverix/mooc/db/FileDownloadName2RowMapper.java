package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;

/**
 * Maps rows that carry only d1, d2 and name2. Fields not read here stay as a new FileDownloadBean
 * sets them.
 */
public class FileDownloadName2RowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public static transient volatile IncrementalChange $change;
    public final FileDownloadManager fileDownloadManager;

    /**
     * Keeps the manager it is built with. A set $change also receives that manager through
     * init$body.
     */
    public FileDownloadName2RowMapper(FileDownloadManager fileDownloadManager) {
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
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$6;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    public FileDownloadBean mapRow(Cursor cursor, int i) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (FileDownloadBean) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Lcom/briverix/mooc/bean/FileDownloadBean;", this, cursor, new Integer(i));
        }
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        // Each getColumnIndex lookup runs once per row. A column missing from the query returns -1
        // here instead of failing.
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setName2(cursor.getString(cursor.getColumnIndex("name2")));
        return fileDownloadBean;
    }
}
