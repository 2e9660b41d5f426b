/*
 * Caches a row's text views, image view and check box, found once in getView and stored in the
 * row's tag, so a recycled row is bound without looking them up again.
 */
package com.meldenia.mysubscription;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

 public final class ViewHolder {
	public TextView jobNameView;
	public TextView companyNameView;
	public TextView addressView;
	public TextView pubTimeView;
	public ImageView rdImageView;
	public CheckBox  checkBox;
    final CollectPositionAdapter adapter;
    public ViewHolder(CollectPositionAdapter adapter){
    	this.adapter=adapter;
    	
    }
}
