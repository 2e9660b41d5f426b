/*
 * Keeps at most one saved login row, because insertLogin clears the Login table before inserting.
 * Both methods are static and reach the database through AppDatabase.peekInstance, so initialize
 * must have run. Every failure is logged and reported as false, and each call closes its own
 * handle.
 */
package com.meldenia.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

final public class LoginDao{

	final AppDatabase manager;
	
	public LoginDao(AppDatabase manager) {
        this.manager = manager;
    }

	public static boolean deleteLogin() {
		boolean result = false;
		SQLiteDatabase database = null;
		try {
			database = AppDatabase.peekInstance().openWritable();
			// True only when at least one row was removed, so clearing an empty table returns
			// false.
			if (database.delete("Login", null, null) > 0) {
				result = true;
			}
		} catch (Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return result;
	}
	
	public static boolean insertLogin(String userName, String userPsw) {
		boolean result = false;
		SQLiteDatabase database = null;
        try {
        	deleteLogin();
        	database = AppDatabase.peekInstance().openWritable();
        	ContentValues newPosition = new ContentValues();
            newPosition.put("userName", userName);
            newPosition.put("userPsw", userPsw);
            if (database.insert("Login", null, newPosition) > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        finally
        {
        	if(database != null){
        		database.close();
        	}
        }
        return result;
    }

}
