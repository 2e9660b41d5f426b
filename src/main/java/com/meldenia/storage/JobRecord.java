/*
 * Plain holder for one Record table row, with matching field names.
 */
package com.meldenia.storage;

final public class JobRecord {

	public String searchKey = null;
	public String jobAddress = null;
	public String jobMonthlyPay = null;
	public int jobPubdate = 0;
	public int sort = 0;
	public int sum = 0;
	
}
