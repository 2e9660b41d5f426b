/*
 * Checks the settings screen's software-update page against the job service in three cases. In the
 * first, an optional update is offered in a dialog, downloads with its size and progress shown,
 * and then asks to install. In the second, a forced update comes in a dialog that cannot be
 * cancelled. In the third, no dialog appears when the installed version is the newest. openUpdate
 * records the opened activity in a field so the After hook can reset the static must-update flag
 * and delete the downloaded file; dialogs are read through Robolectric's ShadowAlertDialog.
 */
package com.meldenia.setting;

import static com.meldenia.setting.MessageSteps.openSettings;
import static com.meldenia.setting.MessageSteps.reseed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.tcrcsc.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Software update from settings. (The service's daily check: service.PushMessageTest.) */
public class UpdateSoftwareTest extends AppTestBase {

	private UpdateSoftwareActivity update;

	@After
	public void forgetUpdate() {
		UpdateInfo.mustUpdate = false; // static, would show the must-update dialog in a later test
		// Both null checks cover a test that fails before the page opens or before any download
		// has created the file.
		if (update != null && update.apkFile != null) update.apkFile.delete();
	}

	private UpdateSoftwareActivity openUpdate() {
		// Reaches the page as a user does: the main screen, then settings, then the row whose text
		// is 更新, then the activity that tap started.
		SettingActivity setting = openSettings(startMain());
		tapRow(setting.findViewById(R.id.listView_setting), "更新");
		// The field is set before returning so forgetUpdate can find this activity's apkFile even
		// when an assertion fails later.
		update = openNext(setting, UpdateSoftwareActivity.class);
		return update;
	}

	private static String prompt(UpdateSoftwareActivity update) {
		return ((TextView) update.findViewById(R.id.textView_update_prompt)).getText().toString();
	}

	/** Taps a dialog button and waits for the downloaded package's install intent. */
	private static Intent downloadFrom(AlertDialog dialog, UpdateSoftwareActivity update) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Peeks first and only then takes the intent, because getNextStartedActivity removes it
		// from Robolectric's queue; the wait ends only once the finished download has asked for
		// the installer.
		waitUntil(() -> shadowOf(update).peekNextStartedActivity() != null);
		return shadowOf(update).getNextStartedActivity();
	}

	@Test
	public void optionalUpdateDownloadsWithSizeAndProgressThenAsksToInstall() {
		UpdateSoftwareActivity update = openUpdate();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The expected 1.2 is the newest version in the default seed, whose version record is
		// "version|1.2|1.0" as the other tests' reseed calls show.
		assertEquals("发现新版本1.2", prompt(update));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否立即升级软件？", shadowOf(dialog).getMessage());

		Intent install = downloadFrom(dialog, update);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(update.apkFile), install.getData());
		assertEquals("readable by the installer", update.getExternalCacheDir(), update.apkFile.getParentFile());
		assertTrue(update.totalBytes > 0);
		// The byte count kept during the download must equal the file on disk, so a short or
		// truncated write fails here.
		assertEquals(update.totalBytes, update.apkFile.length());
		// The service's package is a zip of roughly 6 KB, which the page shows as 0.01MB; the wait
		// is needed because the label is updated after the download finishes.
		waitUntil(() -> "总大小 0.01MB".equals(
				((TextView) update.findViewById(R.id.textView_update_software_total_size)).getText().toString()));
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar_update_bar)).getProgress());
	}

	@Test
	public void olderThanSupportedMustUpdateOrExit() throws Exception {
		// A version record is newest then oldest; raising the oldest supported version to 1.2
		// makes the service answer must_update 1 for any lower version the app sends.
		service = reseed(service, "version|1.2|1.0", "version|1.3|1.2");
		UpdateSoftwareActivity update = openUpdate();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("必须升级后才能正常使用本软件", shadowOf(dialog).getMessage());
		// Not cancelable, so back cannot dismiss the forced-update dialog; the only ways out are
		// its two buttons.
		assertFalse(shadowOf(dialog).isCancelable());
		// The exit button is not tapped: exitApp ends with System.exit.
		assertEquals("退出程序", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Reads the negative button's click message out of the dialog's internal AlertController
		// fields, so the listener can be checked without running it.
		Message exit = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mButtonNegativeMessage");
		assertTrue(exit.obj instanceof UpdateInstallListener); // whose onClick is UpdateSoftwareActivity.exitApp()

		// The positive button of the forced dialog must still download and ask to install the same
		// way as the optional one.
		Intent install = downloadFrom(dialog, update);
		assertEquals(Uri.fromFile(update.apkFile), install.getData());
	}

	@Test
	public void newestVersionAsksNothing() throws Exception {
		// With newest set to 1.1 the service still answers, but the page must find nothing newer
		// to offer.
		service = reseed(service, "version|1.2|1.0", "version|1.1|1.0");
		UpdateSoftwareActivity update = openUpdate();
		// Waiting for the prompt first means the check's reply has arrived before the dialog's
		// absence is asserted; asserting at once could pass only because no reply had come yet.
		waitUntil(() -> "无可用更新".equals(prompt(update)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
