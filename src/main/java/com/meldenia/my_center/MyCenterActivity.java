/*
 * Builds the personal-center screen: a fixed four-entry menu plus a header with the user's name,
 * phone and interview count. onCreate fires three option-list requests and one profile-summary
 * request, and all of them answer through the shared handler into onResult. onResult sorts replies
 * by type: type "2" stores an option list into DataCache, and any other type fills the header
 * views. Only the summary request's task is kept in soapTask. Buttons open the applied-position
 * and interview-notice screens, and a result code of 1 from the latter relaunches this screen.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.DataCache;
import com.meldenia.activity.ErrorCode;
import com.meldenia.activity.ProfileType;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCenterActivity extends BaseActivity
{
	/** 菜单列表数据 */
    private List menuItems = null;
	/** 菜单列表适配器 */
	private MyCenterListAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycenter_2_1_1);

        TextView temp = (TextView) findViewById(R.id.textView_mycenter);
        // The login name is shown at once; the real name arrives later in onResult.
        temp.setText(LoginSession.userName);

        /* 获取各个类型数据 */
        InterviewTypeRequest.fetchChooseList("2", handler);
        // The return values of these three requests are not kept, so the toast below depends only
        // on the summary request.
        InterviewTypeRequest.fetchChooseList("1", handler);
        InterviewTypeRequest.fetchChooseList("4", handler);

    	 /* 取信息列表 */
    	soapTask = InterviewNoticeRequest.fetchMyCenter(
    			LoginSession.userId, LoginSession.userName, handler);

        if ( soapTask != null)
        {
        	Toast.makeText(this, "正在获取信息，请稍等...", Toast.LENGTH_SHORT).show();
        }

        ListView listView = (ListView) findViewById(R.id.listView_mycenter);

        // 添加菜单内容
        menuItems = new ArrayList();
        // Call order fixes each entry's list position, top to bottom.
        addMenuItem("我 的 信 息", R.drawable.mycenter_listview_myinfo, menuItems);
        addMenuItem("我的求职意向", R.drawable.mycenter_listview_have_applied, menuItems);
        addMenuItem("修 改 密 码", R.drawable.mycenter_listview_chagepassword, menuItems);
        addMenuItem("我的面试记录", R.drawable.my_applied_position_record, menuItems);
        
        adapter = new MyCenterListAdapter(this, this, menuItems);
        listView.setAdapter(adapter);

        // 设置列表监听器
        listView.setOnItemClickListener(new MyCenterItemClickListener(this));
    }

    /**
     * 添加节点
     * 
     * @param name   - 节点名称
     * @param source - 图标 
     * @param array  - 节点列表
     */
    private static void addMenuItem(String name, int source, List array) {
    	// Each row map holds the label under textView_items and the drawable resource id, boxed as
    	// an Integer, under imageView_items.
    	Map item = new HashMap();
    	item.put("textView_items", name);
    	item.put("imageView_items", source);
    	array.add(item);
    }

    @Override
    protected final void onResult(Message msg, ErrorCode data)
    {
    	super.onResult(msg, data);

    	if (data == null || data == ErrorCode.ERR_NONE)
    	{
    		try {
        		h obj = (h) msg.obj;

        		/* 错误信息 */
        		String err_info = obj.a("err_info").toString();

        		String type = obj.a("type").toString();

        		// Type "2" is an option list; type_child names it by its ProfileType label.
        		if (type.equals("2"))
        		{
            		if(err_info.equals("OK")){
            			// type_child is matched against each ProfileType label; a name that
            			// matches none of them is dropped without notice.
            			String type_name = obj.a("type_child").toString();
            			if(ProfileType.TPYE_MAJOR.label.equals(type_name))
            				DataCache.specialtyListCache = (List)obj.a("list");
                    	if(ProfileType.TPYE_EDUCATION.label.equals(type_name))
                    		DataCache.educationListCache = (List)obj.a("list");
                    	if(ProfileType.TPYE_PROPERTY.label.equals(type_name))
                    		DataCache.propertiesListCache = (List)obj.a("list");
            		}else{
            			MessageDialog.showMessage(this, err_info);
            		}
        		} else {
        			if (err_info.equals("OK"))
        			{
                        String user_name = obj.a("user_real_name").toString();
                        TextView temp = (TextView) findViewById(R.id.textView_mycenter_usernamedata);
                        // An empty real name shows the placeholder "暂无"; the phone is read as an
                        // Object, so it is checked for null instead.
                        if (user_name.equals(""))
                        	temp.setText("暂无");
                        else
                        	temp.setText(user_name);

                        Object user_tel = obj.a("user_mobile_phone");
                        temp = (TextView)findViewById(R.id.textView_mycenter_teldata);
                        if (user_tel == null)
                        	temp.setText("暂无");
                        else
                        	temp.setText(user_tel.toString());

                        String user_noti = obj.a("user_interview").toString();
                        TextView notiNum = (TextView) findViewById(R.id.textView_mycenter_notification);
                        // A count of "0" leaves the badge view as it is. Otherwise the text length
                        // picks the background: "7" gets the single-digit drawable and "12" the
                        // double one.
                        if (!user_noti.equals("0"))
                        {
                            if (user_noti.length() < 2)
                            {
                                notiNum.setText(user_noti);
                                notiNum.setBackgroundResource(R.drawable.mycenter_textview_inter_single);
                            }
                            else
                            {
                                notiNum.setText(user_noti);
                                notiNum.setBackgroundResource(R.drawable.mycenter_textview_inter_double);
                            }
                        }

                        Toast.makeText(this, "信息读取完毕", Toast.LENGTH_SHORT).show();
        			}
        			else
        			{
                        /* 提示 */
        				Toast.makeText(this, "获取信息失败，错误：" + err_info, Toast.LENGTH_SHORT).show();
        			}
        		}
    		}
    		catch (Exception e)
    		{
    			// A failure such as a missing field before toString stops the update where it
    			// occurs; only its message is printed.
    			System.err.println(e.getMessage());
    		}
    	}
    }

	public void bt_Back(View v) {
		this.finish();
	}

	public void bt_apply_position(View v) {
		Intent intent = new Intent(MyCenterActivity.this,ApplyPositionActivity.class);
		startActivity(intent);
	}

	public void bt_interview_notice(View v) {
		Intent intent = new Intent(MyCenterActivity.this,InterviewNoticeActivity.class);
		// Request code 1 is passed, but onActivityResult below switches on the result code only.
		startActivityForResult(intent,1);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Result code 1 starts a fresh MyCenterActivity and finishes this one, so onCreate runs
    	// again and all requests are resent; other codes do nothing.
    	switch(resultCode)
    	{
    		case 1:
		         startActivity(new Intent(this, MyCenterActivity.class));
		         this.finish();
	    		break;
	    	default:
	    		break;
    	}
	}
}
