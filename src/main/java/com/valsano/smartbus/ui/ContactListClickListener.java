/*
 * Handles the contact-list screen's back button and its invite button. Inviting needs at least one
 * selected contact; otherwise a toast asks for a selection. For each selected invite, the phone
 * number followed by ";" is appended to the activity's phoneNumbers, and the result is handed to
 * inviteContacts.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ContactInvite;
import com.valsano.smartbus.util.ToastUtils;

class ContactListClickListener implements View.OnClickListener {
		
		ContactListClickListener(ContactListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();  
		    Bundle bundle = new Bundle();
			switch(v.getId()){
			case R.id.page_return_btn: {
				activity.finish();
				break;
			}
			case R.id.package_item: {
				if(activity.selectedCount<=0){
					ToastUtils.showToast(activity.getApplication(), "请选择联系人");
				} else {
					for(int i=0;i<activity.selectedInvites.size();i++){
						// With phones P1 and P2 selected, an empty phoneNumbers becomes "P1;P2;".
						// Nothing here resets the string; ContactSearchWatcher is what clears it.
						activity.phoneNumbers = activity.phoneNumbers + activity.selectedInvites.get(i).getInvitePhone()+";";
					}
					activity.inviteContacts(activity.phoneNumbers);
				}
				break;
			}
			}
		}
		
		final ContactListActivity activity;
	}
