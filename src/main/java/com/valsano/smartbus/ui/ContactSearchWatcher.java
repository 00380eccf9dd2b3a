/*
 * Reacts to edits in the contact search box. Each edit first clears the whole invite selection:
 * the JSON, the phone string, the count, the selected list and the button label. It then filters
 * allContacts by the trimmed text, or reloads the full list when that text is empty;
 * afterTextChanged is the only callback that does work.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher{
		
		ContactSearchWatcher(ContactListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String aEditable = s.toString().trim();
			
			// Both branches reset the selection the same way, so any keystroke, even one that
			// leaves the trimmed text unchanged, drops earlier selections.
			if(TextUtils.isEmpty(aEditable) == false){
				activity.inviteJson = "";
				activity.phoneNumbers = "";
				activity.selectedCount = 0;
				activity.selectedInvites.clear();
				activity.inviteCountText.setText("邀请("+activity.selectedCount+")");
				activity.searchContacts(aEditable, activity.allContacts);
			}
			else {
				activity.inviteJson = "";
				activity.phoneNumbers = "";
				activity.selectedCount = 0;
				activity.selectedInvites.clear();
				activity.inviteCountText.setText("邀请("+activity.selectedCount+")");
				activity.refreshContacts();
			}
		}
		
		final ContactListActivity activity;
	}
