/*
 * Shared static caches for three lists, each null until a caller stores one.
 */
package com.meldenia.activity;

import java.util.List;

public final class DataCache {

	public static List specialtyListCache = null;
	public static List educationListCache = null;
	public static List propertiesListCache = null;
}
