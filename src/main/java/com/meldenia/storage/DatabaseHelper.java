/*
 * Creates the four app tables (Login, Setting, Record and CollectPosition) in version 1 of the
 * database. onCreate runs once, when the file is first made. A failing statement is logged, not
 * thrown, and the statements after it do not run.
 */
package com.meldenia.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final public class DatabaseHelper extends SQLiteOpenHelper {
	
	private final String loginSql = "create table Login(userName varchar(50), userPsw varchar(50));";
	
	private final String settingSql = "create table Setting(autoLogin int, welcome int,updateSoftware varchar(50));";
	
	private final String recordSql = "create table Record(searchKey varnchar(50), jobAddress varnchar(30), jobMonthlyPay varchar(10),jobPubdate int,sort int,sum int);";
	
	private final String collectPositionSql = "create table CollectPosition(_job_id varnchar(20), _job_name varnchar(50), _job_company varnchar(50),_job_address varnchar(50),_job_pubtime varnchar(20),_job_monthly_pay varchar(10),_job_hot varchar(10));";
	
	public DatabaseHelper(Context context, String dbName) {
		// Fixed version 1 with no cursor factory; raising it makes onUpgrade run, which only logs
		// and changes no table.
		super(context, dbName, null, 1);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			Log.i("LOG_I_TCRCSC", "sqlite onCreate() is called");
			db.execSQL(loginSql);
			db.execSQL(settingSql);
			db.execSQL(recordSql);
			db.execSQL(collectPositionSql);
		} catch (Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("LOG_I_TCRCSC", "sqlite onUpgrade() is called");
	}
	
}
