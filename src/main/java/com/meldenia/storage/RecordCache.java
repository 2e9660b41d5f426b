/*
 * Static list of loaded job records; null until loadRecords creates it.
 */
package com.meldenia.storage;

import java.util.List;

public final class RecordCache {

	public static List<JobRecord> records = null;

	public static void add(JobRecord record) {
		records.add(record);
	}

}
