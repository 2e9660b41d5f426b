/*
 * Maps the first four rows of the personal center list to screens: user info, intention positions,
 * password change and interview notices.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MyCenterItemClickListener implements AdapterView.OnItemClickListener
{
	final MyCenterActivity activity;
	
	MyCenterItemClickListener(final MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> p, final View v, final int pos,
			final long id) {
		
		/*个人信息*/
		if (pos == 0) {
			activity.startActivity(new Intent(activity, UserInfoActivity.class));
		}
		
		/*意向职位*/
		if (pos == 1) {
			activity.startActivity(new Intent(activity, IntentionPositionActivity.class));
		}
		
		/*修改密码*/
		if (pos == 2) {
			activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
		}
		
		/*面试通知*/
		if (pos == 3) {
			// Only the interview notice screen gets an extra, "interviewhistory" set to "1". Taps
			// at positions past 3 do nothing.
			final Intent intent = new Intent(activity, InterviewNoticeActivity.class);
			/*面试历史标识*/
			intent.putExtra("interviewhistory", "1");
			activity.startActivity(intent);
		}
	}
}
