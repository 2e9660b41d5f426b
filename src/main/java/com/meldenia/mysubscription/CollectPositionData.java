/*
 * Holds the saved jobs loaded for the collect-position screen and their total count as text;
 * CollectPositionActivity appends to jobs and sets totalCount.
 */
package com.meldenia.mysubscription;

import java.util.ArrayList;
import java.util.List;

public final class CollectPositionData {
	public List<DataCollectPositionJobInfo> jobs = new ArrayList<DataCollectPositionJobInfo>();
	public String totalCount = null;
	public String  searchKeyword = null;

	public String searchCity = null;

}
