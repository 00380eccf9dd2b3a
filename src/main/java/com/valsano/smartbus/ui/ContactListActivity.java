// Phone contacts screen of the invite area: lists the contacts, marks who can be invited, sends the invite by SMS and reports it to the server.
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ContactListAdapter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.ContactBean;
import com.valsano.smartbus.entity.ContactInvite;
import com.valsano.smartbus.entity.InviteState.InviteStates;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactListActivity extends BaseActivity {
	User.Data userData;
	/**
	 * Holds the phone string from the most recent inviteContacts call.
	 */
	String invitedPhone = "";
	String inviteCode = "";
	String inviteSource = "";
	String inviteJson = "";
	String phoneNumbers = "";
	String allPhones = "";
	Handler handler;
	List<ContactBean> contacts;
	List<ContactBean> allContacts = new ArrayList<ContactBean>();
	HashMap<Integer, ContactBean> contactsById;
	/**
	 * Reset to 0, together with selectedInvites and inviteJson, whenever fillContactsList shows a
	 * new list.
	 */
	int selectedCount = 0;
	List<ContactInvite> selectedInvites = new ArrayList<ContactInvite>();
	TextView inviteCountText;
	LoadingDialog progressDialog;
	ContactQueryHandler queryHandler;
	EditText searchEdit;
	/**
	 * Phone data rows: each phone number is its own row, so a contact with two numbers can appear
	 * twice.
	 */
	Uri contactsUri = Phone.CONTENT_URI;
	Base result;
	private ListView contactList;
	private ContactListAdapter adapter;
	private SmsSentObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		userData = ((AppContext) getApplication()).getLoginInfo();
		inviteCode = userData.getInviteCode();
		inviteSource = userData.getNickname();
		handler = new ContactListHandler(this);
		// Created once and registered with the content resolver only while an invite SMS is
		// pending.
		smsObserver = new SmsSentObserver(this, handler);

		ContactListClickListener listener = new ContactListClickListener(this);
		findViewById(R.id.page_return_btn).setOnClickListener(listener);
		inviteCountText = (TextView) findViewById(R.id.package_item);
		inviteCountText.setOnClickListener(listener);
		searchEdit = (EditText) findViewById(R.id.et_contact_search);
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		contactList = (ListView) findViewById(R.id.listView);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));

		queryHandler = new ContactQueryHandler(this, getContentResolver());
		// The initial unfiltered query. Rows arrive asynchronously through ContactQueryHandler,
		// not as a return value.
		startQuery("", contactsUri);
	}

	/** 查询通讯录，filter不为空时按姓名或号码过滤 */
	void startQuery(String filter, Uri uri) {
		String[] projection = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID,
				Phone.PHOTO_ID, Phone.LOOKUP_KEY };
		String selection = null;
		String[] args = null;
		// An empty filter leaves selection and args null, so every phone row is returned. Example:
		// filter "13" binds "%13%" to both LIKE placeholders, matching names or numbers that
		// contain 13. A % or _ typed in the filter still acts as a LIKE wildcard.
		if (filter.length() > 0) {
			selection = Phone.DISPLAY_NAME + " like ? or " + Phone.NUMBER + " like ?";
			args = new String[] { "%" + filter + "%", "%" + filter + "%" };
		}
		// Uses token 0 and no cookie, and sorts ascending by the primary sort key.
		queryHandler.startQuery(0, null, uri, projection, selection, args, Phone.SORT_KEY_PRIMARY + " asc");
	}

	/** 向服务器查询号码的邀请状态 */
	void checkInviteStates(String phones) {
		new InviteStateThread(this, phones).start();
	}

	/**
	 * For each returned state, every contact in allContacts with the same phone string gets it, so
	 * duplicate numbers are all updated. The adapter is refreshed only if a list has already been
	 * shown.
	 */
	void updateInviteStates(List<InviteStates> states) {
		for (InviteStates state : states) {
			for (ContactBean contact : allContacts) {
				if (contact.getPhoneNum().equals(state.getPhone())) {
					contact.setState(state.getState());
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Also clears the selection and resets the label to "邀请(0)". A new adapter is built on every
	 * call.
	 */
	void fillContactsList(List<ContactBean> list) {
		contacts = list;
		selectedCount = 0;
		selectedInvites.clear();
		inviteJson = "";
		inviteCountText.setText("邀请(" + selectedCount + ")");
		adapter = new ContactListAdapter(this, list);
		contactList.setAdapter(adapter);
	}

	/**
	 * A contact matches on a case-sensitive name substring, a phone substring, or a pinyin prefix
	 * of the lowercased text. Example: "zh" matches a pinyin beginning with "zh". The result
	 * replaces the shown list and clears the selection.
	 */
	void searchContacts(String text, List<ContactBean> list) {
		List<ContactBean> found = new ArrayList<ContactBean>();
		String key = text.toLowerCase();
		for (ContactBean contact : list) {
			if ((contact.getDesplayName() != null && contact.getDesplayName().contains(text))
					|| contact.getPhoneNum().contains(text) || contact.getPinyin().startsWith(key)) {
				found.add(contact);
			}
		}
		fillContactsList(found);
	}

	void refreshContacts() {
		startQuery("", contactsUri);
	}

	/** 打开短信发送邀请，短信发出后由SmsSentObserver回调onInviteSent */
	void inviteContacts(String phones) {
		invitedPhone = phones;
		phoneNumbers = "";
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones));
		intent.putExtra("sms_body", "我在用这款公交App查实时公交，注册时填写我的邀请码" + inviteCode + "即可领取奖励。");
		startActivity(intent);
	}

	/** 邀请短信已发出，通知服务器 */
	void onInviteSent() {
		// Unregistered first, so later SMS changes don't trigger a second submission.
		getContentResolver().unregisterContentObserver(smsObserver);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("提交中...");
		progressDialog.show();
		new ContactInviteThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Also unregistered here, for the case where the invite was started but never sent.
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}
}
