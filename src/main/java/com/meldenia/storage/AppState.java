/*
 * Static settings values: auto-login, welcome flag and update time.
 */
package com.meldenia.storage;

public final class AppState {

    public static int autoLogin = 0;
    public static int welcomeShown = 0;
    public static String updateSoftwareTime = "";
    
}
