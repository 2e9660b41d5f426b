/*
 * Status values for position operations, each with a numeric code and a display label. fromCode
 * maps a code back to its value by scanning all of them in order.
 */
package com.meldenia.search_job_public_class;

public enum PositionStatus{
	eST_NONE(0, "NONE"),
	eST_APPLY_POSITION(1, "应聘职位"),
	eST_COLLECT_POSITION(2, "收藏职位"),
	eST_POSITION_LIST(3, "职位列表"),
	eST_POSITION_DETAILS(4, "职位详细信息"),
	eST_APPLY_POSITION_ERR(101, "应聘职位错误"),
	eST_COLLECT_POSITION_ERR(102, "收藏职位错误");
	
	int code = 0;
	String label = null;
	
	private PositionStatus(int code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public static PositionStatus fromCode(int code){
		for(PositionStatus item : PositionStatus.values()){
			if(code == item.code){
				return item;
			}
		}
		// A code that matches no value, such as 5, yields eST_NONE.
		return PositionStatus.eST_NONE;
	}
}
