/*
 * Keeps a static list of live Activity instances so the whole app can be closed at once.
 * BaseActivity registers each screen in onCreate and unregisters it in onDestroy. finishAll
 * finishes every registered screen and then empties the list.
 */
package com.meldenia.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
	
	private static List activities = new ArrayList();
	
	public static void finishAll() {
		
		try {
			// The loop runs over an array copy, so it is unaffected if the list changes while
			// screens are finishing.
			Object[] activitys = activities.toArray();
			for (int i = 0; i < activitys.length; i++) {
				if (activitys[i] != null) {
					((Activity) activitys[i]).finish();
				}
			}
			activities.clear();
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}
	
	public static void register(Activity activity) {
		
		if (activity != null) {
			try {
				activities.add(activity);
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
	}
	
	public static void unregister(Activity activity) {
		
		if (activity != null) {
			removeActivity(activity);
		}
	}
	
	private static boolean removeActivity(Activity activity) {
		
		boolean result = false;
		
		try {
			result = activities.remove(activity);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		
		return result;
	}
}
