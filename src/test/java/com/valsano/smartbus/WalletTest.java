package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.CheckInActivity;
import com.valsano.smartbus.ui.MemberCardActivity;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.ui.MyCashActivity;
import com.valsano.smartbus.ui.MyDiamondsListNewActivity;
import com.valsano.smartbus.ui.MyGoldActivity;
import com.valsano.smartbus.ui.MyDiamondsActivity;
import com.valsano.smartbus.ui.MyOrderActivity;
import com.valsano.smartbus.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WeChatStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Users;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * Scans every record for the one whose guid is the session's, and fails with AssertionError
	 * when none matches.
	 */
	private static Users.User member(User.Data data) {
		for (Users.User u : Users.all())
			if (u.guid.equals(data.getUserGuid()))
				return u;
		throw new AssertionError("no member");
	}

	private static MyDiamondsActivity diamonds(String type) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDiamondsActivity.class).putExtra("type", type);
		MyDiamondsActivity a = Screens.open(MyDiamondsActivity.class, intent);
		// 1.5 seconds lets the balance request finish before callers read the labels.
		Screens.settle(1.5);
		return a;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void exchangingDiamondsMovesThemToGoldByTheRule() throws Exception {
		Users.User u = member(Screens.signIn("pass123"));
		// The count is set on the server record before the screen opens, so its first load must
		// show 60.
		u.diamonds = 60;
		MyDiamondsActivity a = diamonds("diamond");
		assertEquals("60", text(a, R.id.diamonds_balance_text));
		assertEquals("0", text(a, R.id.diamonds_recharge_text));
		GridView grid = (GridView) a.findViewById(R.id.diamonds_diamondscard_display_grid);
		// The click passes a null view, so the grid's item listener must work from the position
		// alone.
		grid.performItemClick(null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		// The clock is moved 300 ms after the confirm, then settle waits for the exchange request
		// and the reload.
		Screens.later(300);
		Screens.settle(1.5);
		assertEquals("10", text(a, R.id.diamonds_balance_text));
		// Worked numbers: grid item 1 takes 60 diamonds down to 10, so it costs 50, and it puts
		// 550 into the gold figure.
		assertEquals("550", text(a, R.id.diamonds_recharge_text));
		grid.performItemClick(null, 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		Screens.settle(1.5);
		// Item 2, tried with only 10 diamonds left, changes neither the balance nor the member's
		// score of 550.
		assertEquals("10", text(a, R.id.diamonds_balance_text));
		assertEquals(550, u.score);
		// This click must start the ledger screen, which Screens.next then opens from the started
		// intent.
		a.findViewById(R.id.top_btn_back_1).performClick();
		android.app.Activity ledger = Screens.next(a);
		Screens.settle(1);
		ListView rows = (ListView) ledger.findViewById(R.id.diamonds_list_list);
		android.view.View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("兑换成金币", ((TextView) row.findViewById(R.id.diamond_title)).getText().toString());
		// The first row after the headers must be the exchange, shown as -50.
		assertEquals("-50", ((TextView) row.findViewById(R.id.diamond_date)).getText().toString());
		u.diamonds += 7;
		// Adds a second ledger entry: 7 more diamonds on the record, then a virtual order on the
		// server.
		SmartbusApi.submitVirtualOrder(u.guid, u.token, "7", "7", "1", "5", "70");
		MyDiamondsListNewActivity grouped = Screens.open(MyDiamondsListNewActivity.class);
		Screens.settle(1);
		ExpandableListAdapter months = ((ExpandableListView) grouped.findViewById(R.id.expandableListView)).getExpandableListAdapter();
		assertEquals(1, months.getGroupCount());
		assertEquals(1, months.getChildrenCount(0));
		assertEquals("2", ((Diamond.DiamondModel) months.getChild(0, 0)).getNum());
		// Both entries must fall in one month group with one child whose count is 2. Its total of
		// -57.0 is the -50 exchange plus -7 from the order.
		assertEquals(-57.0, Double.parseDouble(((Diamond.DiamondModel) months.getChild(0, 0)).getTotal()), 0);
	}

	@Test
	public void cashTopUpMakesAnUnpaidOrderAndCreditsNothing() throws Exception {
		Users.User u = member(Screens.signIn("pass123"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCashActivity.class).putExtra("MyAmount", "10");
		MyCashActivity a = Screens.open(MyCashActivity.class, intent);
		Screens.settle(1);
		a.findViewById(R.id.first_option_layout).performClick();
		Screens.settle(1.5);
		// The first option must end in a dialog reading 支付未完成, with nothing credited.
		assertEquals("支付未完成", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tvContent)).getText().toString());
		a.findViewById(R.id.second_option_layout).performClick();
		Screens.settle(1.5);
		assertTrue(Screens.next(a) instanceof WXPayEntryActivity);
		Intent list = new Intent(a, MyOrderActivity.class).putExtra("orderstate", "30");
		ListView orders = (ListView) Screens.open(MyOrderActivity.class, list).findViewById(R.id.orderList);
		Screens.settle(1);
		// Headers and footers are taken off the count, so exactly two orders in state "30" are
		// expected, one per option tried above.
		assertEquals(2, orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount());
		assertEquals(0, u.score);
	}

	@Test
	public void signInBonusIsGivenOncePerDay() throws Exception {
		Users.User u = member(Screens.signIn("pass123"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGoldActivity.class).putExtra("strGold", "0")
				.putExtra("strSignScore", "5").putExtra("strSignState", "0").putExtra("strAdScore", "0");
		MyGoldActivity gold = Screens.open(MyGoldActivity.class, intent);
		gold.findViewById(R.id.gold_sign_row).performClick();
		CheckInActivity first = (CheckInActivity) Screens.next(gold);
		Screens.settle(1);
		assertTrue(text(first, R.id.tv_checkin_gold).startsWith("签到成功"));
		// The first check-in adds exactly the member's signScore to score.
		assertEquals(u.signScore, u.score);
		CheckInActivity second = Screens.open(CheckInActivity.class);
		Screens.settle(1);
		// A second check-in screen, opened fresh, reports the day is already signed and adds
		// nothing.
		assertTrue(text(second, R.id.tv_checkin_gold).contains("已经签到"));
		assertEquals(u.signScore, u.score);
	}

	@Test
	public void vipPlanMakesAnUnpaidOrderAndWeChatNeedsTheApp() throws Exception {
		Users.User u = member(Screens.signIn("pass123"));
		WeChatStandIn.setInstalled(false);
		MemberCardActivity a = Screens.open(MemberCardActivity.class);
		Screens.settle(1);
		ListView list = (ListView) a.findViewById(R.id.lv_member_card);
		assertEquals(4, list.getAdapter().getCount());
		// The click goes to the price label of a row built by getView, so the label's listener
		// must be set there.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_items_member_card_price).performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		android.view.ViewGroup rows = (android.view.ViewGroup) choice.findViewById(R.id.dialog_lltList);
		// With the WeChat app reported missing, row 2 of the payment choice must give only this
		// toast.
		rows.getChildAt(2).performClick();
		assertEquals("微信客户端未安装", Screens.toast());
		WeChatStandIn.setInstalled(true);
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_items_member_card_price).performClick();
		((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lltList)).getChildAt(0).performClick();
		Screens.settle(1);
		assertEquals("订单已创建，等待支付", Screens.toast());
		// The order was created, yet score stays 0 because nothing is credited before payment.
		assertEquals(0, u.score);
	}

	@Test
	public void weChatResultIsUnpaidUnlessATestSaysPaidAndNothingIsCredited() throws Exception {
		Users.User u = member(Screens.signIn("pass123"));
		u.diamonds = 30;
		MyDiamondsActivity a = diamonds("diamond");
		u.diamonds = 40;
		Screens.open(WXPayEntryActivity.class);
		Screens.settle(1);
		// A WXPayEntryActivity with no errCode extra leaves the still-open diamonds screen at the
		// 30 it loaded, though the server now holds 40.
		assertEquals("30", text(a, R.id.diamonds_balance_text));
		Screens.open(WXPayEntryActivity.class, new Intent(a, WXPayEntryActivity.class).putExtra("errCode", 0));
		Screens.settle(1.5);
		// Only a result with errCode 0 makes the diamonds screen show the server's 40.
		assertEquals("40", text(a, R.id.diamonds_balance_text));
		assertEquals(0, u.score);
	}
}
