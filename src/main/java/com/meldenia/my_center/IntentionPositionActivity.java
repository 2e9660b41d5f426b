/*
 * Loads and edits the user's desired position, monthly pay and location. onCreate starts the fetch
 * through UserProfileRequest. bt_save checks that three fields are filled and runs a SoapTask for
 * the set-intention operation on a new thread. Both replies come back through the shared handler
 * to onResult, which tells them apart by "type": "1" fills the three text views, and any other
 * value is reported as the outcome of a save.
 */
package com.meldenia.my_center;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;
import com.meldenia.tcrcsc.R;
import a.a.a.h;

import java.util.ArrayList;
import java.util.List;

public class IntentionPositionActivity extends BaseActivity {

	/**
	 * Rebuilt on every valid save, in fixed order: userId, userName, position, pay, address. The
	 * SoapParams below read indexes 0 to 4 in that order.
	 */
	private List positionFields = null;

	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		if (error == null || error == ErrorCode.ERR_NONE) {

			try {
				h obj = (h) msg.obj;
				String type = obj.a("type").toString();
				String err_info = obj.a("err_info").toString();
				// Only "1" counts as the load reply; every other type, including a missing or
				// unexpected one, falls into the submit branch.
				if (type.equals("1")) {
					if (err_info.equals("OK")) {

						String ipPosition = obj.a("Intention_position")
								.toString();
						String ipMonthlyPay = obj.a("intention_monthlyPay")
								.toString();
						String ipAddress = obj.a("intention_address")
								.toString();

						TextView positionName = (TextView) this
								.findViewById(R.id.textView_ip_position);
						TextView paymentName = (TextView) this
								.findViewById(R.id.textView_ip_pay);
						TextView addressName = (TextView) this
								.findViewById(R.id.textView_ip_address);

						// Empty position and address show the "暂无" placeholder, but the monthly
						// pay is shown as sent, even when it is empty.
						if (ipPosition.length()==0) {
							positionName.setText("暂无");
						}else{
							positionName.setText(ipPosition);
						}
						if (ipAddress.length()==0) {
							addressName.setText("暂无");
						}else{
							addressName.setText(ipAddress);
						}
						paymentName.setText(ipMonthlyPay);

						Toast.makeText(this, "信息加载完毕", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "获取信息错误：" + err_info,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (err_info.equals("OK")) {
						Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "提交失败：" + err_info,
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				System.err.print(e.getMessage());
			}
		}
	}

	public void bt_Back(View view) {
		this.finish();
	}

	/**
	 * 按钮响应函数
	 */
	public void bt_cancel(View view) {
		this.finish();
	}

	public void bt_save(View view) {
		EditText positionName = (EditText) this
				.findViewById(R.id.editText_ip_position);
		EditText paymentName = (EditText) this
				.findViewById(R.id.editText_ip_pay);
		EditText addressName = (EditText) this
				.findViewById(R.id.editText_ip_address);

		// All three inputs are required; any empty one stops the save with a toast and sends
		// nothing.
		if (positionName.getText().toString().length() == 0
				|| paymentName.getText().toString().length() == 0
				|| addressName.getText().toString().length() == 0) {
			Toast.makeText(this, "信息请填写完整...", Toast.LENGTH_SHORT).show();
		} else {
			positionFields = new ArrayList();
			positionFields.add(LoginSession.userId);
			positionFields.add(LoginSession.userName);
			positionFields.add(positionName.getText().toString());
			positionFields.add(paymentName.getText().toString());
			positionFields.add(addressName.getText().toString());
			// 提交期望职位信息
			try {
				List params = new ArrayList();
				params.add(new SoapParam("userID", (String) positionFields.get(0)));
				params.add(new SoapParam("userName", (String) positionFields.get(1)));
				params.add(new SoapParam("intentionPosition", (String) positionFields.get(2)));
				params.add(new SoapParam("intentionMonthlyPay", (String) positionFields.get(3)));
				params.add(new SoapParam("intentionAddress", (String) positionFields.get(4)));
				// The task is built and started here directly instead of through a request helper,
				// and it is not stored in soapTask; its reply still arrives via handler.
				SoapTask task = new SoapTask(handler, params,
						SoapConfig.setIntentionPositionOperation,
						SoapConfig.setIntentionPositionOperationName);
				new Thread(task).start();
			} catch (Exception e) {
				// A failure while building the request is only logged; the user sees no message.
				Log.i("LOG_I_TCRCSC", e.getMessage());
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intentionposition);
		/**
		 * 请求用户所期望的职位信息
		 * */
		soapTask = UserProfileRequest.fetchIntentionPosition(LoginSession.userId,
				LoginSession.userName, handler);
		if (soapTask != null) {
			Toast.makeText(this, "正在加载数据中,请稍等...", Toast.LENGTH_SHORT).show();
		}

	}
}
