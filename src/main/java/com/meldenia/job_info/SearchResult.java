/*
 * Accumulates parsed jobs plus the count, sum and error text of a search response.
 */
package com.meldenia.job_info;

import java.util.ArrayList;
import java.util.List;

public final class SearchResult {
	
    public List jobs = new ArrayList();
    public String count = null;
    public String sum = null;
    public String errInfo = null;	
}
