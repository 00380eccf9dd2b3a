/*
 * Covers the friend list, blacklist, invitation and system-message screens from start to finish.
 * Each test signs in a member with Screens.signIn, creates related members through SmartbusApi,
 * then opens a screen and checks what its list shows and what taps start. invitee is how members
 * become contacts: it registers a new phone with the inviter's code. remark sets a friend's remark
 * through ApiUserCenter. The list helpers read rows by building them through the adapter's getView
 * rather than from laid-out children. inDialog finds a visible text view by its exact text in the
 * newest dialog and clicks it.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.sharesdk.framework.ShareStandIn;
import com.valsano.smartbus.core.ApiJchat;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.dal.ContactsDalHelper;
import com.valsano.smartbus.entity.FriendModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.stickfilterindexlistview.FriendActivity;
import com.valsano.smartbus.ui.ContactListActivity;
import com.valsano.smartbus.ui.FriendRemarksActivity;
import com.valsano.smartbus.ui.LoginActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.ui.MyBlacklistActivity;
import com.valsano.smartbus.ui.MyInviteActivity;
import com.valsano.smartbus.ui.MyInviteHistoryActivity;
import com.valsano.smartbus.ui.MyNicknameActivity;
import com.valsano.smartbus.ui.SysMessageInfoActivity;

import io.jchat.android.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AccountArea;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * One shared generator for the random phone numbers made by newPhone.
	 */
	private static final Random random = new Random();

	private static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	private static String newPhone() {
		// nextInt(90000000) gives 0 to 89999999, and adding 10000000 always makes eight digits.
		// Every number therefore has eleven digits; for example, 0 gives 13710000000.
		return "137" + (10000000 + random.nextInt(90000000));
	}

	/** A new member who registers with the inviter's code (on another phone); the server then counts them as contacts. */
	private static User.Data invitee(User.Data inviter, String phone) throws Exception {
		// Asks for a check code with type "1", then registers with the code AccountArea recorded
		// for that phone, the fixed password "123456" and the inviter's code, and finally logs in
		// to get the new member's data.
		SmartbusApi.getCheckCode(phone, "1");
		SmartbusApi.register(phone, "123456", AccountArea.lastCode(phone), inviter.getInviteCode(), "test");
		return SmartbusApi.login(phone, "123456", "test").data;
	}

	private static User.Data invitee(User.Data inviter) throws Exception {
		return invitee(inviter, newPhone());
	}

	private static void remark(User.Data me, User.Data friend, String text) throws Exception {
		// Fetches the chat user list and then uploads the remark, always in that order, both with
		// the caller's guid and token.
		ApiJchat.GetChatUsersList(app(), me.getUserGuid(), me.getToken());
		ApiUserCenter.UpUserNameRemarkData(app(), text, friend.getUserGuid(), me.getUserGuid(), me.getToken());
	}

	/**
	 * Builds every row fresh with convertView null, so the result follows the adapter's current
	 * contents in adapter order, whatever is laid out on screen.
	 */
	private static List<String> shown(ListView list, int textId) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return names;
	}

	/**
	 * Matches on each item's contacts guid. It returns -1 when none matches, which the tests use
	 * to show that a friend has gone.
	 */
	private static int rowOf(ListView list, String contactsguid) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((FriendModel) list.getAdapter().getItem(i)).getContactsguid().equals(contactsguid))
				return i;
		return -1;
	}

	private static void tap(ListView list, int position) {
		// The built row view is passed in, and the position is used as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void longPress(ListView list, int position) {
		// Calls the registered long-click listener directly with a freshly built row. If no
		// listener is set, getOnItemLongClickListener returns null and this throws.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose text matches exactly
	 * and which is shown. Views that are hidden, or hidden by a parent, are skipped.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Taps the button or list entry with this text in the dialog on top. */
	private static void inDialog(String text) {
		// Always searches the newest dialog, so a tap that opens a second dialog is followed by a
		// search of that new one.
		Dialog d = ShadowDialog.getLatestDialog();
		View v = find(d.getWindow().getDecorView(), text);
		assertNotNull("no " + text + " in the dialog", v);
		v.performClick();
		Screens.later(300);
	}

	/**
	 * Opens the friend list and waits so the contact data can load before the list is read.
	 */
	private static FriendActivity friends() throws InterruptedException {
		FriendActivity activity = Screens.open(FriendActivity.class);
		Screens.settle(1.5);
		return activity;
	}

	private static ListView friendList(Activity a) {
		return (ListView) a.findViewById(R.id.stickListHeadersListView);
	}

	@Test
	public void friendListIsCachedSortedByPinyinWithAtFirstAndHashLastAndFiltered() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data zhang = invitee(me), li = invitee(me), wang = invitee(me), hash = invitee(me), plain = invitee(me);
		remark(me, zhang, "张三");
		remark(me, li, "李四");
		remark(me, wang, "@小王");
		remark(me, hash, "#号");

		FriendActivity activity = friends();
		ListView list = friendList(activity);
		// The "@" remark must come first and the "#" remark last, with the rest in between in
		// pinyin order. The member with no remark is listed by nickname. The remark must also be
		// cached locally by ContactsDalHelper.
		assertEquals(Arrays.asList("@小王", "李四", plain.getNickname(), "张三", "#号"), shown(list, R.id.name));
		assertEquals("张三", new ContactsDalHelper(app()).find(me.getUserGuid(), zhang.getUserGuid()).getUsernameremark());

		EditText search = (EditText) activity.findViewById(R.id.et_contact_search);
		// The letter "z" matches through pinyin and a Chinese character matches directly. "qq"
		// matches nothing and shows the no-such-contact toast, and an empty search brings back all
		// five rows.
		search.setText("z");
		assertEquals(Arrays.asList("张三"), shown(list, R.id.name));
		search.setText("李");
		assertEquals(Arrays.asList("李四"), shown(list, R.id.name));
		search.setText("qq");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("没有该联系人", Screens.toast());
		search.setText("");
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void tappingAFriendOpensTheChatOnlyForAChatUserAndAfterANickname() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data chatter = invitee(me), absent = invitee(me);
		// Only this member is registered with JMessageClient, so tapping the other one must toast
		// that the user does not exist and start nothing.
		JMessageClient.register(chatter.getUserGuid(), "123456", null);
		FriendActivity activity = friends();
		ListView list = friendList(activity);

		tap(list, rowOf(list, absent.getUserGuid()));
		Screens.settle(0.2);
		assertEquals("该用户不存在", Screens.toast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With the user's own nickname empty, tapping a friend opens a dialog whose "去设置" button
		// leads to MyNicknameActivity instead of the chat.
		app().setProperty("user.nickname", "");
		tap(list, rowOf(list, chatter.getUserGuid()));
		inDialog("去设置");
		assertEquals(MyNicknameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		app().setProperty("user.nickname", me.getNickname());
		// With the nickname back, the tap starts ChatActivity with the friend's guid as targetId
		// and the friend's nickname as remarkName, and the friend list finishes.
		tap(list, rowOf(list, chatter.getUserGuid()));
		Screens.settle(0.5);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(chatter.getUserGuid(), chat.getStringExtra("targetId"));
		assertEquals(chatter.getNickname(), chat.getStringExtra("remarkName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressBlocksOrDeletesAFriendAndPlusOpensTheScanner() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data blocked = invitee(me), deleted = invitee(me), kept = invitee(me);
		FriendActivity activity = friends();
		ListView list = friendList(activity);

		// Blocking and deleting both pass through a choice dialog and then a confirm dialog, and
		// each removes the row. Only the blocked member must then be on the server's blacklist,
		// which holds exactly one entry.
		longPress(list, rowOf(list, blocked.getUserGuid()));
		inDialog("拉黑");
		inDialog("确认");
		Screens.settle(1.5);
		assertEquals(-1, rowOf(list, blocked.getUserGuid()));
		longPress(list, rowOf(list, deleted.getUserGuid()));
		inDialog("删除");
		inDialog("确认");
		Screens.settle(1.5);
		assertEquals(Arrays.asList(kept.getNickname()), shown(list, R.id.name));
		assertEquals(1, ApiJchat.GetBlackList(app(), me.getUserGuid(), me.getToken()).data.size());

		// The top-right button must open CaptureActivity for a result.
		activity.findViewById(R.id.ll_top_sure).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void remarkOfFourToTenCharactersIsSavedAndShown() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data friend = invitee(me);
		FriendActivity activity = friends();
		ListView list = friendList(activity);
		longPress(list, rowOf(list, friend.getUserGuid()));
		inDialog("备注");
		FriendRemarksActivity remarks = (FriendRemarksActivity) Screens.next(activity);

		EditText text = (EditText) remarks.findViewById(R.id.et_my_nickname);
		// A two-character remark must be refused with the 4-to-10-character toast. The
		// five-character one is saved: the screen finishes with result code 88, and the local
		// cache holds the new remark.
		text.setText("小李");
		remarks.findViewById(R.id.rl_my_nickname_save).performClick();
		assertEquals("请设置4到10个汉字的备注！", Screens.toast());
		text.setText("老同学小李");
		remarks.findViewById(R.id.rl_my_nickname_save).performClick();
		Screens.settle(1.5);
		assertTrue(remarks.isFinishing());
		assertEquals(88, shadowOf(remarks).getResultCode());
		assertEquals("老同学小李", new ContactsDalHelper(app()).find(me.getUserGuid(), friend.getUserGuid()).getUsernameremark());

		// Hands the remark screen's code 88 and result intent back to FriendActivity for the
		// request it started, and the list must then show the new remark.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 88, shadowOf(remarks).getResultIntent());
		Screens.settle(1.5);
		assertEquals(Arrays.asList("老同学小李"), shown(list, R.id.name));
	}

	@Test
	public void blacklistShowsBlockedUsersAndATapUnblocks() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data one = invitee(me), two = invitee(me);
		// One blocked member has a remark and the other does not, so the blacklist must show the
		// remark for the first and the nickname for the second, in that order.
		remark(me, one, "老同学");
		ApiJchat.AddBlackUser(app(), me.getUserGuid(), me.getToken(), one.getUserGuid());
		ApiJchat.AddBlackUser(app(), me.getUserGuid(), me.getToken(), two.getUserGuid());

		MyBlacklistActivity activity = Screens.open(MyBlacklistActivity.class);
		Screens.settle(1.5);
		ListView list = (ListView) activity.findViewById(R.id.lv_blacklist);
		assertEquals(Arrays.asList("老同学", two.getNickname()), shown(list, R.id.tv_items_blacklist_name));
		// Tapping row 0's button unblocks that member, and the next member moves up to row 0.
		// After both taps, the empty view ll_NotDate shows and both are back in the chat user
		// list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_items_blacklist).performClick();
		Screens.settle(1.5);
		assertEquals(Arrays.asList(two.getNickname()), shown(list, R.id.tv_items_blacklist_name));
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_items_blacklist).performClick();
		Screens.settle(1.5);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_NotDate).getVisibility());
		assertEquals(2, ApiJchat.GetChatUsersList(app(), me.getUserGuid(), me.getToken()).data.size());
	}

	@Test
	public void inviteScreenAsksToSignInComesBackAndSharesTheCode() throws Exception {
		// Starts signed out. The inviter signs in only to create an invitee with a known phone,
		// and then signs out again.
		app().Logout();
		User.Data inviter = Screens.signIn("123456");
		String phone = newPhone();
		invitee(inviter, phone);
		app().Logout();

		MainActivity main = Screens.open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1));
		Activity my = main.getLocalActivityManager().getCurrentActivity();
		// From the My tab the invite row opens MyInviteActivity. Sharing while signed out opens
		// LoginActivity, and signing in there as the invitee must lead back to MyInviteActivity.
		my.findViewById(R.id.my_invite_layout).performClick();
		MyInviteActivity invite = (MyInviteActivity) Screens.next(my);
		invite.findViewById(R.id.invite_share_row).performClick();
		LoginActivity login = (LoginActivity) Screens.next(invite);
		((EditText) login.findViewById(R.id.txt_login_account)).setText(phone);
		((EditText) login.findViewById(R.id.txt_login_password)).setText("123456");
		login.findViewById(R.id.btn_login_login).performClick();
		Screens.settle(1.5);
		invite = (MyInviteActivity) Screens.next(login);

		// The code is read after signing in; the text shared through item 0 of the share dialog
		// must contain it.
		String code = app().getLoginInfo().getInviteCode();
		invite.findViewById(R.id.invite_share_row).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(share).clickOnItem(0);
		assertTrue(ShareStandIn.shared.get(ShareStandIn.shared.size() - 1).contains(code));
		// invite_rule_row must open ContactListActivity and top_btn_back_1 must open
		// MyInviteHistoryActivity, each from its own click.
		invite.findViewById(R.id.invite_rule_row).performClick();
		assertEquals(ContactListActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
		invite.findViewById(R.id.top_btn_back_1).performClick();
		assertEquals(MyInviteHistoryActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void inviteHistoryShowsDirectAndIndirectInviteesWithTheirDiamonds() throws Exception {
		// The direct invitee and that invitee's own invitee are expected to be worth 10 and 2
		// diamonds. The total text must contain 12, and the rows must come direct first, then
		// indirect.
		User.Data me = Screens.signIn("123456");
		User.Data direct = invitee(me);
		invitee(direct);
		MyInviteHistoryActivity activity = Screens.open(MyInviteHistoryActivity.class);
		Screens.settle(1.5);
		assertTrue(((TextView) activity.findViewById(R.id.invite_myinvite_count_text)).getText().toString().contains("12钻石"));
		ListView list = (ListView) activity.findViewById(R.id.invite_list);
		assertEquals(Arrays.asList("直接邀请", "间接邀请"), shown(list, R.id.tvInviteTitle));
		assertEquals(Arrays.asList("+10", "+2"), shown(list, R.id.tvInviteDiamonds));
	}

	@Test
	public void contactListSelectsOnlyInvitableContactsAndReportsTheSentInvitation() throws Exception {
		User.Data me = Screens.signIn("123456");
		String member = newPhone(), stranger = newPhone();
		invitee(me, member);
		// Three contacts are served for Phone.CONTENT_URI: the number of a registered member, an
		// outside number with a space after its first three digits, and a five-digit service
		// number.
		RoboCursor contacts = new RoboCursor();
		contacts.setColumnNames(Arrays.asList(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID, Phone.PHOTO_ID, Phone.LOOKUP_KEY));
		contacts.setResults(new Object[][] {
				{ 1L, "老王", member, "lao wang", 1, 0L, "k1" },
				{ 2L, "小张", stranger.substring(0, 3) + " " + stranger.substring(3), "xiao zhang", 2, 0L, "k2" },
				{ 3L, "客服", "10086", "ke fu", 3, 0L, "k3" } });
		shadowOf(app().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);

		ContactListActivity activity = Screens.open(ContactListActivity.class);
		Screens.settle(1.5);
		ListView list = (ListView) activity.findViewById(R.id.listView);
		TextView count = (TextView) activity.findViewById(R.id.package_item);
		assertEquals(Arrays.asList("老王", "小张", "客服"), shown(list, R.id.nameText));
		// Tapping all three rows gives a count of one, so two of them cannot be selected.
		for (int i = 0; i < 3; i++)
			tap(list, i);
		assertEquals("邀请(1)", count.getText().toString());
		((EditText) activity.findViewById(R.id.et_contact_search)).setText("小");
		assertEquals("邀请(0)", count.getText().toString());
		assertEquals(Arrays.asList("小张"), shown(list, R.id.nameText));
		tap(list, 0);

		// The count view also sends. The SMS intent must use the number with its space removed,
		// followed by a ";" separator.
		count.performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + stranger + ";", sms.getDataString());
		RoboCursor sent = new RoboCursor();
		sent.setColumnNames(Arrays.asList("address", "status"));
		sent.setResults(new Object[][] { { stranger, "0" } });
		shadowOf(app().getContentResolver()).setCursor(Uri.parse("content://sms/sent"), sent);
		app().getContentResolver().notifyChange(Uri.parse("content://sms/sent"), null);
		Screens.settle(2);
		assertEquals("2", SmartbusApi.getVerificationPhones(me.getUserGuid(), me.getToken(), stranger).data.get(0).getState());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.rb_check).getVisibility());
	}

	@Test
	public void systemMessagesLinkByTypeAndDeleteOnLongPress() throws Exception {
		User.Data me = Screens.signIn("123456");
		User.Data friend = invitee(me);
		SysMessageInfoActivity activity = Screens.open(SysMessageInfoActivity.class);
		Screens.settle(1.5);
		ListView list = (ListView) activity.findViewById(R.id.listView);
		View row = list.getAdapter().getView(0, null, list);
		// Inviting a friend must produce a system message that names the friend, and tapping it
		// must open the invite history.
		assertTrue(((TextView) row.findViewById(R.id.tv_sys_message_content)).getText().toString().contains(friend.getNickname()));
		row.findViewById(R.id.rl_sys_message_info).performClick();
		assertEquals(MyInviteHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The row built by getView is given a throwaway FrameLayout as its parent before the long
		// press.
		new FrameLayout(activity).addView(row);
		row.findViewById(R.id.ll_system_all).performLongClick();
		inDialog("确认");
		Screens.settle(1.5);
		assertEquals(0, list.getAdapter().getCount());
		// After the long press is confirmed the list is empty and the empty view ll_NotDate shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_NotDate).getVisibility());
	}
}
