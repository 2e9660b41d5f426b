/*
 * Rebuilds a SearchJobInfo from a Parcel by reading six strings in this order: job name, company,
 * publish time, monthly pay, job ID, address. Whatever writes the parcel must use the same order.
 */
package com.meldenia.job_info;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchJobInfoCreator implements Parcelable.Creator{

	@Override
	public final Object createFromParcel(Parcel in) {
		
	   SearchJobInfo sji = new SearchJobInfo();
       sji.jobName = in.readString();						
       sji.companyName = in.readString();
       sji.pubtime = in.readString();
       sji.monthlyPay = in.readString();
       sji.jobId = in.readString();
       sji.address = in.readString();
       
       return sji;
   }

   @Override
   public final Object[] newArray(int size) {
       return null;
   }
			
}
