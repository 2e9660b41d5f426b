/*
 * Shows the about layout when created. bt_Back has the public void (View) shape that an onClick
 * attribute needs, and it finishes the screen.
 */
package com.meldenia.setting;

import android.os.Bundle;
import android.view.View;

import com.meldenia.activity.BaseActivity;
import com.meldenia.tcrcsc.R;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

	public void bt_Back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
