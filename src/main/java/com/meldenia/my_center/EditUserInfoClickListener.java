package com.meldenia.my_center;

import android.view.View;

import com.meldenia.activity.DataCache;
import com.meldenia.dialog.GraduateTimeDialog;
import com.meldenia.dialog.ListDialog;

/**
 * One listener for four fields. Each tap opens the matching picker, and a failure is only printed.
 */
final class EditUserInfoClickListener implements View.OnClickListener
{
    final EditUserInfoActivity activity;
    
	EditUserInfoClickListener(EditUserInfoActivity activity)
	{
	    this.activity = activity;
	}
    
	@Override
	public final void onClick(View v)
	{
		if (v == activity.educationField)  //学历字段
		{
			try
			{
				// Education reads companyListCache, specialty jobListCache, and work type
				// majorListCache. These lists are filled by MyCenterActivity from the ProfileType
				// ordinal match.
				ListDialog.showTextPicker(activity, activity.educationField, "请选择学历", activity.toStringArray(DataCache.companyListCache));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (v == activity.specialtyField)  //专业字段
		{
			try
			{
				ListDialog.showTextPicker(activity, activity.specialtyField, "请选择专业", activity.toStringArray(DataCache.jobListCache));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (v == activity.propertiesField)  //工作性质字段
		{
			try
			{
				ListDialog.showTextPicker(activity, activity.propertiesField, "请选择工作性质", activity.toStringArray(DataCache.majorListCache));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (v == activity.graduateTimeField)  //毕业时间字段
		{
			try
			{
				GraduateTimeDialog.show2(activity, activity.graduateTimeField, "请输入正确的毕业日期");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
