/*
 * Shared click handler for four edit-profile fields: it identifies the tapped view by reference
 * and opens the matching input dialog, which targets that same field. The education, specialty and
 * work-type fields get a text picker built from a DataCache list, while graduate time gets a date
 * input dialog.
 */
package com.meldenia.my_center;

import android.view.View;

import com.meldenia.activity.DataCache;
import com.meldenia.dialog.GraduateTimeDialog;
import com.meldenia.dialog.ListDialog;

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
				// These lists are filled by MyCenterActivity from the ProfileType labels.
				ListDialog.showTextPicker(activity, activity.educationField, "请选择学历", activity.toStringArray(DataCache.educationListCache));
			} catch (Exception e) {
				// Any exception while building or showing a dialog is only printed as a stack
				// trace, so the tap then has no visible effect.
				e.printStackTrace();
			}
		}

		if (v == activity.specialtyField)  //专业字段
		{
			try
			{
				ListDialog.showTextPicker(activity, activity.specialtyField, "请选择专业", activity.toStringArray(DataCache.specialtyListCache));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (v == activity.propertiesField)  //工作性质字段
		{
			try
			{
				ListDialog.showTextPicker(activity, activity.propertiesField, "请选择工作性质", activity.toStringArray(DataCache.propertiesListCache));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (v == activity.graduateTimeField)  //毕业时间字段
		{
			try
			{
				GraduateTimeDialog.showInput(activity, activity.graduateTimeField, "请输入正确的毕业日期");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
