/*
 * Toggles a contact row's checkbox on tap and keeps the activity's selection in step with it. The
 * state it updates includes the adapter's map of checked positions, the selected count, and the
 * list of ContactInvite entries. It also updates the count on the invite button and the JSON form
 * of the selection that ContactInviteThread later sends.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.adapter.ContactListAdapter;
import com.valsano.smartbus.adapter.ContactViewHolder;
import com.valsano.smartbus.entity.ContactBean;
import com.valsano.smartbus.entity.ContactInvite;
import com.valsano.smartbus.util.Logger;
import com.google.gson.Gson;

class ContactItemClickListener implements AdapterView.OnItemClickListener{
		
		ContactItemClickListener(ContactListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// The row view's tag must be a ContactViewHolder; the cast depends on it.
			ContactViewHolder holder = (ContactViewHolder) view.getTag();

			holder.checkBox.toggle();
			// The checked state is recorded before the guard below, so rows that cannot be
			// selected still show as ticked.
			ContactListAdapter.getIsSelected().put(position,holder.checkBox.isChecked());
			
			// Only contacts whose state is "0" go on to change the selection; any other contact
			// returns after its checkbox is toggled.
			if(activity.contacts==null || activity.contacts.size()<position || !activity.contacts.get(position).getState().equals("0")){
				return;
			}
			
			String nickName = holder.idText.getText().toString();
			String phone = holder.countText.getText().toString();
			
			ContactInvite inv = new ContactInvite();
			inv.setInviteCode(activity.inviteCode);
			inv.setInvitePhone(phone);
			inv.setNickName(nickName);

            if(holder.checkBox.isChecked()) {
            	activity.selectedCount ++;
            	activity.selectedInvites.add(inv);
            }
            else {
            	activity.selectedCount --;
            	// Unticking removes every entry that matches both name and phone. The loop walks
            	// backwards so that a removal does not shift indices still to be visited. For
            	// example, with [A,B,A], i=2 removes A, i=1 keeps B and i=0 removes A.
            	for(int i=activity.selectedInvites.size()-1;i>=0;i--) {
            		if(activity.selectedInvites.get(i).getNickName().equals(nickName)&&activity.selectedInvites.get(i).getInvitePhone().equals(phone))
            			activity.selectedInvites.remove(i);
            	}
            }
			activity.inviteCountText.setText("邀请("+activity.selectedCount+")");
			try {
				Gson gson = new Gson();
				// The JSON is rebuilt from the whole selection after each tap; if serialization
				// fails the exception is ignored and the previous JSON stays.
				activity.inviteJson = gson.toJson(activity.selectedInvites);
				Logger.error(activity.inviteJson);
			} catch (Exception e) {
			}
		}
		
		final ContactListActivity activity;
	}
