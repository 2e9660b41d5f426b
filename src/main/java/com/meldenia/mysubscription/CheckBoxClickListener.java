/*
 * Flips the hasChecks flag for one list position each time that row's check box is clicked, so
 * DeleteClickListener can see which rows were picked.
 */
package com.meldenia.mysubscription;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener{
  final CollectPositionAdapter adapter;
  private final int position;
	 CheckBoxClickListener( CollectPositionAdapter adapter, int position){
	this.adapter=adapter;
	this.position=position;
	}
	
	@Override
	public void onClick(View v) {
	
	try{
	// A position with no flag in hasChecks makes this cast throw; the message is printed and
	// nothing changes.
	if((Boolean) adapter.hasChecks.get(position)){
		adapter.hasChecks.put(position, false);
	}else{
		adapter.hasChecks.put(position, true);
	}
	}catch(Exception e){
		System.err.print(e.getMessage());
	}
	}
}
