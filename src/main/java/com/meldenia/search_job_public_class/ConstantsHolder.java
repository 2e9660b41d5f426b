/*
 * Bundle keys shared by the apply-position screen and its caller (KEY_*) and parameter names for
 * the SOAP requests (REQUEST_KEY_*).
 */
package com.meldenia.search_job_public_class;

public final class ConstantsHolder {
	final static String KEY_APPLYMSG = "APPLYMSG";
	final static String KEY_COMPANY = "COMPANY";
	final static String KEY_POSITIONNAME = "POSITIONNAME";
	final static String KEY_POSITIONID = "POSITIONID";
	final static String REQUEST_KEY_USERID = "userID"; 
	final static String REQUEST_KEY_USERNAME = "userName";
	final static String REQUEST_KEY_POSITIONID = "positionID";
	final static String REQUEST_KEY_APPLY_MESSAGE = "message";
}
