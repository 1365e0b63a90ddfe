/*
 * Maps a cursor row to a FileDownloadBean holding only d1, d2 and d3, for SQLiteTemplate queries
 * whose rows carry those three columns.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.briverix.mooc.bean.FileDownloadBean;

public class FileDownloadIdRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadIdRowMapper(FileDownloadManager fileDownloadManager) {
        this.fileDownloadManager = fileDownloadManager;
    }

    @Override
    public FileDownloadBean mapRow(Cursor cursor, int i) {
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
        return fileDownloadBean;
    }
}
