/*
 * One key and value pair from a job's job_others_list reply.
 */
package com.meldenia.job_details;

public final class JobOtherItem
{
	public String key = null;
	public String value = null;
}
