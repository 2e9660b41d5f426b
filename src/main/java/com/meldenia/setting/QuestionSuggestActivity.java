/*
 * Form for sending a question or suggestion, with a two-entry menu above it. onCreate fills the
 * menu through addMenuItem, sets a SimpleAdapter, then stretches the ListView to the total height
 * of its rows. The submit button's listener gets the activity, and collectFormParams turns the
 * radio buttons and both text fields into a positional request list. onResult disables both
 * fields, then re-enables them and refocuses the title whether or not the service answered OK.
 */
package com.meldenia.setting;

import a.a.a.h;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionSuggestActivity extends BaseActivity {
	//问题建议 
	private ListView menuList = null;									//MENU列表
	private SimpleAdapter menuAdapter = null;							//适配类
	private List menuItems = null;										//MENU项列表
	private Map menuItem = null;										//MENU项
	private Button submitButton = null;									//提交按钮
	private RadioButton questionRadio = null;							//问题按钮
	private RadioButton suggestRadio = null;							//建议按钮
	private String type = null;											//类型
	EditText titleInput = null;											//标题输入
	 
	EditText contentInput = null;										//内容输入
	
	 //动态设置listview的高度		
	private static void adjustListHeight(ListView listView) {         	
			//测量列表高度
			ListAdapter adapter = listView.getAdapter();										
			// Does nothing without an adapter, so it must run after setAdapter. Each row is built
			// and measured with measure(0, 0), meaning no size limit, and the sum gains one
			// divider per gap: two 60-pixel rows with a 1-pixel divider give 121.
			if( adapter != null ) {
				int count = adapter.getCount();
			int totalHeight = 0;
			try {
				for (int i = 0; i < count; i++ ) {
					//测量单个子项目的高度
					View listItem = adapter.getView(i, null, listView);
					listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
						System.out.println(listItem.getMeasuredHeight()+"==========="+i);
				}

					ViewGroup.LayoutParams params = listView.getLayoutParams();
					int height = listView.getDividerHeight();
					
					//最后一个子项无须设置分割符的高度
					params.height = totalHeight + (adapter.getCount() - 1) * height;
					listView.setLayoutParams(params);
			} catch( Exception e ) {
				System.err.print("");
			}
		}
	}	
	 //添加菜单		
	@SuppressWarnings("unchecked")
	private void addMenuItem(String itemText, int id) {
			// Requires menuItems to exist already; onCreate creates it before the first call. The
			// drawable ID is boxed so SimpleAdapter can bind it to the image view.
			this.menuItem = new HashMap();
			this.menuItem.put("textView1", itemText);
			this.menuItem.put("imageView_items", Integer.valueOf(id));
			this.menuItems.add(this.menuItem);
	}
	
	 //提交数据后响应消息
	@Override
	 protected final void onResult(Message msg, ErrorCode err) {
		super.onResult(msg, err);
		
		if( err != null && err != ErrorCode.ERR_NONE ) { 

		} else {
			try {
				h result = (h)msg.obj;
				// err_info is read before the fields are disabled, so an exception here leaves
				// them editable.
				String status = result.a("err_info").toString();
				this.contentInput.setEnabled(false);
				this.titleInput.setEnabled(false);
				if (status.equals("OK")) {			
					// Only a submission the service took clears the typed text.
					this.titleInput.setText("");
					this.contentInput.setText("");
					Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					this.contentInput.setEnabled(true);
					this.titleInput.setEnabled(true);
					this.titleInput.setFocusable(true);
					this.titleInput.requestFocus();
				} else {
					Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
					this.contentInput.setEnabled(true);
					this.titleInput.setEnabled(true);
					this.titleInput.setFocusable(true);
					this.titleInput.requestFocus();
				}
			} catch (Exception e) {			  	
				System.err.print(e.getMessage());
			}
		}
	 }
	
	public void bt_Back(View v)
	{
	        finish();  
	}	
	 //提交的数据	
	 //请求param列表
	@SuppressWarnings("unchecked")
		public final List collectFormParams() {
			// Order is fixed: user ID, user name, type, title, content. The chosen type is also
			// kept in the type field.
			List params = new ArrayList();   
		
			params.add(LoginSession.userId);						//用户ID	   
			params.add(LoginSession.userName);						//用户姓名
			
			// Type is "1" when the question button is checked or the suggest button is not, so a
			// form with neither checked counts as a question. It is "2" only when suggest is
			// checked and question is not.
			if ((this.questionRadio.isChecked()) ||
					(!this.suggestRadio.isChecked())) {
				this.type = "1";
			} else {
				this.type = "2";								//类型
			}		
		  params.add(this.type);	
		  params.add(this.titleInput.getText().toString()); 	//标题
		  params.add(this.contentInput.getText().toString());	//内容
		return params;
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.question_suggest);						//加载问题建议布局
			this.menuList =(ListView)findViewById(R.id.listView_question_suggest);
			this.menuItems = new ArrayList();
			addMenuItem("我  的  问  题", R.drawable.myquestion_suggest_suggest);
			addMenuItem("我  的  建  议", R.drawable.myquestion_suggest_question);
		
			this.menuAdapter = new SimpleAdapter(this, this.menuItems,
			R.layout.mycenter_listview_items, new String[] { "textView1", "imageView_items"},
			new int[] { R.id.textView_items, R.id.imageView_items });  //加载数据
		  this.menuList.setAdapter(this.menuAdapter);		
		  // Called after setAdapter because the measurement reads the adapter; an earlier call
		  // would leave the height unchanged.
		  adjustListHeight(this.menuList);								//界面拓展
		  
			this.menuList.setOnItemClickListener(new QuestionSuggestItemClickListener(this));		
			this.questionRadio =(RadioButton)findViewById(R.id.radioButton_question);
			this.suggestRadio =(RadioButton)findViewById(R.id.radioButton_suggest);	
			this.titleInput =(EditText)findViewById(R.id.editText_qs_title);
			this.contentInput = (EditText)findViewById(R.id.editText_qs_content);
			this.submitButton =(Button)findViewById(R.id.button_qs_commmit);
			this.submitButton.setOnClickListener(new QuestionSubmitClickListener(this));	
	}
}
