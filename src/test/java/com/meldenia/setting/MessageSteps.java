/*
 * Helpers shared by the message, question and update tests. openSettings presses the menu key on
 * the main screen and builds the settings screen it asked for. reseed replaces the running
 * JobService with one whose seed text has one part replaced. A test that reseeds must assign the
 * returned service back, because the old one is stopped.
 */
package com.meldenia.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.meldenia.soap.SoapConfig;
import com.meldenia.tcrcsc.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import jobservice.JobService;

import org.robolectric.Robolectric;

/** Steps shared by the message, question and update tests, taken as a user takes them. */
public final class MessageSteps {

	/** The menu key on the main screen opens settings. */
	public static SettingActivity openSettings(MainActivity main) {
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Intent asked = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(SettingActivity.class, asked).setup().get();
	}

	/** Stops the stand-in and starts one whose seed data has "from" replaced by "to". */
	public static JobService reseed(JobService old, String from, String to) throws Exception {
		old.stop();
		String data = Files.readString(JobService.DEFAULT_DATA);
		// Failing here keeps a changed seed from silently leaving the data unedited, which would
		// have the test checking the wrong thing.
		if (!data.contains(from)) throw new AssertionError("seed has no " + from);
		Path edited = Files.createTempFile("jobservice-data", ".txt");
		Files.writeString(edited, data.replace(from, to));
		JobService started = JobService.start(0, edited);
		Files.delete(edited);
		// The app is pointed at the new service, since the old one has been stopped.
		SoapConfig.endpointUrl = started.url();
		return started;
	}
}
