/*
 * Receives the result of the asynchronous contacts query and turns each cursor row into a
 * ContactBean for the contact-list activity. It fills allContacts, a map from contact id to bean,
 * and a comma-separated string of all phone numbers. It then requests invite states for those
 * phones and shows the list. A null or empty cursor shows an empty list instead, and the cursor is
 * closed here after processing.
 */
package com.valsano.smartbus.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.valsano.smartbus.entity.ContactBean;
import com.valsano.smartbus.util.SearchKeyBuilder;

import java.util.ArrayList;
import java.util.HashMap;

class ContactQueryHandler extends AsyncQueryHandler{

		public ContactQueryHandler(ContactListActivity activity,ContentResolver cr) {
			super(cr);
			this.activity = activity;
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			activity.allContacts = new ArrayList<ContactBean>();
			if (cursor != null && cursor.getCount() > 0) {
				activity.contactsById = new HashMap<Integer, ContactBean>();
				cursor.moveToFirst();
				activity.allPhones = "";
				// Columns 1 to 6 are read by position, so the query's projection must list name,
				// number, sort key, contact id, photo id and lookup key in that order; column 0 is
				// not read.
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String desplayName = cursor.getString(1);
					String pinyin = SearchKeyBuilder.buildSearchKey(desplayName);
					// Dashes and spaces are stripped, so "12-34 56" becomes "123456".
					String phoneNum = cursor.getString(2).replace("-", "").replace(" ", "");
					String sortKey = cursor.getString(3);
					int contactId = cursor.getInt(4);
					Long photoId = cursor.getLong(5);
					String lookUpKey = cursor.getString(6);
					
					// Commas go only between numbers: rows a, b and c give "a,b,c".
					if(i == (cursor.getCount() - 1)){
						activity.allPhones = activity.allPhones + phoneNum;						
					}else{
						activity.allPhones = activity.allPhones + phoneNum + ",";
					}
					
					ContactBean contact = new ContactBean();
					
					contact.setDesplayName(desplayName);
					contact.setPhoneNum(phoneNum);
					contact.setSortKey(sortKey);
					contact.setPinyin(pinyin);
					contact.setPhotoId(photoId);
					contact.setLookUpKey(lookUpKey);
					// Every contact starts with state "100", and the item click listener only
					// selects contacts with state "0", so a contact cannot be selected until its
					// state is changed.
					contact.setState("100");
					
					activity.allContacts.add(contact);
					// If a contact id appears again, its bean replaces the earlier one in the map,
					// while both beans stay in allContacts.
					activity.contactsById.put(contactId, contact);
				}
				if (activity.allContacts.size() > 0) {
					// Invite states are requested before the list is filled.
					activity.checkInviteStates(activity.allPhones);
					activity.fillContactsList(activity.allContacts);
				}
			} else {
				activity.allContacts.clear();
				activity.fillContactsList(activity.allContacts);
			}
			super.onQueryComplete(token, cookie, cursor);
			if (cursor != null) {
				cursor.close();
			}
		}
		final ContactListActivity activity;
	}
