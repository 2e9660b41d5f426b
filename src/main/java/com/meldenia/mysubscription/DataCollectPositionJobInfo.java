/*
 * A SearchJobInfo with added text fields for job description, requirement and welfare.
 */
package com.meldenia.mysubscription;

import com.meldenia.job_info.SearchJobInfo;

public class DataCollectPositionJobInfo extends SearchJobInfo{

	public String jobDescription;
	public String jobRequirement;
	public String jobWelfare;

}
