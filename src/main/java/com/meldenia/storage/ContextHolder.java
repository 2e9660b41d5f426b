/*
 * Stores one Context, as given, in a public field that callers may replace.
 */
package com.meldenia.storage;

import android.content.Context;

// Holds a context object.
public final class ContextHolder {
 
    /**
     * The held context.
     */
    public Context context = null;
 
    public ContextHolder(Context context) {
        this.context = context;
    }
    
}
