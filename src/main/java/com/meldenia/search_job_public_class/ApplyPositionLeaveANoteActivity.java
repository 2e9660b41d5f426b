/*
 * Screen where the user writes a note before applying for a position. It reads company, position
 * name and position ID from the bundle under KEY_APPLYMSG, which
 * PublicBaseActivity.startApplyPosition builds, and shows the first two. Send returns result code
 * 1 with the note and position ID in a bundle under the same key. Back returns code 0.
 * PublicBaseActivity.handleActivityResult relies on that code and that key.
 */
package com.meldenia.search_job_public_class;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.tcrcsc.R;

public class ApplyPositionLeaveANoteActivity extends BaseActivity {
	
	private Bundle extras = null;      //用于接收、保存传递参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.apply_position_leave_a_note);
		
		//获取extras
		extras = getIntent().getBundleExtra(ConstantsHolder.KEY_APPLYMSG);
		
		// If the bundle is missing, the exception is swallowed and the labels keep their layout
		// text.
		try{
			//获取控件并填充数据
			TextView textView_postion_name = (TextView)findViewById(R.id.textView_postion_name);
			TextView textView_company_name = (TextView)findViewById(R.id.textView_company_name);
			String company = extras.getString(ConstantsHolder.KEY_COMPANY);
			textView_postion_name.setText(extras.getString(ConstantsHolder.KEY_POSITIONNAME));
			textView_company_name.setText(company);
		}catch(Exception e){
		}

	}
	
	/**
	 * 功能说明：
	 * 按下发送时读取信息
	 * @return 返回读取的留言信息
	 */
	private String readNote(){
		EditText editText_leave_a_note = (EditText)findViewById(R.id.editText_leave_a_note);
		String note = editText_leave_a_note.getText().toString();     //留言内容
		// A note of up to 100 characters passes. A 101-character note shows a message giving its
		// count and yields null.
		int notelength = note.length();
		if(notelength > 100){
			String text = "输入的字数超过100，当前字符数为"+notelength+"个";
			MessageDialog.showMessage(this, text);
			note = null;
		}
		return note;
	}
	
	/**
	 * 功能说明：
	 * “投递”按钮对应的事件
	 * @param view
	 */
	public void bt_ApplyPosition(View view){
		try{
			String note = readNote();          //获取留言信息
			// note is null when readNote rejected it for length; the page then stays open.
			if(note != null){
				// The position ID is read from the incoming bundle, so the reply names the same
				// position that opened this screen.
				String positionid = extras.getString(ConstantsHolder.KEY_POSITIONID);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString(ConstantsHolder.KEY_APPLYMSG, note);
				bundle.putString(ConstantsHolder.KEY_POSITIONID, positionid);
				intent.putExtra(ConstantsHolder.KEY_APPLYMSG, bundle);
				// Result code 1 is the value handleActivityResult checks before it sends the
				// application.
				setResult(1, intent);
				finish();
			}
		}catch(Exception e){
		}
		
	}
	
	/**
	 * 功能说明：
	 * “返回”按钮对应的事件
	 * @param view
	 */
	public void bt_Back(View view){
		// With code 0, the caller sends nothing.
		setResult(0);
		finish();
	}
}
