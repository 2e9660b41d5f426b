/*
 * Parcelable record of one search hit's six strings, which writeToParcel writes one after another.
 */
package com.meldenia.job_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果中的一个职位
 */
public class SearchJobInfo implements Parcelable {

	/**
	 * Android looks this field up by name to rebuild instances, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new SearchJobInfoCreator();

	public String jobName;
	public String companyName;
	public String pubtime;
	public String monthlyPay;
	public String jobId;
	public String address;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written in the order SearchJobInfoCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(jobName);
		out.writeString(companyName);
		out.writeString(pubtime);
		out.writeString(monthlyPay);
		out.writeString(jobId);
		out.writeString(address);
	}
}
