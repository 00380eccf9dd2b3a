/*
 * Watches the SMS provider and, on any change, scans sent messages for one whose address is
 * contained in the activity's invitedPhone. The first match calls onInviteSent and stops the scan.
 */
package com.valsano.smartbus.ui;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.valsano.smartbus.util.Logger;

class SmsSentObserver extends ContentObserver{

		
		
		public SmsSentObserver(ContactListActivity activity,Handler handler) {
			super(handler);
			this.activity = activity;
		}
		
		@Override
		public void onChange(boolean selfChange) {
			
			ContentResolver cr = activity.getContentResolver();
			Cursor c = cr.query(Uri.parse("content://sms/sent"),null, null, null, null);
			while(c.moveToNext()) {
				String number = c.getString(c.getColumnIndex("address"));// 手机号
				String body = c.getString(c.getColumnIndex("status"));// 状态
				StringBuffer statusString = new StringBuffer(); 
				
				// contains is a substring test, so a number matches wherever it appears inside
				// invitedPhone, for example as one entry in a list of several numbers.
				if(activity.invitedPhone.contains(number)){
					Logger.error("正在向"+activity.invitedPhone+"发送邀请请求。邀请码："+activity.inviteCode);
					activity.onInviteSent();
					break;
				}
				
			}
			// The cursor is closed after the loop, whether the loop ended by break or by running
			// out of rows.
			c.close();
			super.onChange(selfChange);
		}
		
		final ContactListActivity activity;
	}
