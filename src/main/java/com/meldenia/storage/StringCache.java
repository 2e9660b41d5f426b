package com.meldenia.storage;

import java.util.HashMap;
import java.util.Map;

public final class StringCache {
    public static Map values = new HashMap();
    
    public static void put(String key, String value){
    	StringCache.values.put(key, value);
    }
    
}
