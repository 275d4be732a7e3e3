/*
 * Wraps one SQLite database holding a single notes table of rows with an auto-assigned _id, a
 * title and a body. open() must run before any other method, because it is the only place that
 * sets mDbHelper and mDb; close() releases them. createNote adds rows. fetchAllNotes reads them
 * back for display. lastRowId and deleteBefore together let a caller trim the table down to its
 * newest rows.
 */
package com.example.mysms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes table that keeps the device replies shown by ir.fenlania.gps.List: _id, title, body.
 */
public class NotesDbAdapter {

	public static final String KEY_TITLE = "title";
	public static final String KEY_BODY = "body";
	public static final String KEY_ROWID = "_id";

	private static final String DATABASE_NAME = "data";
	private static final String DATABASE_TABLE = "notes";
	private static final int DATABASE_VERSION = 1;
	/**
	 * With AUTOINCREMENT, SQLite never reuses an _id, even after the highest rows are deleted, so
	 * ids keep rising and "below id" always means older.
	 */
	private static final String DATABASE_CREATE = "create table notes (_id integer primary key autoincrement, "
			+ "title text not null, body text not null);";

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public NotesDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public NotesDbAdapter open() {
		mDbHelper = new DatabaseHelper(mCtx);
		// On the first call, when the database file does not exist yet, this runs
		// DatabaseHelper.onCreate, which creates the table.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public long createNote(String title, String body) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_BODY, body);
		// Returns the new row's _id, or -1 if the insert fails.
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/** Deletes the rows whose _id is below id, so only the newer ones stay. */
	public void deleteBefore(int id) {
		// For example, id 14 removes rows 1 to 13 and keeps 14 and every later row.
		mDb.delete(DATABASE_TABLE, KEY_ROWID + " < ?", new String[] { String.valueOf(id) });
	}

	/** The newest _id, or 0 when the table is empty. */
	public long lastRowId() {
		// The aggregate always returns exactly one row, so moveToFirst succeeds even on an empty
		// table, where max() is NULL.
		Cursor cursor = mDb.rawQuery("select max(" + KEY_ROWID + ") from " + DATABASE_TABLE, null);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public Cursor fetchAllNotes() {
		// Only _id and title are selected, and the body is not. The _id column is what Android's
		// CursorAdapter needs. The caller owns the returned cursor and must close it.
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE }, null, null, null, null, null);
	}
}
