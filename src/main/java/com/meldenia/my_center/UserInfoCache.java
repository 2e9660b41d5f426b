/*
 * Process-wide profile fields kept as static strings that start empty. clear empties them all, and
 * isComplete checks only the fields in its own list.
 */
package com.meldenia.my_center;

/**
 * 个人信息缓存: filled by UserInfoActivity from the server, read by EditUserInfoActivity.
 */
public final class UserInfoCache {

	public static String name = "";
	public static String education = "";
	public static String specialty = "";
	public static String subSpecialty = "";
	public static String properties = "";
	public static String graduateTime = "";
	public static String cardId = "";
	public static String expectPosition = "";
	public static String mobilePhone = "";
	public static String otherPhone = "";
	public static String email = "";
	public static String gender = "";
	public static String birthday = "";

	public static void clear() {
		name = education = specialty = subSpecialty = properties = graduateTime = "";
		cardId = expectPosition = mobilePhone = otherPhone = email = gender = birthday = "";
	}

	/**
	 * True when every field that the edit form sends is filled.
	 */
	public static boolean isComplete() {
		// gender and birthday are not in this list, so isComplete can return true while both are
		// empty.
		String[] sent = { name, education, specialty, subSpecialty, properties, graduateTime,
				expectPosition, cardId, mobilePhone, otherPhone, email };
		for (String value : sent) {
			// A field set to null from outside also counts as missing.
			if (value == null || value.length() == 0) {
				return false;
			}
		}
		return true;
	}
}
