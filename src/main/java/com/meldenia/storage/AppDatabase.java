/*
 * Holds the app's single database object, created by initialize and reached through peekInstance,
 * which may return null, or getInstance, which throws if initialize never ran. It also exposes the
 * three DAOs and resetUserData, which clears login and records and turns auto-login off.
 */
package com.meldenia.storage;

import android.content.Context;

final public class AppDatabase extends BaseDatabase {

	private static AppDatabase instance = null;

	private AppDatabase(Context context) {
		super(context);
	}

	/**
	 * Later calls ignore their context and return the first object.
	 */
	public static AppDatabase initialize(Context context) {
		if (instance == null) {
			instance = new AppDatabase(context);
		}
		return instance;
	}
	
	public static AppDatabase peekInstance(){
		return instance;
	}

	public static AppDatabase getInstance() {
		AppDatabase result = null;
		try {
			if (instance == null) {
				throw new Exception("请调用GetInstance(Context context)以实例化对象");
			} else {
				result = instance;
			}
		} catch (Exception e) {
			// rethrown unchecked so the method needs no throws clause
			throw AppDatabase.<RuntimeException>sneakyThrow(e);
		}
		return result;
	}
	
	public final boolean resetUserData(){
		LoginDao.deleteLogin();
		RecordDao.deleteAllRecords();
		return SettingDao.setAutoLogin(false);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public LoginDao loginDao = new LoginDao(this);
	public SettingDao settingDao = new SettingDao(this);
	public RecordDao recordDao = new RecordDao(this);
	
}
