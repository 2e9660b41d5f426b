/*
 * Pairs day-count codes with date-range labels for the search conditions and the history rows.
 * Codes "0" and "61" share one label. So labelToCode on that label returns "0", the first match in
 * declaration order, while codeToLabel("61") still finds the label. Both lookups return null when
 * nothing matches.
 */
package com.meldenia.search_job;

public enum DateRange {

	TPYE_0("0","近两月"),
	TYPE_1("1","近一天"),
	TYPE_3("3","近三天"),
	TYPE_7("7","近一周"),
	TYPE_14("14","近两周"),
	TYPE_30("30","近一月"),
	TYPE_61("61","近两月"),
	TYPE_183("183","近半年"),
	TYPE_365("365","近一年");

	String code = "";
    String label = "";

	private DateRange(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	/**
	 * 通过value获取对应的字段
	 */
	public static String labelToCode(String label){
		for(DateRange type:DateRange.values()){
			  if(type.label.equals(label)){
				  return type.code;
			  }
		}
		return null;
	}
	
	/**
	 * 通过code获取对应的字段
	 */
	public static String codeToLabel(String code){

		for(DateRange type:DateRange.values()){
			  if(type.code.equals(code)){
				  return type.label;
			  }
		}
		return null;
	}
	
	
	@Override
	public String toString() {
		// Returns the label prefixed with eTYPE, so it does not equal the label itself.
		return "eTYPE"+this.label;
	}
	
}
