/*
 * Starts background SOAP calls for the user's profile. One fetches it by userID and userName, and
 * the other sends an edited profile. Both return the started task, or null after logging an
 * exception, and both report results through the Handler.
 */
package com.meldenia.my_center;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoRequest
{
	/**
	 * 获取个人信息
	 */
	public static final SoapTask fetchUserInfo(final String userId,
			final String userName, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userId));
			params.add(new SoapParam("userName", userName));
			task = new SoapTask(handler, params, SoapConfig.userInfoOperation,
					SoapConfig.userInfoOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
	
	/**
	 * 修改个人信息
	 */
	public static final SoapTask updateProfile(final List infos, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			// infos must hold at least 13 Strings, with indexes 0 to 12 mapping in order to the
			// parameter names below, from userID to userEmail. A shorter list throws
			// IndexOutOfBoundsException and a non-String entry throws ClassCastException. Both are
			// caught and logged, and null is returned with nothing sent.
			params.add(new SoapParam("userID", (String) infos.get(0)));
			params.add(new SoapParam("userName", (String) infos.get(1)));
			params.add(new SoapParam("userRealName", (String) infos.get(2)));
			params.add(new SoapParam("userEducation", (String) infos.get(3)));
			params.add(new SoapParam("userSpecialtyType", (String) infos.get(4)));
			params.add(new SoapParam("userSpecialty", (String) infos.get(5)));
			params.add(new SoapParam("userProperties", (String) infos.get(6)));
			params.add(new SoapParam("userGraduateTime", (String) infos.get(7)));
			params.add(new SoapParam("userExpectPosition", (String) infos.get(8)));
			params.add(new SoapParam("userCardID", (String) infos.get(9)));
			params.add(new SoapParam("userMobilePhone", (String) infos.get(10)));
			params.add(new SoapParam("userOtherTel", (String) infos.get(11)));
			params.add(new SoapParam("userEmail", (String) infos.get(12)));
			task = new SoapTask(handler, params, SoapConfig.alterUserInfoOperation,
					SoapConfig.alterUserInfoOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
}
