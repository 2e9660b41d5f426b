/*
 * Plain data holder with public fields; every string starts null until it is set.
 */
package com.meldenia.job_details;

/**
 * 职位详情, filled from the JobDetails reply.
 */
public final class JobInfo
{
	public String jobId = null;
	public String jobName = null;
	public String companyName = null;
	public String companyId = null;
	public String monthlyPay = null;
	public String applyNumbers = null;
	public String recruitingNumbers = null;
	public String publishTime = null;
	public String description = null;
	public String address = null;
	public String haveApplied = null;
	public String applyRead = null;
	/**
	 * Starts as an empty array rather than null, so loops over it need no null check.
	 */
	public JobOtherItem[] others = new JobOtherItem[0];
}
