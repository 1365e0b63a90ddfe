/*
 * Every column except the autoincrement _id is TEXT, so the two byte counters are stored as text
 * and read back through cursor.getLong or FileDownloadBean's String setters.
 */
package com.briverix.mooc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接：打开 Mooc.db，首次打开时建表 file_download
 */
public class DBManager extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	private DBManager(Context context, String name) {
		super(context, name, null, VERSION);
	}

	/**
	 * FileDownloadManager keeps the returned helper in its own static field.
	 */
	public static DBManager getInstance(Context context, String name) {
		// Each call builds a new helper, and passing the application context keeps the helper from
		// holding an activity.
		return new DBManager(context.getApplicationContext(), name);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table file_download (_id INTEGER PRIMARY KEY AUTOINCREMENT, d1 TEXT, d2 TEXT, d3 TEXT,"
				+ " name1 TEXT, name2 TEXT, file_name TEXT, file_state TEXT, num2 TEXT, num3 TEXT, d3_user_id TEXT,"
				+ " user_id TEXT, file_path TEXT, file_download_path TEXT, is_download_list TEXT, file_total TEXT,"
				+ " file_current TEXT)");
	}

	/**
	 * The body is empty, so raising VERSION runs this method and leaves the existing table
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
