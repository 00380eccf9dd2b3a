/*
 * Tests gold red packets and the order screens against the member and order records kept by
 * standin.server. member finds the Users.User record for a signed-in member, so a test can set and
 * read its score directly; this is how gold balances are checked. compose fills in and sends the
 * red-packet form for CITY. open reaches the live feed through the discovery screen and opens a
 * packet there. expire changes an order's created field by reflection so the order screens treat
 * it as expired.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.IndexDiscoveryActivity;
import com.valsano.smartbus.ui.MyDiamondsActivity;
import com.valsano.smartbus.ui.MyOrderActivity;
import com.valsano.smartbus.ui.MyOrderInfoActivity;
import com.valsano.smartbus.ui.MyOrderPayActivity;
import com.valsano.smartbus.ui.MyRedpacketActivity;
import com.valsano.smartbus.ui.ShowAddRedpacketActivity;
import com.valsano.smartbus.ui.ShowNewActivity;
import com.valsano.smartbus.ui.ShowRedpacketInfoActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Users;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	private static final String CITY = "深圳市";

	/**
	 * Linear search on guid; it fails the test with an AssertionError when the member is not in
	 * Users.all().
	 */
	private static Users.User member(User.Data data) {
		for (Users.User u : Users.all())
			if (u.guid.equals(data.getUserGuid()))
				return u;
		throw new AssertionError("no member");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ShowAddRedpacketActivity compose(String money, String num, String words) throws Exception {
		// The city is stored before the form opens, and the fields are filled only after the first
		// settle. The activity is returned so callers can read its result code and dialogs.
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", CITY);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAddRedpacketActivity.class).putExtra("ShowType", "3");
		ShowAddRedpacketActivity a = Screens.open(ShowAddRedpacketActivity.class, intent);
		Screens.settle(1);
		((EditText) a.findViewById(R.id.edit_price)).setText(money);
		((EditText) a.findViewById(R.id.edit_count)).setText(num);
		((EditText) a.findViewById(R.id.edit_words)).setText(words);
		a.findViewById(R.id.button_send).performClick();
		Screens.settle(1);
		return a;
	}

	private static ShowNewActivity feed() throws Exception {
		IndexDiscoveryActivity discovery = Screens.open(IndexDiscoveryActivity.class);
		// layoutWifi on the discovery screen leads to ShowNewActivity, the live feed; both waits
		// run before it is returned.
		discovery.findViewById(R.id.layoutWifi).performClick();
		ShowNewActivity feed = (ShowNewActivity) Screens.next(discovery);
		Screens.later(1000);
		Screens.settle(1);
		return feed;
	}

	/** A member taps the packet in the live feed. */
	private static ShowNewActivity open(ChatMessage packet) throws Exception {
		ShowNewActivity f = feed();
		f.openRedPacket(packet);
		Screens.settle(1);
		return f;
	}

	@Test
	public void aGoldPacketIsChargedSplitAndTakenOncePerMember() throws Exception {
		// A giver with 100 gold sends 10 gold in 3 packets. The form must close with result code
		// 4, charge exactly 10, leaving 90, and return the packet in the "showsAll" extra.
		Users.User giver = member(Screens.signIn("pass123"));
		giver.score = 100;
		ShowAddRedpacketActivity add = compose("10", "3", "");
		assertEquals(4, shadowOf(add).getResultCode());
		assertEquals(90, giver.score);
		ChatMessage packet = (ChatMessage) shadowOf(add).getResultIntent().getSerializableExtra("showsAll");

		int sum = 0;
		// Three new members each take one packet. Each gets at least 1 gold, the detail screen
		// shows exactly their new score, and the takers list grows by one per taker. The three
		// amounts must add up to the full 10.
		for (int i = 0; i < 3; i++) {
			Users.User taker = member(Screens.signIn("pass123"));
			ShowNewActivity f = open(packet);
			ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_ShowImage_image).performClick();
			Screens.later(300);
			Screens.settle(1);
			ShowRedpacketInfoActivity info = (ShowRedpacketInfoActivity) Screens.next(f);
			assertTrue(taker.score >= 1);
			assertEquals(String.valueOf(taker.score), text(info, R.id.rpa_money_txt));
			ListView takers = (ListView) info.findViewById(R.id.rpa_red_packet_list);
			assertEquals(i + 1, takers.getAdapter().getCount());
			sum += taker.score;
			// The third taker opens the packet again. This must go straight to the detail screen
			// without changing the balance, and MyRedpacketActivity's total must include the
			// amount taken.
			if (i == 2) {
				int before = taker.score;
				f.openRedPacket(packet);
				Screens.settle(1);
				assertTrue(Screens.next(f) instanceof ShowRedpacketInfoActivity);
				assertEquals(before, taker.score);
				MyRedpacketActivity mine = Screens.open(MyRedpacketActivity.class);
				Screens.settle(1);
				assertTrue(text(mine, R.id.tv_my_redpacket_sum).contains(String.valueOf(taker.score)));
			}
		}
		assertEquals(10, sum);
		// A fourth member gets nothing, keeps a score of 0 and sees the sold-out message in the
		// packet dialog.
		Users.User late = member(Screens.signIn("pass123"));
		open(packet);
		assertEquals(0, late.score);
		assertEquals("手慢了，红包已抢完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ShowImage_text)).getText().toString());
	}

	@Test
	public void composeLimitsAndTooLittleGoldOffersBuying() throws Exception {
		Users.User giver = member(Screens.signIn("pass123"));
		// With 5 gold: 5 gold for 6 packets is refused because the total is below the count; 101
		// packets is over the limit of 100; 6 gold for 1 packet is more than the balance, so it
		// offers buying, which opens MyDiamondsActivity with type "gold"; 21 characters of text is
		// over the limit of 20. None of these charge anything, so the score stays 5.
		giver.score = 5;
		compose("5", "6", "");
		assertEquals("总金额不能低于红包个数", Screens.toast());
		compose("200", "101", "");
		assertEquals("一次最多发100个红包", Screens.toast());
		ShowAddRedpacketActivity poor = compose("6", "1", "");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		Intent buy = shadowOf(poor).getNextStartedActivity();
		assertEquals(MyDiamondsActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("gold", buy.getStringExtra("type"));
		compose("2", "1", "一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("文字不能超过20个", Screens.toast());
		assertEquals(5, giver.score);
	}

	@SuppressWarnings("unchecked")
	private static void expire(String osn) throws Exception {
		// Reads the static orders list of standin.server.WalletArea by reflection. Every order
		// with a matching osn gets its created field set to "0".
		Field f = Class.forName("standin.server.WalletArea").getDeclaredField("orders");
		f.setAccessible(true);
		for (Map<String, String> o : (List<Map<String, String>>) f.get(null))
			if (o.get("osn").equals(osn))
				o.put("created", "0");
	}

	private static MyOrderActivity orders(String state) throws Exception {
		// The "orderstate" extra picks the list: these tests use "30" for unpaid orders and "0"
		// for the list where the expired order is checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("orderstate", state);
		MyOrderActivity a = Screens.open(MyOrderActivity.class, intent);
		Screens.settle(1);
		return a;
	}

	private static android.view.View row(MyOrderActivity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.orderList);
		// Adds the header count so that index 0 means the first order, not a header.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	@Test
	public void ordersListUnpaidAndExpiredOrdersAndOpenTheirDetail() throws Exception {
		User.Data me = Screens.signIn("pass123");
		// The order is created through the API before the list opens, so it is expected as the
		// first row of the unpaid list.
		String osn = SmartbusApi.submitVirtualOrder(me.getUserGuid(), me.getToken(), "10", "10", "2", "1", "100").data.getOrderNo();
		MyOrderActivity a = orders("30");
		android.view.View r = row(a, 0);
		assertEquals("100金币", ((TextView) r.findViewById(R.id.tv_goodsName)).getText().toString());
		assertEquals("待付款", ((TextView) r.findViewById(R.id.tv_orderState)).getText().toString());
		r.findViewById(R.id.rl_click).performClick();
		MyOrderInfoActivity info = (MyOrderInfoActivity) Screens.next(a);
		Screens.settle(1);
		assertEquals(osn, text(info, R.id.order_number_text));
		assertEquals("待付款", text(info, R.id.order_state_text));
		// Confirming receipt of an order that is still unpaid must be refused with the not-shipped
		// toast.
		info.findViewById(R.id.order_confirm_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		Screens.settle(1);
		assertEquals("订单未发货，不能确认收货", Screens.toast());

		// After expiry, the order's share button in list "0" is disabled. Opening the pay screen
		// with the order number in the "" extra must show the expired-order dialog.
		expire(osn);
		r = row(orders("0"), 0);
		assertFalse(r.findViewById(R.id.btnHasOrderShare).isEnabled());
		Intent pay = new Intent(RuntimeEnvironment.getApplication(), MyOrderPayActivity.class).putExtra("", osn).putExtra("type", "other");
		Screens.open(MyOrderPayActivity.class, pay);
		Screens.settle(1);
		assertEquals("订单已失效，请重新下单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tvContent)).getText().toString());
	}

	@Test
	public void payingAPendingOrderEndsUnpaid() throws Exception {
		User.Data me = Screens.signIn("pass123");
		String osn = SmartbusApi.submitVirtualOrder(me.getUserGuid(), me.getToken(), "20", "20", "2", "1", "200").data.getOrderNo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderPayActivity.class).putExtra("", osn).putExtra("type", "other");
		MyOrderPayActivity a = Screens.open(MyOrderPayActivity.class, intent);
		Screens.settle(1);
		assertEquals("200金币", text(a, R.id.tv_myorder_name));
		assertEquals("￥20", text(a, R.id.tv_myorder_price));
		((android.widget.CheckBox) a.findViewById(R.id.cb_payway_agree)).setChecked(true);
		((android.widget.RadioButton) a.findViewById(R.id.rb_payway_alipay)).setChecked(true);
		a.findViewById(R.id.tv_payway_confirm).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		Screens.settle(1);
		// The payment does not finish here: the pay screen must say so, and the order must still
		// be listed as unpaid.
		assertEquals("支付未完成", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tvContent)).getText().toString());
		assertEquals("待付款", ((TextView) row(orders("30"), 0).findViewById(R.id.tv_orderState)).getText().toString());
	}
}
