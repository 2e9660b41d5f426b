/*
 * Caches one list row's child views so JobAdapter.getView can fill recycled rows without repeating
 * findViewById lookups; each holder is stored as its row view's tag.
 */
package com.meldenia.job_info;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	
	final JobAdapter adapter;
   public TextView jobNameView;
   
   public TextView companyView;
   
   public TextView addressView;
   
   public TextView pubtimeView;
   
   public ImageView rdImage;

   public CheckBox checkBox;

   public ViewHolder(JobAdapter obj) {
	   
	   this.adapter = obj;
   }
}
