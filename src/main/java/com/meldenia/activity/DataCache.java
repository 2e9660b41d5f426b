package com.meldenia.activity;

import java.util.List;

public final class DataCache {

	public static List jobListCache = null;
	public static List companyListCache = null;
	public static List majorListCache = null;
}
