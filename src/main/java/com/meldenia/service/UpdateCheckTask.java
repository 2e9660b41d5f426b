/*
 * One-shot timer task that starts a version check reporting to the service's handler, then cancels
 * its own timer so no further task runs.
 */
package com.meldenia.service;

import com.meldenia.setting.VersionCheck;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时检查软件更新
 */
final class UpdateCheckTask extends TimerTask {
	final PushMsgService service;
	private final Timer timer;

	UpdateCheckTask(PushMsgService service, Timer timer) {	
		this.service = service;
		this.timer = timer;
	}

	@Override
	public final void run() {
		
		VersionCheck.checkVersion(service.handler);	
		//更新后关闭定时					
		timer.cancel();	
	}
}
