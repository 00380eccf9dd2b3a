/*
 * Shows the signed-in user's contact list from the chat server, grouped under letter headers with
 * a side index bar and a search box, and routes taps to chat or to contact actions. onCreate reads
 * the login info, builds the views and starts GetChatUsersList. Each server call runs on its own
 * thread and posts a Message whose what code the shared handler maps back onto the UI. The handler
 * stores the fetched list in friendList, tags each entry with a sort letter, caches it through
 * ContactsDalHelper and hands the sorted list to cityAdapter, which the search box and side bar
 * then filter and scroll. A successful blacklist or delete, and a return from the remark or
 * scanner screens with result 88 or 89, reload the list.
 */
package com.valsano.smartbus.stickfilterindexlistview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.ApiJchat;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.dal.ContactsDalHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.Friend;
import com.valsano.smartbus.entity.FriendModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.UserCenter;
import com.valsano.smartbus.ui.BaseActivity;
import com.valsano.smartbus.ui.FriendRemarksActivity;
import com.valsano.smartbus.ui.MyNicknameActivity;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.ClearEditText;
import com.valsano.smartbus.widget.DialogCallback;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.PayChannelCallback;

import io.jchat.android.activity.ChatActivity;
import io.jchat.android.tools.HandleResponseCode;
import io.jchat.android.view.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener,TextWatcher{
	private ContactsDalHelper contactsDalHelper;
	private LinearLayout ll_top_back;
	private LinearLayout ll_top_sure;
	private TextView tv_top_title;
	private TextView tv_top_sure;
	private ImageView iv_top_set;
	private AppContext appContext;
	ProgressBar mProgressBar;
	TextView mDialog;
	SideBar mSideBar;
	ClearEditText mClearEditText;
	private CharacterParser characterParser;
	/**
	 * Full, unfiltered contact list from the last successful fetch; filterData searches it and the
	 * handler replaces it on each reload.
	 */
	private List<FriendModel> friendList = new ArrayList<FriendModel>();
	private CityAdapter cityAdapter;
	private PinyinComparator pinyinComparator;
	
	StickyListHeadersListView mStickListHeadersListView;
	/**
	 * Login data read once in onCreate; its user guid and token go into every server call below.
	 */
	private User.Data user;
	/**
	 * Shared request code (1) for both the remark screen and the scanner; onActivityResult reloads
	 * the list only under this code.
	 */
	public int requestCode = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		contactsDalHelper = new ContactsDalHelper(this);
		// Views and the adapter must exist before the fetch starts, because the handler writes
		// into cityAdapter and mProgressBar when the result arrives.
		initView();
		GetChatUsersList();
	}

	private void initView() {
		ll_top_back = (LinearLayout)findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout)findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView)findViewById(R.id.tv_top_title);
		tv_top_sure = (TextView)findViewById(R.id.tv_top_sure);
		iv_top_set = (ImageView)findViewById(R.id.iv_top_set);
		tv_top_title.setText("联系人");
		// The top-right text is hidden and the plus icon shown in its place; back and the right
		// area share one click listener.
		tv_top_sure.setVisibility(View.INVISIBLE);
		ll_top_back.setVisibility(View.VISIBLE);
		iv_top_set.setVisibility(View.VISIBLE);
		iv_top_set.setBackgroundResource(R.drawable.show_plus);
		ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);
		ll_top_sure.setOnClickListener(buttonListener);
		
		mSideBar = (SideBar)findViewById(R.id.sideBar);
		mStickListHeadersListView = (StickyListHeadersListView)findViewById(R.id.stickListHeadersListView);
		mClearEditText = (ClearEditText)findViewById(R.id.et_contact_search);
		mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		mSideBar.setTextView(mDialog);
		mSideBar.setOnTouchingLetterChangedListener(this);
		// The adapter starts with the still-empty friendList; rows appear once the handler calls
		// updateList.
		cityAdapter = new CityAdapter(friendList);
		mStickListHeadersListView.setAdapter(cityAdapter);
		
		mClearEditText.addTextChangedListener(this);
		
		mStickListHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  // Row data is read back from the row's own TextViews rather than from the
				  // adapter position, so the row layout must keep filling Memberguid,
				  // Contactsguid, city and usernameremark.
				  final TextView Memberguid = (TextView)view.findViewById(R.id.Memberguid);
				  TextView Contactsguid = (TextView)view.findViewById(R.id.Contactsguid);
				  TextView nickname = (TextView)view.findViewById(R.id.city);
				  TextView usernameremark = (TextView)view.findViewById(R.id.usernameremark);
				  final String strNickname = nickname.getText().toString();
				  String strMemberguid = Memberguid.getText().toString();
				  final String strContactsguid = Contactsguid.getText().toString();
				  final String strUsernameremark = usernameremark.getText().toString();
				  // Chat is allowed only once a nickname is stored in the app properties;
				  // otherwise the dialog below offers to open MyNicknameActivity.
				  if (!TextHelper.isBlank(appContext.getProperty("user.nickname"))) {
					  // The contact guid doubles as the chat user name; the lookup confirms the
					  // user before a conversation is opened.
					  JMessageClient.getUserInfo(strContactsguid, new GetUserInfoCallback() {					
							@Override
							public void gotResult(int status, String desc, UserInfo userInfo) {
								// Status 0 means success: a single conversation is created, the
								// server is told through sendChatMsg, and ChatActivity opens
								// titled with the remark or, when that is blank, the nickname;
								// this screen then closes. Other statuses go to
								// HandleResponseCode.
								if (status == 0) {
									Conversation conv = Conversation.createSingleConversation(strContactsguid);
									sendChatMsg(strContactsguid, "私聊", "", "", "");
									Intent intent = new Intent();
									UserInfo userInfo2 = (UserInfo) conv.getTargetInfo();
									String targetId = userInfo2.getUserName();
									intent.putExtra("targetId", targetId);
									intent.putExtra("targetAppKey", conv.getTargetAppKey());
									Log.d("ConversationList", "Target app key from conversation: " + conv.getTargetAppKey());
									intent.putExtra("isGroup", false);
									intent.putExtra("draft", "");
									if (TextHelper.isBlank(strUsernameremark)) {
										intent.putExtra("remarkName", strNickname);
									}else{
										intent.putExtra("remarkName", strUsernameremark);
									}
									intent.setClass(FriendActivity.this, ChatActivity.class);
									startActivity(intent);
									finish();
								}else {
									HandleResponseCode.onHandle(FriendActivity.this, status, true);
								}
							}
						});
				  }else{
					  DialogHelper.showDetailDialog(FriendActivity.this, "提示", "请先设置昵称！", "去设置", "取消", new DialogCallback() {
							@Override
							public void onDismiss() {

							}

							@Override
							public void onConfirm(String parameter, android.app.Dialog dialog) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setClass(FriendActivity.this, MyNicknameActivity.class);
								bundle.putString("Activity", "MyActivity");
								bundle.putString("nickname", "");
								intent.putExtras(bundle);//添加Bundle
								startActivity(intent);
							}

							@Override
							public void onCancel() {

							}
						});
				  }
			  }
		});
		
		// Long press opens the action list in DoDialog with the same four row values; returning
		// true consumes the event so no click fires afterwards.
		mStickListHeadersListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				TextView Memberguid = (TextView)view.findViewById(R.id.Memberguid);
				  TextView Contactsguid = (TextView)view.findViewById(R.id.Contactsguid);
				  TextView nickname = (TextView)view.findViewById(R.id.city);
				  TextView usernameremark = (TextView)view.findViewById(R.id.usernameremark);
				  String strNickname = nickname.getText().toString();
				  String strMemberguid = Memberguid.getText().toString();
				  String strContactsguid = Contactsguid.getText().toString();
				  String strUsernameremark = usernameremark.getText().toString();
				  DoDialog(strContactsguid,strMemberguid,strNickname,strUsernameremark);
				return true;
			}
		});
	}

	


	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 *
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<FriendModel> filterDateList = new ArrayList<FriendModel>();

		// An empty query shows the full list. Otherwise a contact matches when its remark or
		// nickname contains the query, or when getSelling of either starts with it; for example,
		// query "li" matches a nickname whose getSelling value starts with "li".
		if (TextUtils.isEmpty(filterStr)) {
			// This aliases friendList itself, so the sort below reorders the full list in place.
			filterDateList = friendList;
		} else {
			filterDateList.clear();
           for(FriendModel sortModel:friendList)
			{
			String name=sortModel.getUsernameremark();
            String nickName=sortModel.getNickname();
			if(name.indexOf(filterStr.toString())!=-1 || characterParser.getSelling(name).startsWith(filterStr.toString())||nickName.indexOf(filterStr.toString())!=-1 || characterParser.getSelling(nickName).startsWith(filterStr.toString())){
				filterDateList.add(sortModel);
			}
		}

	}
	        // An empty result still reaches updateList, so the list empties while the toast shows.
	        if(filterDateList.size() == 0) {
		        ToastUtils.showToast(getApplicationContext(), "没有该联系人");
	        }

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		cityAdapter.updateList(filterDateList);
	}


	@Override
	public void onTouchingLetterChanged(String s) {
		// Only the first character of the touched letter is used; -1 means no row has that
		// section, so the list keeps its position.
		int position = cityAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			mStickListHeadersListView.setSelection(position);
		}
	}
	/**
	 * 搜索框输入变化
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every keystroke refilters synchronously on the main thread.
		filterData(s.toString());
	}
	@Override
	public void afterTextChanged(Editable s) {}
	
	
	/**
	 * Shows the long-press actions for one contact and acts on the chosen label: private chat
	 * repeats the click path, remarks opens FriendRemarksActivity for a result, and blacklist or
	 * delete ask for confirmation first.
	 */
	private void DoDialog(final String contactsguid,final String memberguid,final String strNickname,final String usernameremark){
		String[] item = {"私聊","备注","拉黑","删除"};
		DialogHelper.showActionList(FriendActivity.this, "", item, new PayChannelCallback() {
			@Override
			public void onTextSubmit(final String result) {
				// Choices are matched with contains on the label text, so the branches and the
				// labels in item must stay in step.
				if (result.contains("私聊")) {
					if (!TextHelper.isBlank(appContext.getProperty("user.nickname"))) {
						JMessageClient.getUserInfo(contactsguid, new GetUserInfoCallback() {					
							@Override
							public void gotResult(int status, String desc, UserInfo userInfo) {
								if (status == 0) {
									Conversation conv = Conversation.createSingleConversation(contactsguid);
									sendChatMsg(contactsguid, "私聊", "", "", "");
									Intent intent = new Intent();
									UserInfo userInfo2 = (UserInfo) conv.getTargetInfo();
									String targetId = userInfo2.getUserName();
									intent.putExtra("targetId", targetId);
									intent.putExtra("targetAppKey", conv.getTargetAppKey());
									Log.d("ConversationList", "Target app key from conversation: " + conv.getTargetAppKey());
									intent.putExtra("isGroup", false);
									intent.putExtra("draft", "");
									if (TextHelper.isBlank(usernameremark)) {
										intent.putExtra("remarkName", strNickname);
									}else{
										intent.putExtra("remarkName", usernameremark);
									}
									intent.setClass(FriendActivity.this, ChatActivity.class);
									startActivity(intent);
									finish();
								}else{
									HandleResponseCode.onHandle(FriendActivity.this, status, true);
								}
							}
						});
					}else{
						DialogHelper.showDetailDialog(FriendActivity.this, "提示", "请先设置昵称！", "去设置", "取消", new DialogCallback() {
							@Override
							public void onDismiss() {

							}

							@Override
							public void onConfirm(String parameter, android.app.Dialog dialog) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setClass(FriendActivity.this, MyNicknameActivity.class);
								bundle.putString("Activity", "MyActivity");
								bundle.putString("nickname", "");
								intent.putExtras(bundle);//添加Bundle
								startActivity(intent);
							}

							@Override
							public void onCancel() {
								
							}
						});
					}
				}else if (result.contains("备注")) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(FriendActivity.this, FriendRemarksActivity.class);
					bundle.putString("contactsguid", contactsguid);
					bundle.putString("memberguid", memberguid);
					bundle.putString("nickname", strNickname);
					bundle.putString("usernameremark", usernameremark);
					intent.putExtras(bundle);//添加Bundle
					// onActivityResult reloads the list when this screen returns with result 88 or
					// 89.
					startActivityForResult(intent, requestCode);
				}else{
					// This last branch covers both blacklist and delete; the title embeds the
					// chosen label, so "拉黑" gives "确认拉黑该联系人？".
					String strTitle = "确认" + result + "该联系人？";
					String strConfirm = "确认";
					String strCancel = "取消";
					DialogHelper.showDetailDialog(FriendActivity.this, "", strTitle, strConfirm, strCancel, new DialogCallback() {
						@Override
						public void onDismiss() {

						}

						@Override
						public void onConfirm(String parameter, android.app.Dialog dialog) {
							
							// Before the server call, every local single conversation whose target
							// user name equals the contact guid is deleted; group conversations
							// are skipped by the instanceof check.
							List<Conversation> conversations = new ArrayList<Conversation>();
							conversations = JMessageClient.getConversationList();						
							for (Conversation conversation : conversations) {
								if (!(conversation.getTargetInfo() instanceof UserInfo)) {
									continue;
								}
								UserInfo dd = (UserInfo) conversation.getTargetInfo();
								if (contactsguid.equals(dd.getUserName())) {
									JMessageClient.deleteSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName(), conversation.getTargetAppKey());
								}
							}
							// The server call starts only after the local conversations are
							// removed, and its result reaches the handler as code 3 or 2 for
							// blacklist, 5 or 4 for delete.
							if (result.contains("拉黑")) {
								AddBlackUser(contactsguid);
							}else if (result.contains("删除")) {
								DelChatUser(contactsguid);
							}
						}

						@Override
						public void onCancel() {

						}
					});
				}
			}
		});
	}
	
	/** 获取好友列表 */
	private void GetChatUsersList() {
		// The request runs off the main thread and its outcome is posted to handler: 1 with the
		// Friend on code 100, 0 with it otherwise, -1 with the AppException.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// FriendActivity.this.user is needed here because the local Friend variable
					// shadows the user field.
					Friend user = ApiJchat.GetChatUsersList(appContext, FriendActivity.this.user.getUserGuid(), 
							FriendActivity.this.user.getToken());
					if (user.getCode() == 100) {
						msg.what = 1;
						msg.obj = user;
					}else{
						msg.what = 0;
						msg.obj = user;
					}
				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/** 删除好友 */
	private void DelChatUser(final String contactsguid) {
		// Posts 5 on code 100, 4 otherwise, and -1 on AppException.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Base ChatUsers = ApiJchat.DelChatUser(appContext, user.getUserGuid(), user.getToken(),contactsguid);
					if (ChatUsers.getCode() == 100) {
						msg.what = 5;
						msg.obj = ChatUsers;
					}else{
						msg.what = 4;
						msg.obj = ChatUsers;
					}
				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * Tells the server that a private chat started. Its codes 13 and 14 have no branch in handler,
	 * so they only hide the progress bar.
	 */
	private void sendChatMsg(final String receivememberguid,final String msgcontent,final String sex,final String nickname,final String photo) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Base Users = ApiJchat.sendChatMsg(appContext, user.getUserGuid(), user.getToken(),receivememberguid,msgcontent,sex,nickname,photo);
					if (Users.getCode() == 100) {
						msg.what = 13;
						msg.obj = Users;
					}else{
						msg.what = 14;
						msg.obj = Users;
					}
				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/** 拉黑联系人 */
	private void AddBlackUser(final String contactsguid) {
		// Posts 3 on code 100, 2 otherwise, and -1 on AppException.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Base ChatUsers = ApiJchat.AddBlackUser(appContext, user.getUserGuid(), user.getToken(),contactsguid);
					if (ChatUsers.getCode() == 100) {
						msg.what = 3;
						msg.obj = ChatUsers;
					}else{
						msg.what = 2;
						msg.obj = ChatUsers;
					}
				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created with no Looper argument while the activity is constructed, so it runs on the main
	 * thread and may touch views; every message first hides the progress bar.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mProgressBar.setVisibility(View.GONE);
			if (msg.what == 1 && msg.obj != null) {
				Friend friend = (Friend) msg.obj;
				friendList.clear();
				// The fetched list replaces the field outright, so filterData searches the new
				// data from here on.
				friendList = friend.data;
				// The local contact cache is wiped and rewritten from this fetch, so it mirrors
				// the server list after each reload.
				contactsDalHelper.deleteAll();
				for (FriendModel model : friendList) {
					final String strName;
					// The sort letter comes from the displayed name, remark first and nickname as
					// fallback; a blank name is parsed as "#". The first character of the
					// getSelling result is upper-cased, so a result of "wang" gives "W".
					if (TextHelper.isBlank(model.getUsernameremark())) {
						strName = model.getNickname();
					}else{
						strName = model.getUsernameremark();
					}
					String pinyin;
					if (TextHelper.isBlank(strName)) {
						pinyin = characterParser.getSelling("#");
					}else{
						pinyin = characterParser.getSelling(strName);
					}
					String sortString = pinyin.substring(0, 1).toUpperCase();
					model.setSortLetter(sortString);
					
					contactsDalHelper.save(model);
				}
				
				// PinyinComparator orders "@" letters first, "#" letters last and all others by
				// String.compareTo.
				Collections.sort(friendList, pinyinComparator);//根据a-z进行排序源数据
				cityAdapter.updateList(friendList);
			}else if (msg.what == 0 && msg.obj != null) {
				Friend user = (Friend) msg.obj;
				// Apart from this logout case, a failed fetch only shows the server message and
				// leaves the current list on screen.
				if (user.getCode() == 300) {// token过期，重新登录
					ToastUtils.showToast(getBaseContext(), user.getMsg());
					UIHelper.TimeoutLogout(FriendActivity.this);
				} else {
					ToastUtils.showToast(getBaseContext(), user.getMsg());
				}
			}else if (msg.what == 3 && msg.obj != null) {
				Base ChatUsers = (Base) msg.obj;
				// A successful blacklist reloads the whole list so the contact disappears from it.
				if (ChatUsers.getCode() == 100) {
					ToastUtils.showToast(getApplicationContext(), ChatUsers.getMsg());
					GetChatUsersList();
				}
			}else if (msg.what == 2 && msg.obj != null) {
				Base ChatUsers = (Base) msg.obj;
				// Failure messages are shown only for codes of 101 or more.
				if (ChatUsers.getCode() >= 101) {
					ToastUtils.showToast(getApplicationContext(), ChatUsers.getMsg());
				}
			}else if (msg.what == 5 && msg.obj != null) {
				Base ChatUsers = (Base) msg.obj;
				// A successful delete likewise reloads the whole list.
				if (ChatUsers.getCode() == 100) {
					ToastUtils.showToast(getApplicationContext(), ChatUsers.getMsg());
					GetChatUsersList();
				}
			}else if (msg.what == 4 && msg.obj != null) {
				Base ChatUsers = (Base) msg.obj;
				if (ChatUsers.getCode() >= 101) {
					ToastUtils.showToast(getApplicationContext(), ChatUsers.getMsg());
				}
			}else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(FriendActivity.this);
			}
		}
	};
	
	/**
	 * Handles the two top-bar areas: back closes the screen, and the right area opens
	 * CaptureActivity for a result under requestCode.
	 */
	private class ButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_top_back:
				FriendActivity.this.finish();
				break;
			case R.id.ll_top_sure:
				intent.setClass(FriendActivity.this, CaptureActivity.class);
				startActivityForResult(intent, requestCode);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				// Results 88 and 89 both trigger a reload; any other result, including a cancel,
				// leaves the list as it is.
				if (resultCode==88) {
					GetChatUsersList();
				}else if (resultCode==89) {
					GetChatUsersList();
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
