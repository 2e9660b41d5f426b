/*
 * Maps between area codes and display labels, and its only constant pairs an empty code with the
 * all-areas label. Both lookups scan the constants in order and return null when nothing matches,
 * including for a null argument.
 */
package com.meldenia.search_job;

public enum AreaType {

	TPYE_0("","所有地区");
	String code = "";
    String label = "";

	private AreaType(String code, String label) {
		this.code = code;
		this.label = label;
	}
    
	/**
	 * 通过value获取对应的字段
	 */
	public static String labelToCode(String label){
		for(AreaType type:AreaType.values()){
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
		for(AreaType type:AreaType.values()){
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
