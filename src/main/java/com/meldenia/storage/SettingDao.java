/*
 * Reads and writes the Setting table. insertDefaultSettings adds a row with auto-login and welcome
 * off plus the current time, and each setter changes one column through updateSetting. All methods
 * are static, use AppDatabase.peekInstance, open and close their own handle, and log failures as a
 * false result.
 */
package com.meldenia.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

final public class SettingDao{

	final AppDatabase manager;
	
	public SettingDao(AppDatabase manager) 
    {
        this.manager = manager;
    }
	
	public SQLiteDatabase database = null;
    public Cursor cursor = null;

    @SuppressLint("SimpleDateFormat")
	public static boolean insertDefaultSettings()
    {
    	boolean result = false;
    	SQLiteDatabase database = null;
        try
        {
        	// Each call inserts a new row, and because updateSetting has no where clause, later
        	// updates change every row alike.
        	database = AppDatabase.peekInstance().openWritable();
        	ContentValues newSetting = new ContentValues();
            newSetting.put("autoLogin", 0);
            newSetting.put("welcome", 0);
            // Current local time as text, in year-month-day hour:minute:second form.
            newSetting.put("updateSoftware", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
            if (database.insert("Setting", null, newSetting) > 0)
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

    private static boolean updateSetting(ContentValues newVal)
    {
    	boolean result = false;
    	SQLiteDatabase database = null;
        try
        {
        	database = AppDatabase.peekInstance().openWritable();
            // A null where clause updates every row; zero updated rows, as when no row was ever
            // inserted, gives false.
            if (database.update("Setting", newVal, null, null) > 0)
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
    
    public static boolean setAutoLogin(boolean auto)
    {
    	boolean result = false;
        try
        {
        	ContentValues newVal = new ContentValues();
            // Stored as integer 1 or 0, to match the int column.
            newVal.put("autoLogin", auto ? 1 : 0);
            result = SettingDao.updateSetting(newVal);
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
	public static boolean setUpdateSoftwareTime()
    {
    	boolean result = false;
        try
        {
        	ContentValues newVal = new ContentValues();
            // Replaces the stored timestamp with the current time, in the same text format as the
            // default row.
            newVal.put("updateSoftware", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
            result = SettingDao.updateSetting(newVal);
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        return result;
    }
    
    public static boolean setWelcomeShown(){
    	boolean result = false;
    	try
        {
        	ContentValues newVal = new ContentValues();
            // Only ever sets the flag to 1; no method here clears it back to 0.
            newVal.put("welcome", 1);
            result = SettingDao.updateSetting(newVal);
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        return result;
    }

}
