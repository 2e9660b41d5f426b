/*
 * Probes the fixed-name SQLite database once at construction and records the first failure. Once
 * unavailable, openReadable and openWritable always return null, because they rethrow the stored
 * exception into their own catch. Callers must close the handles they get.
 */
package com.meldenia.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDatabase {

	boolean available = true;
	Exception exception = null;
	String dbName = null;
	Context context = null;

	public BaseDatabase(Context context) {
		this.context = context;
		this.checkDatabase();
	}

	private DatabaseHelper createHelper() {
		return new DatabaseHelper(context, "sqlite_tcrcsc");

	}

	private boolean checkDatabase() {
		boolean result = false;
		try {
			DatabaseHelper helper = this.createHelper();
			// Opening here runs the helper's table creation on first use; the handle is closed at
			// once because only success matters.
			helper.getReadableDatabase();
			helper.close();
			result = true;
		} catch (Exception e) {
			result = recordError(e);
		}
		return result;
	}
	
	private boolean recordError(Exception e){
		this.exception = e;
		available = false;
		return false; 
	}
	
	public final SQLiteDatabase openReadable() {
		SQLiteDatabase result = null;
		try {
			if(!available){
				throw exception;
			}
			DatabaseHelper helper = this.createHelper();
			result = helper.getReadableDatabase();
		} catch (Exception e) {
			recordError(e);
			result = null;
		}
		return result;
	}

	public final SQLiteDatabase openWritable() {
		SQLiteDatabase result = null;
		try {
			if(!available){
				throw exception;
			}
			DatabaseHelper helper = this.createHelper();
			result = helper.getWritableDatabase();
		} catch (Exception e) {
			recordError(e);
			result = null;
		}
		return result;
	}

}
