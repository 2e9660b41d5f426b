/*
 * Shows the logged-in user's profile and copies each non-empty value into UserInfoCache. onCreate
 * calls UserInfoCache.clear(), then requests the specialty option list and the profile. onResult
 * checks err_info and the returned ID, then fills twelve text views one field at a time.
 * bt_editinfo opens EditUserInfoActivity for a result, and this screen finishes when that activity
 * returns with eRst_ALTER's code.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Request code for the edit screen; onActivityResult needs both this value and eRst_ALTER's
	 * code, which is also 1, before it finishes.
	 */
	private final int requestCode = 1;

    public void bt_Back(View v) {
        finish();
    }
    
    /**
     * Opens the edit screen with requestCode, so its result comes back to onActivityResult.
     */
    public void bt_editinfo(View v){
    	Intent intent = new Intent(UserInfoActivity.this,EditUserInfoActivity.class);
		startActivityForResult(intent,requestCode);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if((requestCode==this.requestCode)&&(resultCode==ResultType.eRst_ALTER.code)){
         	this.finish();
    	}
    }

    /** 界面创建时调用。准备信息放到界面上。并向网络请求信息数据
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userinfo);

        // Runs before the requests are sent, so it precedes every write made in onResult.
        UserInfoCache.clear();
        /* 取专业字段值 */
        InterviewTypeRequest.fetchChooseList("专业", handler);
        /* 请求取信息 */
        soapTask = UserInfoRequest.fetchUserInfo(LoginSession.userId, LoginSession.userName, handler);

        // Only the profile request's task is kept; the toast shows only when that task is
        // non-null.
        if ( soapTask != null)
        {
        	Toast.makeText(this, "正在加载信息中,请稍等...", Toast.LENGTH_SHORT).show();
        }
    }

    /** 信息请求返回后处理数据信息
     * 
     */
    @Override
    protected final void onResult(Message msg, ErrorCode data)
    {
    	super.onResult(msg, data);

    	if (data == null || data == ErrorCode.ERR_NONE)
    	{
    		try {
        		h obj = (h)msg.obj;
        		// ID and err_info are read first, so a reply lacking either throws and is caught
        		// before any view changes.
        		String id = obj.a("ID").toString();
        		String err_info = obj.a("err_info").toString();

        		// Any err_info starting with "OK" counts as success; anything else closes the
        		// screen before the views or the cache are touched.
        		if (!err_info.startsWith("OK"))
        		{
        			Toast.makeText(this, "获取信息失败，错误信息：" + err_info, Toast.LENGTH_SHORT).show();
        			this.finish();
        			return;
        		}

        		// The returned ID must equal LoginSession.userId; a mismatch closes the screen
        		// just as a failed fetch does.
        		if (!id.equals(LoginSession.userId))
        		{
        			Toast.makeText(this, "信息匹配错误！错误信息：" + err_info, Toast.LENGTH_SHORT).show();
        			this.finish();
        			return;
        		}

                TextView temp = null;

                String real_name = obj.a("real_name").toString();
                temp = (TextView) findViewById(R.id.textViewdata_real_name);
                // Each string field follows one pattern: an empty value shows "暂无" and leaves its
                // UserInfoCache field untouched, and otherwise the value is both shown and cached.
                if (real_name.length() == 0)
                {
                	temp.setText("暂无");
                }
                else
                {
                	temp.setText(real_name);
                	UserInfoCache.name = real_name;
                }

                String edu = obj.a("education").toString();
                // Keeps only the text after the last underscore, so "x_y" becomes "y". With no
                // underscore, lastIndexOf gives -1 and substring(0) keeps the whole value.
                edu = edu.substring(edu.lastIndexOf("_") + 1);
                temp = (TextView) findViewById(R.id.textViewdata_education);
                if (edu.length() == 0)
                {
                	temp.setText("暂无");
                }
                else
                {
                	temp.setText(edu);
                	UserInfoCache.education = edu;
                }

                String specialtyStr = obj.a("specialty").toString();

                temp = (TextView) findViewById(R.id.textViewdata_specialty);
                if (specialtyStr.equals("--") || specialtyStr.equals(""))
                {
                	temp.setText("暂无");
                }
                else
                {
                	// The first dash-separated part goes to specialty. With two parts the second
                	// part goes to subSpecialty, and with three parts the third, so "A-B-C" gives
                	// A and C. Any other part count sets only specialty, while the view always
                	// shows the full string.
                	String[] sp = specialtyStr.split("-");
                	if ((sp != null) && (sp.length > 0))
                	{
                		UserInfoCache.specialty = sp[0];
                	    if (sp.length == 2)
                		UserInfoCache.subSpecialty = sp[1];
                	    if (sp.length == 3)
                	    UserInfoCache.subSpecialty = sp[2];
                	}

                	temp.setText(specialtyStr);
                }


                // properties, mobile_phone, other_phone and email are read as Object and tested
                // for null rather than for length.
                Object property = obj.a("properties");
                temp = (TextView) findViewById(R.id.textViewdata_properties);
                if (property == null)
                	temp.setText("暂无");
                else
                {
                	temp.setText(property.toString());
                	UserInfoCache.properties = property.toString();
                }

                String grad_time = obj.a("graduate_time").toString();
                temp = (TextView) findViewById(R.id.textViewdata_graduate_time);
                if (grad_time.length() == 0)
                	temp.setText("暂无");
                else
                {
                	temp.setText(grad_time);
                	UserInfoCache.graduateTime = grad_time;
                }

                String card_ID = obj.a("card_ID").toString();
                temp = (TextView) findViewById(R.id.textViewdata_card_ID);
                if (card_ID.length() == 0)
                	temp.setText("暂无");
                else
                {
                	temp.setText(card_ID);
                	UserInfoCache.cardId = card_ID;
                }

                String expect_position = obj.a("expect_position").toString();
                temp = (TextView) findViewById(R.id.textViewdata_expect_position);
                if (expect_position.length() == 0)
                	temp.setText("暂无");
                else
                {
                	temp.setText(expect_position);
                	UserInfoCache.expectPosition = expect_position;
                }

                Object mobile_phone = obj.a("mobile_phone");
                temp = (TextView) findViewById(R.id.textViewdata_mobile_phone);
                if (mobile_phone == null)
                	temp.setText("暂无");
                else
                {
                	temp.setText(mobile_phone.toString());
                	UserInfoCache.mobilePhone = mobile_phone.toString();
                }

                Object other_phone = obj.a("other_phone");
                temp = (TextView) findViewById(R.id.textViewdata_other_phone);
                if (other_phone == null)
                	temp.setText("暂无");
                else
                {
                	temp.setText(other_phone.toString());
                	UserInfoCache.otherPhone = other_phone.toString();
                }

                Object email = obj.a("email");
                temp = (TextView) findViewById(R.id.textViewdata_email);
                if (email == null)
                	temp.setText("暂无");
                else
                {
                	temp.setText(email.toString());
                	UserInfoCache.email = email.toString();
                }

                String gender = obj.a("gender").toString();
                temp = (TextView) findViewById(R.id.textViewdata_gender);
                if (gender.length() == 0)
                	temp.setText("暂无");
                else
                {
                	temp.setText(gender);
                	UserInfoCache.gender = gender;
                }

                String birthday = obj.a("birthday").toString();
                temp = (TextView) findViewById(R.id.textViewdata_birthday);
                if (birthday.length() == 0)
                	temp.setText("暂无");
                else
                {
                	temp.setText(birthday);
                	UserInfoCache.birthday = birthday;
                }

                // This toast appears only when every field above was read without an exception.
                Toast.makeText(this, "信息加载完毕", Toast.LENGTH_SHORT).show();
    		}
    		catch (Exception e)
    		{
    			// A missing field before toString throws at that field, so later fields are left
    			// unfilled and uncached; only the message is printed.
    			System.err.println(e.getMessage());
    		}
    	}
    }
}
