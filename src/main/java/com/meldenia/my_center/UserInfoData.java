package com.meldenia.my_center;

/** 个人信息
 */
public final class UserInfoData {
	/**
	 * Plain holder; every field stays null until assigned.
	 */
	public String    name = null;     //用户真实姓名
	public String    gender = null;   //用户性别
	public String    cardId = null;   //用户身份证号
	public String    birthday = null; //用户生日信息
}
