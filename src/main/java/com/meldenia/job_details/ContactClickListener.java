/*
 * Shows the full contact text in a message dialog when the contact view is tapped and its
 * displayed text has at least 15 characters, so the 暂无 fallback never opens one.
 */
package com.meldenia.job_details;

import android.view.View;

import com.meldenia.dialog.MessageDialog;

final class ContactClickListener implements View.OnClickListener
{

	final CompanyInfoActivity activity;

	ContactClickListener(CompanyInfoActivity activity)
	{

		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{

		if (activity.contactView.getText().length() >= 15)
			MessageDialog.showMessage(activity, activity.contact.toString());

	}

}
