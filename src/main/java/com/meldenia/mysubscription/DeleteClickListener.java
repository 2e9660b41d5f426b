/*
 * Deletes the checked saved jobs. It gathers positions whose hasChecks flag is true into
 * selectItems and their row maps into the activity's select_list, sets the activity's count, and
 * starts one delete request per position. It then drops those rows and their flags from the
 * adapter and refreshes the list; with nothing checked it only shows a toast.
 */
package com.meldenia.mysubscription;

import android.view.View;
import android.widget.Toast;

import com.meldenia.login.LoginSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class DeleteClickListener implements View.OnClickListener {
	 final  CollectPositionAdapter adapter;
	 
	 DeleteClickListener( CollectPositionAdapter  adapter){
		 this.adapter=adapter;
	 }
	@Override
	public final void onClick(View v) {
		adapter.selectItems=new HashMap();
		adapter.owner.select_list=new ArrayList();
		for (Iterator it = adapter.hasChecks.keySet().iterator(); it.hasNext();) {
			int i = (Integer) it.next();
			// Flags are the Booleans seeded by initCheck and toggled by CheckBoxClickListener.
			if ((Boolean)adapter.hasChecks.get(i)) {
				adapter.selectItems.put(i,true);
				adapter.owner.select_list.add((Map)adapter.items.get(i));
				
			}
		}
		if(adapter.owner.select_list.size()>0){
			// count must equal the number of requests sent, because onResult counts the replies
			// down to zero.
			adapter.owner.count=adapter.owner.select_list.size();
		for (Iterator it = adapter.selectItems.keySet().iterator(); it.hasNext();) {
			int z = (Integer) it.next();
			
			adapter.hasChecks.remove(z);
			
			// Each request replaces soapTask, so it holds only the last one started.
			adapter.owner.soapTask=SubscriptionRequests.deleteSubscribedJob(LoginSession.userId,
					LoginSession.userName, ((Map)adapter.items.get(z)).get(adapter.keys[4]).toString(), adapter.owner.handler);
		}
		
		// removeAll matches the same map objects that were taken from items above.
		adapter.items.removeAll(adapter.owner.select_list);
		adapter.owner.adapter.notifyDataSetChanged();
	    // Once the last delete reply is in, the activity restarts itself (see onResult), which
	    // fetches the list from the service again.
		}else{
			Toast.makeText(adapter.owner, "请至少选择一项删除！", Toast.LENGTH_SHORT).show();
		}
	
	}
	}
