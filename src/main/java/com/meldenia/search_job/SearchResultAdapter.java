/*
 * List adapter that shows each map in items as a row with a record line and a summary line, taking
 * the map values under keys[0] and keys[1]. Each row is inflated once, and a RecordViewHolder
 * stored as the view's tag caches its text views. Recycled rows then only have their text reset.
 */
package com.meldenia.search_job;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class SearchResultAdapter extends BaseAdapter  {
	final Search_2_1_1Activity activity;
	private List items = null;
	private Context context;// 运行上下文
	private LayoutInflater inflater; // 视图容器
	private int layoutId; // 自定义 ListItem 的布局文件

	private String[] keys = null;

	public SearchResultAdapter(Search_2_1_1Activity activity, Context context, List items, String[] keys) {
		super();
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.layoutId = R.layout.search_2_1_1_listview_item2;
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the value under keys[4] as a string, so keys must hold at least five entries. A
		// map without that value throws.
		return ((Map)items.get(position)).get(keys[4]).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*
	 * 使用 ViewHolder 加快 ListView 的加载
	 */
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	       RecordViewHolder holder = null;
	        // A null convertView means there is no recycled row, so the layout is inflated and its
	        // views are cached in a new holder. Otherwise the cached holder is read back from the
	        // tag.
	        if(convertView==null) {
	        	holder = new RecordViewHolder(this);
	        	this.inflater = LayoutInflater.from(context);
	        	convertView = inflater.inflate(layoutId, null);
	        	holder.recordView = (TextView) convertView.findViewById(R.id.textView_record);
	        	holder.summaryView = (TextView) convertView.findViewById(R.id.textView_recordsum);
	        	convertView.setTag(holder);
	        	Log.i("test", "初始化成功");
	        }else {
	        	holder = (RecordViewHolder) convertView.getTag();
	        }
	        // Values are read with toString, so a map missing keys[0] or keys[1] throws here.
	        holder.recordView.setText(((Map)items.get(position)).get(keys[0]).toString());
	        holder.summaryView.setText(((Map)items.get(position)).get(keys[1]).toString());
	        return convertView;
	}

}
