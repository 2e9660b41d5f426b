/*
 * Edits the user's profile. onCreate sets a default result, warns when UserInfoCache is
 * incomplete, binds the eleven fields and fills them from the cache. bt_save runs validateForm,
 * which builds submitValues in a fixed order and rejects bad input with a toast, then passes the
 * list to UserInfoRequest.updateProfile. On an "OK" reply, onResult switches the activity result
 * to eRst_ALTER so the caller can tell that the profile changed.
 */
package com.meldenia.my_center;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;
import a.a.a.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditUserInfoActivity extends BaseActivity {
	private String[] values = null;
	/**
	 * 布局控件 (the layout of the control)
	 */
	private EditText realNameField = null;
	EditText educationField = null;
	EditText specialtyField = null;
	private EditText specialtyNameField = null;
	EditText propertiesField = null;
	EditText graduateTimeField = null;
	private EditText cardIdField = null;
	private EditText expectPositionField = null;
	private EditText mobilePhoneField = null;
	private EditText otherPhoneField = null;
	private EditText emailField = null;
	private List submitValues = null;
	/**
	 * Starts as eRst_NONE. onCreate sets it as the result, so leaving without a successful save
	 * reports no change.
	 */
	private ResultType resultState = ResultType.eRst_NONE;

	/**
	 * 检测表单元素，通过后提交请求 (Submit the request through the test form
	 * element)
	 */
	private boolean validateForm() {
		try {
			// The order here is the order updateProfile receives: userId, userName, real name,
			// education, specialty, specialty name, properties, graduate time, expected position,
			// card id, mobile, other phone, email. Inserting a field shifts every later entry.
			submitValues = new ArrayList<String>();

			submitValues.add(LoginSession.userId);
			submitValues.add(LoginSession.userName);
			submitValues.add(realNameField.getText().toString());
			submitValues.add(educationField.getText().toString());
			submitValues.add(specialtyField.getText().toString());
			submitValues.add(specialtyNameField.getText().toString());
			submitValues.add(propertiesField.getText().toString());
			submitValues.add(graduateTimeField.getText().toString());
			String expectpostion = expectPositionField.getText().toString();
			// The expected position needs at least two characters, so "A" is rejected and "AB"
			// passes.
			if (expectpostion.length() < 2) {
				Toast.makeText(this, "期望职位必须填写2个字以上", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else {
				submitValues.add(expectpostion);
			}

			String cardid = cardIdField.getText().toString();
			// Only the length is checked: exactly 18 characters, with no check on their content.
			if (cardid.length() != 18) {
				Toast.makeText(this, "必须填写18位身份证号", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				submitValues.add(cardid);
			}

			String telephone = mobilePhoneField.getText().toString();
			// The mobile number must be exactly 11 characters long.
			if (telephone.length() != 11) {
				Toast.makeText(this, "必须填写11位移动电话号码", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				submitValues.add(telephone);
			}

			submitValues.add(otherPhoneField.getText().toString());
			submitValues.add(emailField.getText().toString());

			// All 13 entries must be non-empty, including the session id and name. The specific
			// checks above run first, so their messages win; an empty email passes them and is
			// caught only here.
			Iterator iter = submitValues.iterator();
			while (iter.hasNext()) {
				String data = (String) iter.next();
				if (data.length() == 0) {
					Toast.makeText(this, "信息请填写完整", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			return true;
		} catch (Exception e) {
			Log.e("LOG_E_TCRCSC", e.getMessage());
			// Any exception while reading the fields fails validation, so bt_save sends nothing.
			return false;
		}
	}

	/**
	 * 响应成功回调 (response successful callback)
	 */
	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		if (error == null || error == ErrorCode.ERR_NONE) {
			try {
				h obj = (h) msg.obj;
				// 服务器返回信息是否正确
				String err_info = obj.a("err_info").toString();
				// Success needs err_info to equal "OK" exactly; any other text is shown to the
				// user as the toast.
				if (err_info.equals("OK")) {
					resultState = ResultType.eRst_ALTER;
					// The result is recorded but the activity stays open; it reaches the caller
					// only when the activity finishes.
					this.setResult(resultState.code);
					Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, err_info, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.err.print(e.getMessage());
			}
		}
	}

	/**
	 * Copies the list into a new array, keeps it in values, and returns that same array. Each call
	 * replaces the previous array, and an element that is not a String throws ClassCastException.
	 */
	public final String[] toStringArray(List list) {
		this.values = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			this.values[i] = (String) list.get(i);
		}
		return values;
	}

	/**
	 * 按钮响应函数
	 */
	public void bt_Back(View view) {
		this.finish();
	}

	public void bt_cancel(View view) {
		this.finish();
	}

	/**
	 * The toast appears only when updateProfile returns a task; a failed validation sends nothing
	 * and has already shown its own message.
	 */
	public void bt_save(View view) {
		try {
			if (validateForm()) {
				soapTask = UserInfoRequest.updateProfile(submitValues, handler);
				if (soapTask != null) {
					Toast.makeText(this, "正在提交中。。", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Log.e("LOG_E_TCRCSC", e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editinfofragment);
		// The result is set before the user acts, so a plain back press still delivers eRst_NONE's
		// code.
		setResult(resultState.code);

		if (!UserInfoCache.isComplete()) {
			Toast.makeText(this, "要投递简历请填写完整个人信息", Toast.LENGTH_SHORT).show();
		}
		/**
		 * 布局控件与私有变量 *控件绑定 *变量初始化 (the layout of the control and
		 * private variables,control binding,variable initialization)
		 */
		realNameField = (EditText) findViewById(R.id.editTextdata_real_name);
		educationField = (EditText) findViewById(R.id.editTextdata_education);
		specialtyField = (EditText) findViewById(R.id.editTextdata_specialty);
		specialtyNameField = (EditText) findViewById(R.id.editText_specialty_name);
		propertiesField = (EditText) findViewById(R.id.editTextdata_properties);
		graduateTimeField = (EditText) findViewById(R.id.editTextdata_graduate_time);
		cardIdField = (EditText) findViewById(R.id.editTextdata_card_ID);
		expectPositionField = (EditText) findViewById(R.id.editTextdata_expect_position);
		mobilePhoneField = (EditText) findViewById(R.id.editTextdata_mobile_phone);
		otherPhoneField = (EditText) findViewById(R.id.editTextdata_other_phone);
		emailField = (EditText) findViewById(R.id.editTextdata_email);

		// Only these four fields get an EditUserInfoClickListener; the others are edited directly.
		educationField
				.setOnClickListener(new EditUserInfoClickListener(this));
		specialtyField.setOnClickListener(new EditUserInfoClickListener(this));
		propertiesField
				.setOnClickListener(new EditUserInfoClickListener(this));
		graduateTimeField
				.setOnClickListener(new EditUserInfoClickListener(this));

		/**
		 * 个人信息填充. (Personal information filling)
		 */
		realNameField.setText(UserInfoCache.name);

		// Shows the part after the last underscore, so "3_Bachelor" becomes "Bachelor". Without an
		// underscore, lastIndexOf gives -1, the start index is 0, and the whole string is shown.
		educationField.setText(UserInfoCache.education.substring(UserInfoCache.education.lastIndexOf("_")+1));
		specialtyField.setText(UserInfoCache.specialty);
		specialtyNameField.setText(UserInfoCache.subSpecialty);
		propertiesField.setText(UserInfoCache.properties);
		graduateTimeField.setText(UserInfoCache.graduateTime);
		cardIdField.setText(UserInfoCache.cardId);
		expectPositionField.setText(UserInfoCache.expectPosition);
		mobilePhoneField.setText(UserInfoCache.mobilePhone);
		otherPhoneField.setText(UserInfoCache.otherPhone);
		emailField.setText(UserInfoCache.email);
	}
}
