package com.meldenia.storage;

public final class AppState {

    public static int pageIndex = 0;
    public static int pageCount = 0;
    public static String searchText = "";
    
}
