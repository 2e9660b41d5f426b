/*
 * Pairs salary codes, given in thousands, with their labels: "1-2" stands for 1000-2000. A leading
 * dash gives only an upper bound, so "-1" means under 1000, and a trailing dash gives only a lower
 * bound, so "3-" means 3000 and above. Code "0" means every salary. Both lookups scan in
 * declaration order and return null when nothing matches.
 */
package com.meldenia.search_job;

public enum SalaryRange {

	TYPE_0("0","所有月薪"),
	
	TPYE_1("-1","1000以下"),
	TYPE_2("1-2","1000-2000"),
	TYPE_3("2-3","2000-3000"),
	TYPE_4("3-5","3000-5000"),
	TYPE_5("5-8","5000-8000"),
	TYPE_6("8-10","8000-10000"),
	TYPE_7("10-15","10000-15000"),
	TYPE_8("15-20","15000-20000"),
	
	TYPE_9("3-","3000以上"),
	TYPE_10("4-","4000以上"),
	TYPE_11("5-","5000以上"),
	TYPE_12("8-","8000以上"),
	TYPE_13("10-","10000以上"),
	TYPE_14("20-","20000以上");

	String code = null;
    String label = null;

	private SalaryRange(String code, String label) {
		
		this.code = code;
		this.label = label;
	}
	
	/**
	 * 通过value获取对应的字段
	 */
	public static String labelToCode(String label){
		for(SalaryRange type:SalaryRange.values()){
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
		for(SalaryRange type:SalaryRange.values()){
			  if(type.code.equals(code)){
				  return type.label;
			  }
		}
		return null;
	}
}
