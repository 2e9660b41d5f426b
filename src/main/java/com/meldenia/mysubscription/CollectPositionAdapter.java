/*
 * Supplies the rows of the saved-job list from a list of maps, reading fields through the keys
 * array by index: 0 company, 1 job name, 2 address, 3 publish time, 4 job id. hasChecks holds one
 * Boolean per position; CheckBoxClickListener toggles it and DeleteClickListener reads it, fills
 * selectItems and removes rows from items. getView binds each row through a ViewHolder kept in the
 * view's tag and rebinds the activity's delete button.
 */
package com.meldenia.mysubscription;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CollectPositionAdapter extends BaseAdapter {
	final CollectPositionActivity owner;
	/**
	 * The caller's list itself, which DeleteClickListener shrinks in place.
	 */
	List items= null;
	String[] keys = null;
	/**
	 * Positions picked for deletion; DeleteClickListener rebuilds it on every click.
	 */
	Map  selectItems;
	
	public Map  hasChecks;
	private LayoutInflater mInflater;
	private int layoutID;
	private Context context;

	public CollectPositionAdapter(CollectPositionActivity owner,Context context, List itemList,
			String[] keys) {
		this.owner = owner;
		items = itemList;
		this.context= context;
		layoutID = R.layout.search_3_1_1_listview_item;
		this.keys = keys;
		initCheck();
	}
	/**
	 * Seeds false for every position from 0 to size-1; it runs only from the constructor.
	 */
	private void initCheck() {
		hasChecks = new HashMap();
		for(int i=0;i<items.size();i++){
			hasChecks.put(i, false);
		}
		
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {

		Map map = (Map)items.get(position);
		// Returns the job id string, not the row map; CollectPositionItemClickListener passes it
		// on as the JOBID extra.
		return map.get(keys[4]).toString();
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A recycled view already carries its ViewHolder in its tag, so the id lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			holder=new ViewHolder(this);

			mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(layoutID, null);

			holder.jobNameView = (TextView) convertView.findViewById(R.id.textView_job_name);
			holder.companyNameView=(TextView)convertView.findViewById(R.id.textView_company_name);
			holder.addressView=(TextView)convertView.findViewById(R.id.textView_address_name);
			holder.pubTimeView=(TextView)convertView.findViewById(R.id.textView_pubtime);
			holder.rdImageView=(ImageView)convertView.findViewById(R.id.imageView_rd);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.checkBox_item);
			
			convertView.setTag(holder);

			Log.i("test","初始化成功");
		}
		
		else{
			
			holder=(ViewHolder)convertView.getTag();
			
		}

		
		holder.companyNameView.setText(((Map) items.get(position)).get(keys[0]).toString());
		holder.jobNameView.setText(((Map) items.get(position)).get(keys[1]).toString());
		holder.addressView.setText(((Map) items.get(position)).get(keys[2]).toString());
		holder.pubTimeView.setText(((Map) items.get(position)).get(keys[3]).toString());
		
		// The box shows the position's flag in hasChecks (a position without one is unchecked),
		// and the listener is rebound to this position.
		holder.checkBox.setChecked(Boolean.TRUE.equals(hasChecks.get(position)));
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this,position));


     // Each call finds the activity's delete button and installs a new DeleteClickListener on this
     // adapter, replacing the one set by the previous call.
     Button button_delete=(Button)owner.findViewById(R.id.button_delete);	
     button_delete.setOnClickListener(new DeleteClickListener(this));
     
		return convertView;
	}
}
