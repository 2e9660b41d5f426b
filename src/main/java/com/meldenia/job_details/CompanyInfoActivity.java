/*
 * Shows a company's profile for the name and id passed in the Intent. onCreate starts a SOAP
 * request on a new thread with the id as the companyID parameter and shows a loading dialog. The
 * reply arrives in onResult, which fills the text views only when err_info is OK. The contact text
 * and company name are kept in package-visible fields so ContactClickListener and
 * OpenJobListClickListener can read them after the screen is filled.
 */
package com.meldenia.job_details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.ProgressController;
import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity
{
	String companyName = null;
	private TextView companyNameView = null;
	private TextView addressView = null;
	private TextView propertiesView = null;
	private TextView introductionView = null;
	TextView contactView = null;
	private TextView propertiesTitleView = null;
	private TextView addressTitleView = null;
	Object contact = null;
	private Button moreButton = null;

	@Override
	protected final void onResult(Message msg, ErrorCode errorCode)
	{
		super.onResult(msg, errorCode);
		
		// A null error code is treated as success; any code other than ERR_NONE leaves the screen
		// as the layout set it.
		if (errorCode != null && errorCode != ErrorCode.ERR_NONE)
		{
			return;
		}
		try
		{
			h result = (h) msg.obj;
			String err_info = result.a("err_info").toString();
			// Any other err_info value leaves every view and the more button untouched.
			if(err_info.equals("OK")){
				propertiesTitleView.setText("企业性质：");
				addressTitleView.setText("所在区域：");
				companyNameView.setText(companyName);
				// Each of address, company_properties, introduction and contact falls back to 暂无
				// when the response gives null for it, so toString is never called on null.
				Object address = result.a("address");
				if(address == null)
					address = "暂无";
				addressView.setText(address.toString());
				Object companyProperties = result.a("company_properties");
				if(companyProperties == null)
					companyProperties = "暂无";
				propertiesView.setText(companyProperties.toString());
				Object introduction = result.a("introduction");
				if(introduction == null)
					introduction = "暂无";
				introductionView.setText(introduction.toString());
				// Kept in the field rather than a local so ContactClickListener can show the full
				// text later.
				contact = result.a("contact");
				if(contact == null)
					contact = "暂无";
				contactView.setText(contact.toString());
				contactView.setOnClickListener(new ContactClickListener(this));
				moreButton.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			// An exception stops the update partway: views set before it keep their new text and
			// the rest stay as they were.
			System.err.print(e.getMessage());
		}
	}

	public void bt_Back(View v)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.companyinfo);
		
		companyNameView = (TextView)this.findViewById(R.id.textView_company_name);
		addressView = (TextView)this.findViewById(R.id.textView_address);
		propertiesView = (TextView)this.findViewById(R.id.textView_company_properties);
		introductionView = (TextView)this.findViewById(R.id.textView_introduction);
		contactView = (TextView)this.findViewById(R.id.textView_contact);
		propertiesTitleView = (TextView)this.findViewById(R.id.textView_company_properties_title);
		addressTitleView = (TextView)this.findViewById(R.id.textView_address_title);

		// 获取Intent
		Intent intent = getIntent();
		companyName = intent.getStringExtra("companyname");
		String companyID = intent.getStringExtra("companyid");
		List<SoapParam> params = new ArrayList<SoapParam>();
		params.add(new SoapParam("companyID", companyID));
		SoapTask task = new SoapTask(handler, params,
				SoapConfig.companyInfoOperation,
				SoapConfig.companyInfoOperationName);
		new Thread(task).start();
		// The task was just constructed, so this check always passes and the loading dialog is
		// always shown.
		soapTask = task;
		if (soapTask != null)
		{
			loadingDialog = new ProgressController();
			loadingDialog.show("详细信息", "正在加载内容中,请稍等...", this);
		}
		moreButton = (Button)this.findViewById(R.id.button_more);
		moreButton.setOnClickListener(new OpenJobListClickListener(this));
	}
}
