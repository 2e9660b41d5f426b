/*
 * Holds the salary, area and date labels that the search screen starts with. bt_Search_2_1_1
 * overwrites them with the user's last choices, and they keep those values while the class stays
 * loaded.
 */
package com.meldenia.search_job;

public final class SearchDefaults {

    public static String defaultSalary = "所有月薪";
    
    public static String defaultArea = "所有地区";
    
    public static String defaultDate = "近两月";
}
