/*
 * Static app-wide values: a fixed app code and a list cache that starts as null.
 */
package com.meldenia.activity;

import java.util.List;

public final class AppConfig {
	
	public static String appCode = "102";
	
	public static List cachedList = null;
}
