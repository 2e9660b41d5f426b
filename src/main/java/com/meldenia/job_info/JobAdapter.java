/*
 * Binds a list of per-job string maps to rows of a list layout, each row with four text views and
 * a checkbox. The keys array says which map entry fills which view: entries 0 to 3 go to company,
 * job name, address and publish time, and entry 4 is the job ID that getItem returns. Checked
 * state is kept in checkedMap by row position rather than in the views, because row views are
 * recycled. CheckClickListener writes that state and getView reads it back.
 */
package com.meldenia.job_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class JobAdapter extends BaseAdapter {
	
	final Search_3_1_1Activity activity;
	
   private List items = null;
   private String[] keys = null;
   
   private Context context;
   
   private LayoutInflater inflater;
   
   private int layoutId;

   /**
    * Holds one Boolean for each position from 0 to items.size()-1, all false at construction.
    */
   public Map checkedMap;
      
   public JobAdapter(Search_3_1_1Activity activity, Context context, List items, String[] keys) {
	   
	   this.activity = activity;
       this.items = items;
       this.context = context;
       this.layoutId = R.layout.search_3_1_1_listview_item;
       this.keys = keys;
 
       initChecked();
   }

   @SuppressWarnings("unchecked")
   private void initChecked() {
       checkedMap = new HashMap();
       for (int i = 0; i < items.size(); i++)
           checkedMap.put(i, false);
   }
    
   @Override
   public final int getCount() {
	   
       return items.size();
   }

   @Override
   public final Object getItem(int index) {
	   
       // Returns the row's job ID string, for example the JOBID entry when keys[4] is "JOBID".
       return ((Map) items.get(index)).get(keys[4]).toString();
   }

   @Override
   public final long getItemId(int id) {
	   
       return id;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
	   
		ViewHolder viewHolder = null;	
       // Only a fresh row is inflated and has its child views looked up; a recycled row reuses the
       // holder stored in its tag.
       if (convertView == null) {
    	   
    	   viewHolder = new ViewHolder(this);
           this.inflater = LayoutInflater.from(this.context);
           
           convertView = inflater.inflate(this.layoutId, null);
           
           viewHolder.jobNameView = (TextView) convertView.findViewById(R.id.textView_job_name);

           viewHolder.companyView = (TextView) convertView.findViewById(R.id.textView_company_name);
           
           viewHolder.addressView = (TextView) convertView.findViewById(R.id.textView_address_name);

           viewHolder.pubtimeView = (TextView) convertView.findViewById(R.id.textView_pubtime);

           viewHolder.rdImage = (ImageView) convertView.findViewById(R.id.imageView_rd);           
           
           viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item);

           convertView.setTag(viewHolder);
       } else {
    	   
    	   viewHolder = (ViewHolder) convertView.getTag();
       }

       viewHolder.companyView.setText(((Map) items.get(position)).get(keys[0]).toString());
       
       viewHolder.jobNameView.setText(((Map) items.get(position)).get(keys[1]).toString());

       viewHolder.addressView.setText(((Map) items.get(position)).get(keys[2]).toString());
 
       viewHolder.pubtimeView.setText(((Map) items.get(position)).get(keys[3]).toString());
       
       // The saved flag for this position must be applied again, because a recycled checkbox still
       // shows the state of its previous row.
       viewHolder.checkBox.setChecked((Boolean) checkedMap.get(position));
       
       // A new listener on each bind ties the checkbox to the position it now shows.
       viewHolder.checkBox.setOnClickListener(new CheckClickListener(this, position));
       
       return convertView;
   }
}
