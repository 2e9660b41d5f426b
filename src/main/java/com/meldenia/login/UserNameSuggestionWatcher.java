/*
 * Rebuilds the user name drop-down on every text change, offering every key in the activity's
 * preferences, which LoginActivity.onResult writes after each successful login.
 */
package com.meldenia.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.Set;

// 帐号自动填充器
final class UserNameSuggestionWatcher implements TextWatcher {
	
	final LoginActivity activity;
	
	UserNameSuggestionWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the activity's prefs field directly, so that field must be set before this watcher
		// is attached, as onCreate does.
		Set<String> set = activity.prefs.getAll().keySet();
		String[] userName = set.toArray(new String[0]);
		// A new adapter is built on each change; AutoCompleteTextView itself filters the full name
		// list against the typed text.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, userName);
		activity.userNameInput.setAdapter(arrayAdapter);		
	}
}
