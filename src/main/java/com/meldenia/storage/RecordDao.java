/*
 * Stores job search records in the Record table and mirrors them in RecordCache. loadRecords
 * copies every row into a new cache list. Above 20 rows, both it and getRecordCount call
 * saveRecentRecords, which empties the table and writes back the last six cached entries. Each
 * call opens and closes its own handle through AppDatabase.peekInstance and logs errors instead of
 * throwing them.
 */
package com.meldenia.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

final public class RecordDao{

	final AppDatabase manager;
	
	public RecordDao(AppDatabase manager) 
    {
        this.manager = manager;
    }

    /**
     * Copies all six JobRecord fields into one row; true only when insert returns a positive row
     * id.
     */
    public static boolean insertRecord(JobRecord record)
    {
    	boolean result = false;
    	SQLiteDatabase database = null;
        try
        {
        	database = AppDatabase.peekInstance().openWritable();
        	ContentValues newRecord = new ContentValues();
            newRecord.put("searchKey", record.searchKey);
            newRecord.put("jobAddress", record.jobAddress);
            newRecord.put("jobMonthlyPay", record.jobMonthlyPay);
            newRecord.put("jobPubdate", record.jobPubdate);
            newRecord.put("sort", record.sort);
            newRecord.put("sum", record.sum);
            if (database.insert("Record", null, newRecord) > 0)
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
    
    public static boolean deleteAllRecords()
    {
    	boolean result = false;
    	SQLiteDatabase database = null;
        try
        {
        	database = AppDatabase.peekInstance().openWritable();
            // A null where clause removes every row and returns the count, so an already empty
            // table yields false.
            if (database.delete("Record", null, null) > 0)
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

    public final int getRecordCount()
    {
    	SQLiteDatabase database = null;
        Cursor cursor = null;
        try
        {
        	database = AppDatabase.peekInstance().openReadable();
            cursor = database.query("Record", new String[] {"searchKey", "jobAddress", "jobMonthlyPay", "jobPubdate", "sort", "sum"}, null, null, null, null, null);
            // An empty table returns 0 straight from inside the try; the finally block still
            // closes the cursor and the database.
            if (cursor.getCount() == 0)
            {
                return 0;
            }
            // Above 20 rows the table is trimmed first and the count is taken again; for example,
            // 25 rows become 6 when the cache holds at least six entries.
            if(cursor.getCount() > 20)
            {
            	this.saveRecentRecords();
            	// the table now holds only the recent records
            	return this.getRecordCount();
            }
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        finally
        {
        	if(cursor != null){
        		cursor.close();
        	}
        	if(database != null){
        		database.close();
        	}
        }
        // the count stays available after the cursor is closed
        return cursor.getCount();
    }

    public final void loadRecords()
    {
    	SQLiteDatabase database = null;
        Cursor cursor = null;
        try
        {
        	database = AppDatabase.peekInstance().openReadable();
            cursor = database.query("Record", new String[] {"searchKey", "jobAddress", "jobMonthlyPay", "jobPubdate", "sort", "sum"}, null, null, null, null, null);
            if (cursor.getCount() == 0)
            {
                return;
            }
            
            // A new list replaces any earlier cache, so rows are never appended twice across
            // calls.
            RecordCache.records = new ArrayList();
            // The cache keeps the query's unsorted row order, so its last entries are the last
            // rows returned.
            cursor.moveToFirst();
            JobRecord record;
            do
            {
                record = new JobRecord();
                record.searchKey = cursor.getString(cursor.getColumnIndex("searchKey"));
                record.jobAddress = cursor.getString(cursor.getColumnIndex("jobAddress"));
                record.jobMonthlyPay = cursor.getString(cursor.getColumnIndex("jobMonthlyPay"));
                record.jobPubdate = cursor.getInt(cursor.getColumnIndex("jobPubdate"));
                record.sort = cursor.getInt(cursor.getColumnIndex("sort"));
                record.sum = cursor.getInt(cursor.getColumnIndex("sum"));
                RecordCache.add(record);
            } while (cursor.moveToNext());

            // The trim waits until the whole table is cached, because saveRecentRecords copies
            // from the cache after deleting the table.
            if (cursor.getCount() > 20)
            {
            	this.saveRecentRecords();
            }
        }
        catch (Exception e)
        {
            Log.i("LOG_I_TCRCSC", e.getMessage());
        }
        finally
        {
        	if(cursor != null){
        		cursor.close();
        	}
        	if(database != null){
        		database.close();
        	}
        }
    }
    
    // Clears the table and writes back the newest six cached records.
    public final boolean saveRecentRecords(){
    	boolean result = false;
    	SQLiteDatabase database = null;
    	try {
			this.deleteAllRecords();
			this.getRecordCount();
			
			database = AppDatabase.peekInstance().openWritable();
			// Starts at the last cached index and walks backwards, writing at most six rows; with
			// ten cached records it inserts indexes 9 down to 4, newest first.
			int index = RecordCache.records.size() - 1;
			int i;
			for(i = 0; (index >= 0 && i < 6); i++, index--){
				RecordDao.insertRecord((JobRecord)RecordCache.records.get(index));
			}
			// i counts loop passes, not successful inserts, so the result is true whenever at
			// least one cached record existed and false for an empty cache.
			result = (i > 0);
		} catch (Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
		} finally{
			if(database != null){
				database.close();
			}
		}
    	return result;
    }

}
