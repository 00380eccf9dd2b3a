/*
 * Robolectric tests drive the map and route features: nearby stations and markers on the home tab,
 * the route planner with its place picker and per-city history, route plans and their step
 * details, the city list and its search, the offline map download, the station search and the
 * location-sharing screen. Most tests start the local server first, so location, place search and
 * route answers come from it, and the stored city is set before screens read it. The home tab
 * lives inside MainActivity, so home() returns the tab's embedded activity. Results between
 * screens are handed back by hand with receiveResult, and Screens.settle or Screens.later let
 * delayed work run before asserting.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.citylist.CitysearchNonAdapter;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.Contacts;
import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.ui.BusLineInfoActivity;
import com.valsano.smartbus.ui.BusRouteActivity;
import com.valsano.smartbus.ui.IndexBusRouteActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.ui.MyCityActivity;
import com.valsano.smartbus.ui.SearchByNavigationActivity;
import com.valsano.smartbus.ui.SearchByNavigationDetailActivity;
import com.valsano.smartbus.ui.SendPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Users;

@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	/**
	 * The settle gives the location fix and nearby-station lookup time to fill the home panel
	 * before the tab activity is returned.
	 */
	static Activity home() throws Exception {
		StandInServer.start();
		MainActivity main = Screens.open(MainActivity.class);
		Screens.settle(1);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Looking up through the decor view finds the id anywhere in the activity's window.
	 */
	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Picks the first place that the route picker finds for the text, returns its result to the screen and gives its position. */
	static String pick(Activity from, int field, String place) throws Exception {
		from.findViewById(field).performClick();
		// The request is peeked rather than taken, so Screens.next still finds the same intent and
		// the request can be reused for the result.
		Intent request = shadowOf(from).peekNextStartedActivity();
		Activity picker = Screens.next(from);
		((TextView) picker.findViewById(R.id.etSearch)).setText(place);
		// Place search results arrive after a delay, so the list is read only after settling.
		Screens.settle(0.5);
		ListView list = (ListView) picker.findViewById(R.id.lvSearch);
		// Row 0 is clicked through a view made by the adapter; the picker must then end with
		// RESULT_OK, and that result is delivered to the opener.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		return shadowOf(picker).getResultIntent().getStringExtra("pos");
	}

	@Test
	public void routeFromMyPositionToAPlaceListsPlansWhosePageAndStepsOpenTheLine() throws Exception {
		Activity home = home();
		home.findViewById(R.id.indexinfo_detail_icon).performClick();
		IndexBusRouteActivity planner = (IndexBusRouteActivity) Screens.next(home);
		Screens.settle(0.5);
		// The start field defaults to my position, so picking only the end is enough to plan.
		assertEquals("我的位置", text(planner, R.id.main_start_input));
		pick(planner, R.id.main_end_input, "岳麓书院");
		assertEquals("岳麓书院", text(planner, R.id.main_end_input));

		// Picking the end starts the plan list straight away.
		BusRouteActivity plans = (BusRouteActivity) Screens.next(planner);
		Screens.settle(1);
		ListView list = (ListView) plans.findViewById(R.id.routeList);
		assertTrue(list.getAdapter().getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		SearchByNavigationActivity nav = (SearchByNavigationActivity) Screens.next(plans);
		Screens.settle(1);
		ViewPager pager = (ViewPager) nav.findViewById(R.id.navigation_mapsearch_viewpager);
		// The navigation pager has one page per plan in the list.
		assertEquals(list.getAdapter().getCount(), pager.getAdapter().getCount());
		pager.getChildAt(0).performClick();

		SearchByNavigationDetailActivity detail = (SearchByNavigationDetailActivity) Screens.next(nav);
		ListView steps = (ListView) detail.findViewById(R.id.searchbynavigationdetail_listview);
		View busStep = null;
		// Walking and bus steps share one row layout; the loop keeps the first row whose step
		// block is visible, which is the bus step.
		for (int i = 0; i < steps.getAdapter().getCount() && busStep == null; i++) {
			View row = steps.getAdapter().getView(i, null, steps);
			if (row.findViewById(R.id.ll_navigation_detail_item_step).getVisibility() == View.VISIBLE)
				busStep = row;
		}
		String line = text(busStep, R.id.tv_navigation_detail_step_stationsStation);
		busStep.findViewById(R.id.ll_navigation_detail_item_step).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(BusLineInfoActivity.class.getName(), open.getComponent().getClassName());
		// The line name passed on is the step label up to its first '(' only.
		assertEquals(line.substring(0, line.indexOf('(')), open.getStringExtra("BusLineName"));

		// Reopening the planner shows the trip just planned: the history count of 2 is one saved
		// route plus the clear-history footer.
		planner.finish();
		IndexBusRouteActivity again = Screens.open(IndexBusRouteActivity.class);
		ListView history = (ListView) again.findViewById(R.id.busroutehistory_list);
		assertEquals(2, history.getAdapter().getCount());
	}
	@Test
	public void homeShowsNearbyStationsMarkerTapsUpdateThePanelAndTheLocatedCityIsOffered() throws Exception {
		// The stored city differs from the located one, so opening home must end with an offer to
		// switch.
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "北京市");
		Activity home = home();
		String first = text(home, R.id.indexinfo_title_text);
		// The panel first shows the nearest station, whose title ends with the station suffix.
		assertTrue(first.endsWith("(公交站)"));
		assertTrue(text(home, R.id.indexinfo_route_count_text).matches("途经\\d+条公交："));
		AMap map = ((MapView) home.findViewById(R.id.indexmap_gdmap)).getMap();
		Marker other = null, mine = null;
		// Station markers carry both a title and a snippet; the marker with neither is the user's
		// own position. other ends as the last station marker not already on the panel.
		for (Marker m : map.getMapScreenMarkers())
			if (m.getTitle() != null && m.getSnippet() != null && !m.getTitle().equals(first))
				other = m;
			else if (m.getTitle() == null && m.getSnippet() == null)
				mine = m;
		map.clickMarker(other);
		assertEquals(other.getTitle(), text(home, R.id.indexinfo_title_text));
		// The line count is the number of ';'-separated parts of the snippet; a snippet "1路;11路"
		// would give 途经2条公交：.
		assertEquals("途经" + other.getSnippet().split(";").length + "条公交：", text(home, R.id.indexinfo_route_count_text));
		home.findViewById(R.id.indxmap_info_layout).performClick();
		Intent route = shadowOf(home).getNextStartedActivity();
		assertEquals(BusRouteActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(other.getTitle(), route.getStringExtra("endTitle"));
		// The route end is passed as "latitude,longitude" built from the marker position.
		assertEquals(other.getPosition().latitude + "," + other.getPosition().longitude, route.getStringExtra("end"));
		// Tapping the own-position marker leaves the panel on the last station.
		map.clickMarker(mine);
		assertEquals(other.getTitle(), text(home, R.id.indexinfo_title_text));

		Dialog offer = ShadowDialog.getLatestDialog();
		// The left button accepts the switch; the delay lets the new city be stored.
		assertEquals("当前定位城市为长沙市，是否切换？", text(offer.getWindow().getDecorView(), R.id.dialog_tvContent));
		offer.findViewById(R.id.dialog_btnLeft).performClick();
		Screens.later(300);
		assertEquals("长沙市", CityStore.getString(home, "city"));
	}

	static void plan(String start, String end, String city) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusRouteActivity.class);
		intent.putExtra("startTitle", start.split("@")[0]).putExtra("start", start.split("@")[1])
				.putExtra("endTitle", end.split("@")[0]).putExtra("end", end.split("@")[1]).putExtra("CityName", city);
		Screens.open(BusRouteActivity.class, intent);
		Screens.settle(0.5);
	}

	@Test
	public void routeHistoryIsKeptPerCityWithoutRepeatsAndNearOrUnreachableEndsSayWhy() throws Exception {
		StandInServer.start();
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "长沙市");
		plan("五一广场@28.1965,112.9768", "五一大道@28.1972,112.9770", "长沙市");
		// Ends this close give a walking hint instead of plans.
		assertEquals("距离很近，建议步行", Screens.toast());
		// The same route again must not add a second history entry.
		plan("五一广场@28.1965,112.9768", "五一大道@28.1972,112.9770", "长沙市");
		plan("五一广场@28.1965,112.9768", "远处@28.5,113.5", "长沙市");
		// An end the server cannot reach gives the no-plan message, yet the route is still saved.
		assertEquals("很抱歉，没有检索到换乘方案", Screens.toast());
		plan("火车站@27.85,113.13", "广场@27.83,113.15", "株洲市");

		IndexBusRouteActivity planner = Screens.open(IndexBusRouteActivity.class);
		ListView history = (ListView) planner.findViewById(R.id.busroutehistory_list);
		// Only the two distinct routes planned in the stored city are listed, plus the footer; the
		// route in the other city is left out.
		assertEquals(2 + 1, history.getAdapter().getCount());
		// The footer at index 2 clears the history after the dialog's right button confirms, and
		// the delay lets the list empty.
		history.getAdapter().getView(2, null, history).findViewById(R.id.busroutehistory_footer_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		assertEquals(0, history.getAdapter().getCount());
	}

	@Test
	public void aSavedRouteFromMyPositionStartsAtTheFixAfterAnotherStartIsPicked() throws Exception {
		StandInServer.start();
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "长沙市");
		// The saved route begins at my position, so the planner should use the current fix for it,
		// not the old coordinates or another start.
		plan("我的位置@28.1965,112.9768", "远处@28.5,113.5", "长沙市");
		IndexBusRouteActivity planner = Screens.open(IndexBusRouteActivity.class);
		Screens.settle(0.5);
		String picked = pick(planner, R.id.main_start_input, "岳麓书院");
		ListView history = (ListView) planner.findViewById(R.id.busroutehistory_list);
		// Even after another start was picked, replaying the saved route starts from the current
		// fix, 28.x,112.x.
		history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
		Intent route = shadowOf(planner).getNextStartedActivity();
		assertEquals(BusRouteActivity.class.getName(), route.getComponent().getClassName());
		assertTrue(route.getStringExtra("start").matches("28\\.\\d+,112\\.\\d+"));
		assertNotEquals(picked, route.getStringExtra("start"));
	}
	@Test
	public void cityListShowsTheLocatedAndOpenedCitiesAndASearchedPickBecomesTheCity() throws Exception {
		Activity home = home();
		home.findViewById(R.id.indexmap_city_text).performClick();
		Activity cities = Screens.next(home);
		Screens.settle(1);
		ListView list = (ListView) cities.findViewById(R.id.public_allcity_list);
		// Row 0 holds the located city; with one opened city the list has two rows, that city
		// under header C.
		assertEquals("长沙市", text(list.getAdapter().getView(0, null, list), R.id.city_current_name));
		assertEquals(1 + 1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("长沙市", text(row, R.id.item_text));
		assertEquals("C", text(row, R.id.list_item_header));
		View bar = cities.findViewById(R.id.cityLetterListView);
		// The touch lands at 3.5/27 of the bar's height, the middle of the fourth of 27 equal
		// bands; the overlay must show C and the list must select row 1, the first C city.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 3.5f / 27, 0));
		assertEquals("C", text(cities, R.id.city_letter_overlay));
		assertEquals(1, list.getSelectedItemPosition());

		// The search field reacts to a touch down, not a click, by opening the search screen.
		cities.findViewById(R.id.city_search_edittext).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent request = shadowOf(cities).peekNextStartedActivity();
		Activity search = Screens.next(cities);
		ListView results = (ListView) search.findViewById(R.id.list);
		// Chinese text, full pinyin and a pinyin prefix must each give the same single city.
		for (String typed : new String[] {"株洲", "zhuzhou", "zhuz"}) {
			((TextView) search.findViewById(R.id.search_input)).setText(typed);
			assertEquals(typed, "株洲市", ((Contacts) results.getAdapter().getItem(0)).getName());
			assertEquals(1, results.getAdapter().getCount());
		}
		((TextView) search.findViewById(R.id.search_input)).setText("zz");
		assertEquals(4, results.getAdapter().getCount());
		((TextView) search.findViewById(R.id.search_input)).setText("qqqq");
		// With no match the list switches to the no-result adapter.
		assertTrue(results.getAdapter() instanceof CitysearchNonAdapter);
		((TextView) search.findViewById(R.id.search_input)).setText("株洲");
		// The item click is given no view, so the pick must rely on the position alone; it stores
		// the city at once, before any result is delivered.
		results.performItemClick(null, 0, 0);
		assertEquals("株洲市", CityStore.getString(home, "city"));
		shadowOf(cities).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// Once the search result is delivered, the city list ends with code 2 and the chosen city.
		assertEquals(2, shadowOf(cities).getResultCode());
		assertEquals("株洲市", shadowOf(cities).getResultIntent().getStringExtra("city"));
	}

	@Test
	public void endPickerReturnsMyPositionOrAPointChosenOnTheMapWithItsAddress() throws Exception {
		StandInServer.start();
		IndexBusRouteActivity planner = Screens.open(IndexBusRouteActivity.class);
		Screens.settle(0.5);
		// The first pick adds the place to the picker's history; the plan screen it starts is
		// discarded so Screens.next below gets the picker.
		pick(planner, R.id.main_end_input, "岳麓书院");
		shadowOf(planner).getNextStartedActivity();
		planner.findViewById(R.id.main_end_input).performClick();
		Activity picker = Screens.next(planner);
		Screens.settle(0.5);
		((TextView) picker.findViewById(R.id.etSearch)).setText("");
		ListView history = (ListView) picker.findViewById(R.id.lvSearch);
		assertEquals(1 + 1, history.getAdapter().getCount());
		assertEquals("岳麓书院", ((SearchPoiInfo) history.getAdapter().getItem(0)).getPoiName());
		// Clearing works as for routes: the footer, then the dialog's right button, then a delay.
		history.getAdapter().getView(1, null, history).findViewById(R.id.listFoot).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		assertEquals(0, history.getAdapter().getCount());
		// Choosing my position ends the picker with the current fix.
		picker.findViewById(R.id.startLayout).performClick();
		assertEquals("我的位置", shadowOf(picker).getResultIntent().getStringExtra("name"));
		assertTrue(shadowOf(picker).getResultIntent().getStringExtra("pos").matches("28\\.\\d+,112\\.\\d+"));

		planner.findViewById(R.id.main_end_input).performClick();
		picker = Screens.next(planner);
		Screens.settle(0.5);
		picker.findViewById(R.id.endLayout).performClick();
		// Cancelling the map chooser leaves the picker open with a cancelled result.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertFalse(picker.isFinishing());
		picker.findViewById(R.id.endLayout).performClick();
		Intent mapRequest = shadowOf(picker).peekNextStartedActivity();
		Activity choose = Screens.next(picker);
		Screens.settle(0.5);
		AMap map = ((MapView) choose.findViewById(R.id.mymap)).getMap();
		// Moving the camera to a point makes the chooser show that point and look up its address
		// after the settle.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.184, 112.938), 16));
		Screens.settle(1);
		assertEquals("28.184,112.938", text(choose, R.id.map_txt_coord));
		String address = text(choose, R.id.map_txt_address);
		assertTrue(address, address.contains("岳麓书院"));
		choose.findViewById(R.id.confirmLayout).performClick();
		// The chooser answers with code 1; the picker turns that into RESULT_OK with the same
		// position and finishes.
		shadowOf(picker).receiveResult(mapRequest, 1, shadowOf(choose).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("28.184,112.938", shadowOf(picker).getResultIntent().getStringExtra("pos"));
		assertTrue(picker.isFinishing());
	}
	@Test
	public void offlineMapDownloadsPausesResumesAndRemovesTheCurrentCity() throws Exception {
		StandInServer.start();
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "长沙市");
		MainActivity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.radio_button_my).performClick();
		Activity my = main.getLocalActivityManager().getCurrentActivity();
		my.findViewById(R.id.dealer_layout).performClick();
		Activity offline = Screens.next(my);
		Screens.settle(0.5);
		ExpandableListView provinces = (ExpandableListView) offline.findViewById(R.id.expandableListView);
		// Ten provinces are listed above the current-city row.
		assertEquals(10, provinces.getExpandableListAdapter().getGroupCount());
		assertEquals("长沙市", text(offline, R.id.name));
		// The size is shown in megabytes with two decimals, for example (12.34MB).
		assertTrue(text(offline, R.id.name_size).matches("\\(\\d+\\.\\d\\dMB\\)"));
		assertEquals("未下载", text(offline, R.id.tv_location_offlinemap_status));

		// The same button starts, pauses and resumes; each delay is long enough for the progress
		// to reach the state asserted next, and the full 5000 ms completes the download.
		offline.findViewById(R.id.download_op_iv).performClick();
		Screens.later(450);
		assertTrue(text(offline, R.id.tv_location_offlinemap_status).matches("正在下载\\d+%"));
		offline.findViewById(R.id.download_op_iv).performClick();
		Screens.later(1000);
		assertTrue(text(offline, R.id.tv_location_offlinemap_status).matches("暂停中\\d+%"));
		offline.findViewById(R.id.download_op_iv).performClick();
		Screens.later(5000);
		assertEquals("已下载", text(offline, R.id.tv_location_offlinemap_status));
		// Deleting returns the city to not downloaded.
		offline.findViewById(R.id.iv_location_offlinemap_del).performClick();
		Screens.later(500);
		assertEquals("未下载", text(offline, R.id.tv_location_offlinemap_status));

		// The view is made again after the click because the adapter redraws rows from the new
		// state; the first city of the first province is 北京市.
		View beijing = provinces.getExpandableListAdapter().getChildView(0, 0, true, null, provinces);
		assertEquals("北京市", text(beijing, R.id.city_name));
		beijing.findViewById(R.id.download_btn).performClick();
		// Downloading warns off WiFi, and only the positive button starts the download.
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前为非WiFi网络，下载离线地图将产生流量费用，是否继续下载？", shadowOf(warning).getMessage().toString());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.later(450);
		beijing = provinces.getExpandableListAdapter().getChildView(0, 0, true, null, provinces);
		assertTrue(text(beijing, R.id.city_download_status).matches("正在下载\\d+%"));
	}
	@Test
	public void aSearchedStationShowsOnTheMapWithItsLinesAndBackReturnsIt() throws Exception {
		Activity home = home();
		home.findViewById(R.id.indexmap_searchview_edit).performClick();
		Activity search = Screens.next(home);
		((TextView) search.findViewById(R.id.etSearch)).setText("湖南大学");
		Screens.settle(0.5);
		ListView rows = (ListView) search.findViewById(R.id.lvSearch);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Activity place = Screens.next(search);
		Screens.settle(0.5);
		assertEquals("湖南大学", text(place, R.id.stationName));
		// The station info lists its three lines in any order after the full-width colon,
		// separated by commas.
		assertTrue(text(place, R.id.stationInfo).matches(".*：(1路|11路|202路)(,(1路|11路|202路)){2}"));
		assertTrue(text(place, R.id.latLng).matches("28\\.\\d+,112\\.\\d+"));
		// Back returns code 2 with the station title, so the home map can show it.
		place.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(place).getResultCode());
		assertEquals("湖南大学", shadowOf(place).getResultIntent().getStringExtra("title"));
	}

	@Test
	public void myCityListsTheProvincesCitiesAndStoresThePickAsTheUsersArea() throws Exception {
		// The city screen needs a signed-in user, because a pick is saved to the account.
		String me = Screens.signIn("pw123456").UserGuid;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCityActivity.class);
		intent.putExtra("provinceID", "430000").putExtra("provinceName", "湖南");
		Activity cities = Screens.open(MyCityActivity.class, intent);
		Screens.settle(1);
		ListView list = (ListView) cities.findViewById(R.id.mycity_list);
		// The row is found by its leading name, so the test does not depend on the list order.
		int zhuzhou = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.city_name_text).startsWith("株洲"))
				zhuzhou = i;
		Users.User member = null;
		// The server record is matched by guid so its token can be replaced and later restored.
		for (Users.User u : Users.all())
			member = u.guid.equals(me) ? u : member;
		String token = member.token;
		// With a stale token the pick shows the expired-session toast and the screen stays open.
		member.token = "stale";
		list.performItemClick(list.getAdapter().getView(zhuzhou, null, list), zhuzhou, zhuzhou);
		Screens.settle(1);
		assertEquals("登录已过期，请重新登录", Screens.toast());
		assertFalse(cities.isFinishing());
		member.token = token;
		list.performItemClick(list.getAdapter().getView(zhuzhou, null, list), zhuzhou, zhuzhou);
		Screens.settle(1);
		// With the token restored the pick ends with code 1 and stores the city code on the
		// account.
		assertEquals(1, shadowOf(cities).getResultCode());
		assertEquals("湖南", shadowOf(cities).getResultIntent().getStringExtra("province"));
		assertEquals("430200", member.cityCode);
	}

	@Test
	public void sendPositionReturnsTheAddressAtTheMapCentreAsAPositionMessage() throws Exception {
		Screens.signIn("pw123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendPosition.class).putExtra("sort", "");
		// The activity is resumed but not yet visible, so the map has no location fix when confirm
		// is first tapped.
		ActivityController<SendPosition> opening = Robolectric.buildActivity(SendPosition.class, intent).create().start().resume();
		Activity send = opening.get();
		// Confirm tapped at once, before the first location fix has come in: nothing is sent.
		send.findViewById(R.id.ll_choosemap_ok).performClick();
		assertFalse(send.isFinishing());
		// Making it visible lets the map start and the first fix arrive.
		opening.visible();
		Screens.settle(1);
		AMap map = ((MapView) send.findViewById(R.id.map)).getMap();
		// Moving the centre makes the screen look up the address at that point.
		map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(28.184, 112.938)));
		Screens.settle(1);
		String address = text(send, R.id.address_text);
		assertTrue(address, address.contains("岳麓书院"));
		send.findViewById(R.id.ll_choosemap_ok).performClick();
		// Confirm ends with code 5 and a message of type "6" carrying the shown address and the
		// centre's latitude.
		assertEquals(5, shadowOf(send).getResultCode());
		ChatMessage message = (ChatMessage) shadowOf(send).getResultIntent().getSerializableExtra("showsAll");
		assertEquals("6", message.getType());
		assertEquals(address, message.getShowContent());
		assertEquals(28.184, Double.parseDouble(message.getLatitude()), 1e-6);
	}
}
