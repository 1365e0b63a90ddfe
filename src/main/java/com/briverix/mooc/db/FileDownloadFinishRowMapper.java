/*
 * Turns one row of a download query cursor into a new FileDownloadBean and serves as the RowMapper
 * handed to SQLiteTemplate. mapRow reads only the cursor's current row and leaves moving the
 * cursor to the caller. The FileDownloadManager given at construction is held in a final field.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.briverix.mooc.bean.FileDownloadBean;

/**
 * Reads the same eleven columns into the same fields as FileDownloadUnfinishRowMapper. A query missing
 * any of them makes getColumnIndex return -1, and the read then throws.
 */
public class FileDownloadFinishRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadFinishRowMapper(FileDownloadManager fileDownloadManager) {
        this.fileDownloadManager = fileDownloadManager;
    }

    @Override
    public FileDownloadBean mapRow(Cursor cursor, int i) {
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
        fileDownloadBean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
        fileDownloadBean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
        fileDownloadBean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
        fileDownloadBean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
        fileDownloadBean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
        fileDownloadBean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
        fileDownloadBean.setFile_current(cursor.getLong(cursor.getColumnIndex("file_current")));
        fileDownloadBean.setFile_total(cursor.getLong(cursor.getColumnIndex("file_total")));
        return fileDownloadBean;
    }
}
