/*
 * Process-wide static map from string keys to values; put overwrites any existing entry for a key.
 */
package com.meldenia.storage;

import java.util.HashMap;
import java.util.Map;

public final class StringCache {
    public static Map<String, String> values = new HashMap<String, String>();
    
    public static void put(String key, String value){
    	StringCache.values.put(key, value);
    }
    
}
