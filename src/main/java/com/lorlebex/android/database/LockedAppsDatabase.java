/*
 * Stores which apps are locked in one SQLite table with one row per lock, which MainActivity reads
 * back to mark its app list.
 */
package com.lorlebex.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the locked apps: _id, package (column 1) and name.
 * 
 */
public class LockedAppsDatabase extends SQLiteOpenHelper {

	private static final String TABLE = "locked_apps";

	public LockedAppsDatabase(Context context) {
		super(context, "locked_apps.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order puts package at index 1, which loadLockStatuses relies on.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT NOT NULL, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getLockedApps() {
		// Returns every row and every column; the caller owns the cursor and must close it.
		return getReadableDatabase().query(TABLE, null, null, null, null, null, null);
	}

	public void lockApp(String name, String packageName) {
		ContentValues values = new ContentValues();
		values.put("package", packageName);
		values.put("name", name);
		// Nothing stops a second row for the same package, so locking an app twice stores two
		// rows.
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void unlockApp(String packageName) {
		// Removes every row for the package, duplicates included.
		getWritableDatabase().delete(TABLE, "package = ?", new String[] { packageName });
	}
}
