/*
 * Wraps a DBManager's databases so that reads and writes take fewer lines. Reads run rawQuery,
 * convert each row through a caller's RowMapper and close the cursor in finally. Writes share the
 * begin, commit and end helpers, which put a transaction around the single statement only when the
 * template was built with isTransaction true. Because commit runs only after the statement returns
 * and end runs in finally, a statement that throws is never marked successful.
 */
package com.briverix.mooc.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL 操作模板：查询结果逐行交给 RowMapper 转换
 */
public class SQLiteTemplate {

	/**
	 * mapRow is called with the cursor already on the row. queryForList passes the cursor
	 * position, so the first row gets 0.
	 */
	public interface RowMapper<T> {
		T mapRow(Cursor cursor, int rowNum);
	}

	private final DBManager dbManager;
	// true: each write runs in its own transaction
	private final boolean isTransaction;

	private SQLiteTemplate(DBManager dbManager, boolean isTransaction) {
		this.dbManager = dbManager;
		this.isTransaction = isTransaction;
	}

	/**
	 * Each call builds a new template, and nothing is cached between calls.
	 */
	public static SQLiteTemplate getInstance(DBManager dbManager, boolean isTransaction) {
		return new SQLiteTemplate(dbManager, isTransaction);
	}

	/**
	 * A query with no rows gives an empty list, not null.
	 */
	public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = dbManager.getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * The first row mapped, or null when the query gives none.
	 */
	public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] args) {
		Cursor cursor = dbManager.getReadableDatabase().rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? rowMapper.mapRow(cursor, 0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The result is the id from SQLiteDatabase.insert, which reports failure as -1 instead of
	 * throwing.
	 */
	public long insert(String table, ContentValues values) {
		SQLiteDatabase db = begin();
		try {
			long id = db.insert(table, null, values);
			commit(db);
			return id;
		} finally {
			end(db);
		}
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = begin();
		try {
			int count = db.update(table, values, whereClause, whereArgs);
			commit(db);
			return count;
		} finally {
			end(db);
		}
	}

	public void execSQL(String sql) {
		SQLiteDatabase db = begin();
		try {
			db.execSQL(sql);
			commit(db);
		} finally {
			end(db);
		}
	}

	/**
	 * With isTransaction false, commit and end do nothing, so each statement takes effect by
	 * itself.
	 */
	private SQLiteDatabase begin() {
		SQLiteDatabase db = dbManager.getWritableDatabase();
		if (isTransaction) {
			db.beginTransaction();
		}
		return db;
	}

	private void commit(SQLiteDatabase db) {
		if (isTransaction) {
			db.setTransactionSuccessful();
		}
	}

	/**
	 * endTransaction without setTransactionSuccessful rolls back. This happens when the statement
	 * threw before commit ran.
	 */
	private void end(SQLiteDatabase db) {
		if (isTransaction) {
			db.endTransaction();
		}
	}
}
