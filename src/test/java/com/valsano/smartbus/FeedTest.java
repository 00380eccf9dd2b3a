/*
 * Robolectric tests cover the bus-screen message feed, ShowNewActivity. showFeed reaches it each
 * time through the discovery tab's layoutWifi button, after storing the chosen city in CityStore.
 * Messages are checked in three places: the list adapter, the local ChatMessageDao table counted
 * per member and city, and the server through SmartbusApi.getMyShowList. Other members post
 * through postAs, which calls the same submit API, and their posts show up in the feed during
 * Screens.settle. In these tests typed emoji tags are stored as codes: "[微笑]" becomes "/s012" and
 * "[呲牙]" becomes "/s001". The full-screen test walks a chain of result screens and hands each
 * finished child's result back with receiveResult.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.heartwidget.HeartLayout;
import com.valsano.smartbus.ui.IndexDiscoveryActivity;
import com.valsano.smartbus.ui.ShowAddQuanActivity;
import com.valsano.smartbus.ui.ShowBusAddActivity;
import com.valsano.smartbus.ui.ShowModelAddActivity;
import com.valsano.smartbus.ui.ShowNewActivity;
import com.valsano.smartbus.widget.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Users;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * Set by openFeed and by the paging test; gives the guid and token for the database and server
	 * checks.
	 */
	private User.Data me;

	private ShowNewActivity openFeed(String city) throws Exception {
		me = Screens.signIn("pw1234");
		return showFeed(city);
	}

	/**
	 * The stored city decides which city's posts reach the feed and the range text attached to
	 * sent posts. Guangzhou posts do not appear in a Shenzhen feed.
	 */
	private static ShowNewActivity showFeed(String city) throws Exception {
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", city);
		IndexDiscoveryActivity discovery = Screens.open(IndexDiscoveryActivity.class);
		Screens.settle(0.3);
		discovery.findViewById(R.id.layoutWifi).performClick();
		ShowNewActivity feed = (ShowNewActivity) Screens.next(discovery);
		Screens.later(1000);
		Screens.settle(1.5);
		return feed;
	}

	private static ListView list(Activity feed) {
		return (ListView) feed.findViewById(R.id.list);
	}

	private static ChatMessage last(Activity feed) {
		ListView lv = list(feed);
		// Returns the newest list item. In a fresh feed this is item 0, the separator row.
		return (ChatMessage) lv.getAdapter().getItem(lv.getAdapter().getCount() - 1);
	}

	private static void send(Activity feed, String text) throws Exception {
		((EditText) feed.findViewById(R.id.editTextRecordingMessage)).setText(text);
		feed.findViewById(R.id.btn_send).performClick();
		Screens.settle(1);
	}

	/**
	 * Searches depth first, testing a view before its children, and returns the first TextView
	 * whose text contains part, or null.
	 */
	private static TextView findText(View v, String part) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(part))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), part);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * Returns the first GridView found depth first, or null. The loop condition skips plain views
	 * that have no children.
	 */
	private static GridView firstGrid(View v) {
		if (v instanceof GridView)
			return (GridView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
			if (g != null)
				return g;
		}
		return null;
	}

	/**
	 * Repeats s n times; chars("[微笑]", 30) gives 30 emoji tags, 120 characters in all.
	 */
	private static String chars(String s, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(s);
		return b.toString();
	}

	/** Another member posts through the app's API, as their own phone would. */
	private static void postAs(User.Data other, String city, String text) throws Exception {
		// The range text is the city plus "所有公交路线", the same value the app sets on its own posts.
		// The 100 asserted here means the post was accepted.
		assertEquals(100, SmartbusApi.submitShowMessageWithProfile("", "1", text, "", "", "", "", city + "所有公交路线", "0", "",
				city, other.getNickname(), other.getPhoto(), other.getUserGuid(), other.getToken(), other.getSex()).getCode());
	}

	@Test
	public void sendingPostsTheTextWithEmojiCodesAndASecondSendShowsTheTooOftenTip() throws Exception {
		ShowNewActivity feed = openFeed("深圳");
		ListView lv = list(feed);
		// A fresh feed holds only a separator row, whose tvText shows that row's own show content.
		TextView separator = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvText);
		assertEquals(((ChatMessage) lv.getAdapter().getItem(0)).getShowContent(), separator.getText().toString());
		send(feed, "早上好[微笑]");
		ChatMessage sent = last(feed);
		assertEquals("1", sent.getType());
		// The sent message has type "1", its emoji tag becomes a code, the input is cleared and a
		// toast contains "-0". The table then holds 2 rows for this member and city.
		assertEquals("早上好/s012", sent.getShowContent());
		assertEquals("深圳所有公交路线", sent.getRangeDesc());
		assertEquals("", ((EditText) feed.findViewById(R.id.editTextRecordingMessage)).getText().toString());
		assertNotNull(findText(ShadowToast.getLatestToast().getView(), "-0"));
		assertEquals(2, new ChatMessageDao(feed).countMessages(me.getUserGuid(), "深圳"));
		assertEquals("早上好/s012", SmartbusApi.getMyShowList(me.getUserGuid(), me.getToken()).data.get(0).getShowContent());

		// A second send right away shows the too-often tip and stores nothing, so the count stays
		// 2.
		send(feed, "再来一条");
		TextView tip = findText(feed.getWindow().getDecorView(), "发送太频繁");
		assertNotNull(tip);
		assertEquals(View.VISIBLE, ((View) tip.getParent()).getVisibility());
		assertEquals(2, new ChatMessageDao(feed).countMessages(me.getUserGuid(), "深圳"));
	}

	@Test
	public void aPostWhoseReplyArrivesAfterTheFeedIsClosedIsStillStored() throws Exception {
		ShowNewActivity feed = openFeed("深圳");
		((EditText) feed.findViewById(R.id.editTextRecordingMessage)).setText("晚安");
		feed.findViewById(R.id.btn_send).performClick();
		// The feed is destroyed after the click but before settle. The reply is still written to
		// the table.
		new Instrumentation().callActivityOnDestroy(feed);
		Screens.settle(1);
		assertEquals(2, new ChatMessageDao(feed).countMessages(me.getUserGuid(), "深圳"));
	}

	@Test
	public void theTextLimitIsThirtyCharactersWithAnEmojiCountingAsOne() throws Exception {
		ShowNewActivity feed = openFeed("深圳");
		// 31 characters are refused and whitespace-only text is refused. Neither adds a row, so
		// the adapter still holds only the separator.
		send(feed, chars("好", 31));
		assertEquals("输入的弹幕文字不能超过30个", Screens.toast());
		send(feed, "   ");
		assertEquals("弹幕内容不能为空", Screens.toast());
		assertEquals(1, list(feed).getAdapter().getCount());

		// Each emoji tag counts as one character, so 30 tags pass the 30-character limit and are
		// stored as 30 codes.
		send(feed, chars("[微笑]", 30));
		assertEquals(chars("/s012", 30), last(feed).getShowContent());
	}

	@Test
	public void otherMembersPostsInTheSameCityArriveByPush() throws Exception {
		User.Data other = Screens.signIn("pw1234");
		ShowNewActivity feed = openFeed("深圳");
		postAs(other, "广州", "广州的消息");
		postAs(Screens.signIn("pw1234"), "深圳", "大家好[呲牙]");
		Screens.settle(2.5);
		ChatMessage got = last(feed);
		// The Guangzhou post is not shown. The Shenzhen post arrives as a received message of type
		// "0" with its emoji turned into a code.
		assertEquals(2, list(feed).getAdapter().getCount());
		assertEquals("0", got.getType());
		assertEquals("大家好/s001", got.getReceiveContent());
		assertEquals(2, new ChatMessageDao(feed).countMessages(me.getUserGuid(), "深圳"));
	}

	@Test
	public void storedMessagesOpenByPagesScrollingUpLoadsOlderAndAtMostThreeHundredAreKept() throws Exception {
		me = Screens.signIn("pw1234");
		ChatMessageDao dao = new ChatMessageDao(RuntimeEnvironment.getApplication());
		// Writes 300 old messages timed 10:00:00 to 10:04:59 (minutes i / 60, seconds i % 60); i =
		// 299 gives 10:04:59.
		for (int i = 0; i < 300; i++) {
			ChatMessage m = new ChatMessage();
			m.setType("1");
			m.setShowContent("旧消息" + i);
			m.setSendMemberGuid(me.getUserGuid());
			m.setSendNickName(me.getNickname());
			m.setCityName("深圳");
			m.setStatus("1");
			m.setCreateTime(String.format("2025-01-01 10:%02d:%02d", i / 60, i % 60));
			dao.insertMessage(m);
		}
		ShowNewActivity feed = showFeed("深圳");
		MyListView lv = (MyListView) list(feed);
		// The first page shows 21 items, with the newest stored message, "旧消息299", at index 19.
		assertEquals(21, lv.getAdapter().getCount());
		assertEquals("旧消息299", ((ChatMessage) lv.getAdapter().getItem(19)).getShowContent());
		// Reports the list scrolled to the top (first 0, 10 visible, 21 total) and then idle. 500
		// ms later 20 older items have been added, giving 41, and the new first item is older than
		// "旧消息280".
		lv.onScroll(lv, 0, 10, 21);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Screens.later(500);
		assertEquals(41, lv.getAdapter().getCount());
		assertTrue(Integer.parseInt(((ChatMessage) lv.getAdapter().getItem(0)).getShowContent().substring(3)) < 280);

		postAs(Screens.signIn("pw1234"), "深圳", "新消息");
		Screens.settle(2.5);
		assertEquals("新消息", last(feed).getReceiveContent());
		// After a new post arrives, the count for this member and city is 300, not 301.
		assertEquals(300, dao.countMessages(me.getUserGuid(), "深圳"));
	}

	@Test
	public void tappingABubbleFloatsAHeartAndMarksItLikedAndLongPressingTheNickMentionsIt() throws Exception {
		User.Data other = Screens.signIn("pw1234");
		ShowNewActivity feed = openFeed("深圳");
		postAs(other, "深圳", "你好");
		Screens.settle(2.5);
		ListView lv = list(feed);
		View row = lv.getAdapter().getView(1, null, lv);
		// Tapping a received bubble adds one heart view. After 0.5 s, the matching stored row on
		// the first page has status "0".
		row.findViewById(R.id.receive_container).performClick();
		HeartLayout hearts = (HeartLayout) feed.findViewById(R.id.activity_main_heart_layout);
		assertEquals(1, hearts.getChildCount());
		Screens.settle(0.5);
		ChatMessageDao dao = new ChatMessageDao(feed);
		assertEquals("0", dao.getMessagesPage(1, 20, me.getUserGuid(), "深圳").get(1).getStatus());

		// Long-pressing the bubble fills the input with "@", the poster's nickname and a space.
		row.findViewById(R.id.receive_container).performLongClick();
		assertEquals("@" + other.getNickname() + " ",
				((EditText) feed.findViewById(R.id.editTextRecordingMessage)).getText().toString());
	}

	@Test
	public void theFaceAndMorePanelsOpenAndAQuickPhraseIsPostedAndAppended() throws Exception {
		ShowNewActivity feed = openFeed("深圳");
		feed.findViewById(R.id.btn_face).performClick();
		// The face panel opens, and with the input focused, the first face inserts "[呲牙]". Opening
		// the more panel hides the face panel.
		assertEquals(View.VISIBLE, feed.findViewById(R.id.layout_face).getVisibility());
		EditText input = (EditText) feed.findViewById(R.id.editTextRecordingMessage);
		input.requestFocus();
		Screens.later(100);
		GridView faces = firstGrid(feed.findViewById(R.id.layout_face));
		faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
		assertEquals("[呲牙]", input.getText().toString());
		feed.findViewById(R.id.btn_more).performClick();
		assertEquals(View.GONE, feed.findViewById(R.id.layout_face).getVisibility());
		assertEquals(View.VISIBLE, feed.findViewById(R.id.layout_more).getVisibility());

		feed.findViewById(R.id.layout_quick).performClick();
		// Quick phrases start a screen with ShowType "4". Its class is read from the intent rather
		// than named in the test.
		Intent intent = shadowOf(feed).getNextStartedActivity();
		assertEquals("4", intent.getStringExtra("ShowType"));
		Activity phrases = Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		Screens.settle(1);
		ListView pl = (ListView) phrases.findViewById(R.id.lvhandphrase_id);
		View item = pl.getAdapter().getView(0, null, pl);
		String phrase = ((TextView) item.findViewById(R.id.phrase_text)).getText().toString();
		// Picking the first phrase finishes the phrase screen. Its result is then passed back to
		// the feed, which posts that phrase locally and to the server.
		pl.performItemClick(item, 0, 0);
		Screens.settle(1);
		assertTrue(phrases.isFinishing());
		shadowOf(feed).receiveResult(intent, shadowOf(phrases).getResultCode(), shadowOf(phrases).getResultIntent());
		assertEquals(phrase, last(feed).getShowContent());
		assertEquals(phrase, SmartbusApi.getMyShowList(me.getUserGuid(), me.getToken()).data.get(0).getShowContent());
	}

	/**
	 * Takes the next started activity, requires it to be expected, then settles so its data has
	 * loaded.
	 */
	private static Activity openFor(Activity from, Class<?> expected) throws Exception {
		Activity next = Screens.next(from);
		assertEquals(expected, next.getClass());
		Screens.settle(1);
		return next;
	}

	private static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// Passes the child's own starting intent back to the parent, so Robolectric matches it to
		// the request code the parent used.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Clicks the first row, built with getView because the list may not be laid out.
	 */
	private static void pick(Activity screen, int listId) {
		ListView lv = (ListView) screen.findViewById(listId);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
	}

	@Test
	public void aFullScreenPostWithATemplateAndBusScreensIsChargedAndAppended() throws Exception {
		ShowNewActivity feed = openFeed("长沙");
		// The member's score is set to 100 on the server-side user list so the charge can be
		// measured.
		for (Users.User u : Users.all())
			if (u.guid.equals(me.getUserGuid()))
				u.score = 100;
		feed.findViewById(R.id.btn_more).performClick();
		feed.findViewById(R.id.layout_pop).performClick();
		Activity quan = openFor(feed, ShowAddQuanActivity.class);
		// The full-screen post screen is opened with ShowType "2".
		assertEquals("2", quan.getIntent().getStringExtra("ShowType"));

		quan.findViewById(R.id.ll_showing_add_showType).performClick();
		Activity model = openFor(quan, ShowModelAddActivity.class);
		pick(model, R.id.lvw_model);
		model.findViewById(R.id.layout_menu).performClick();
		returnTo(quan, model);
		assertEquals("生日祝福", ((TextView) quan.findViewById(R.id.tv_showing_add_typeName)).getText().toString());

		quan.findViewById(R.id.ll_showing_add_line).performClick();
		Activity bus = openFor(quan, ShowBusAddActivity.class);
		pick(bus, R.id.lvw_bus);
		// The first bus entry selects 24 screens at 48 gold, 2 per screen.
		assertEquals("已选中24屏", ((TextView) bus.findViewById(R.id.lab_selectedcount)).getText().toString());
		assertEquals("花费48金币", ((TextView) bus.findViewById(R.id.lab_selectedgold)).getText().toString());
		bus.findViewById(R.id.layout_menu).performClick();
		returnTo(quan, bus);

		((EditText) quan.findViewById(R.id.et_showing_add_content)).setText("生日快乐");
		quan.findViewById(R.id.ll_showing_empty).performClick();
		Screens.settle(1);
		returnTo(feed, quan);
		assertEquals("生日快乐", last(feed).getShowContent());
		Show.Shows post = SmartbusApi.getMyShowList(me.getUserGuid(), me.getToken()).data.get(0);
		assertEquals("2", post.getShowType());
		assertEquals("24", post.getScreenCount());
		// The server records a cost of 68, 20 more than the screens alone. The score drops from
		// 100 to 32, so exactly 68 was charged.
		assertEquals("68", post.getCost());
		for (Users.User u : Users.all())
			if (u.guid.equals(me.getUserGuid()))
				assertEquals(32, u.score);
	}
}
