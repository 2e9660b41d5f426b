/*
 * Highlights the indicator dot of the selected guide page and shows exactly one of two buttons,
 * reading the activity's pointViews array filled in onCreate. The button lookups go through the
 * activity's content view, so they only succeed after onCreate has called setContentView.
 */
package com.meldenia.welcome;

import android.support.v4.view.au;
import android.view.View;
import android.widget.Button;

import com.meldenia.tcrcsc.R;

final class PageChangeListener implements au {

	final WelcomeActivity activity;
	
	PageChangeListener(WelcomeActivity activity) {
		this.activity=activity;		
	}

	// 页面切换时调用，index为当前选中的页面
	@Override
	public final void a(int index) {
		
		// With 4 dots and index 2, dot 2 ends with the focused drawable and dots 0, 1 and 3 with
		// the unfocused one.
		for (int i = 0; i < activity.pointViews.length; i++) {
			activity.pointViews[index].setBackgroundResource(R.drawable.welcome_point_have_focus1_1);
			
			if (index != i)
				activity.pointViews[i].setBackgroundResource(R.drawable.welcome_point_no_focus1_1);
		}
		
		// Looked up from the layout set in onCreate.
		Button button_complete = (Button) activity.findViewById(R.id.button_complete);
		Button button_jumpANDcomplete = (Button) activity.findViewById(R.id.button_jump_and_complete);
		
		// 分别设置两个按钮片在哪个界面才显示
		if (index + 1 == activity.pointViews.length) {
			// 当到最后一个界面时就设定为 到达按钮可见
			button_complete.setVisibility(View.VISIBLE);
			button_jumpANDcomplete.setVisibility(View.INVISIBLE);
		} else {
			// 否则就让跳出界面可见
			button_complete.setVisibility(View.INVISIBLE);
			button_jumpANDcomplete.setVisibility(View.VISIBLE);
		}
		
		
	}

	
}
