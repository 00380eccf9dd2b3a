/*
 * Robolectric UI tests of the bus-line features: each starts the server the app talks to, opens
 * screens through Screens and reads views and adapter items. They cover the search box and its
 * history, the line screens with times, fares and nearest-bus counts, the station map, the
 * drop-off reminder list and the home station's line list. Where the server's buses move with the
 * clock, the tests check relations rather than fixed values, such as three minutes per stop or a
 * second bus being no nearer than the first.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.BusLineAttentionActivity;
import com.valsano.smartbus.ui.BusLineInfoActivity;
import com.valsano.smartbus.ui.BusLineInfoNewActivity;
import com.valsano.smartbus.ui.BusSearchActivity;
import com.valsano.smartbus.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BusLineTest {

	/**
	 * Returns the activity hosted in MainActivity's LocalActivityManager, which holds the home
	 * search box and station info the tests click.
	 */
	static Activity home() throws Exception {
		StandInServer.start();
		MainActivity main = Screens.open(MainActivity.class);
		Screens.settle(0.5);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Reads the ith adapter item of the search list as a SearchPoiInfo, so asserts check data
	 * rather than rendered text.
	 */
	static SearchPoiInfo row(Activity a, int i) {
		return (SearchPoiInfo) ((ListView) a.findViewById(R.id.lvSearch)).getAdapter().getItem(i);
	}

	/**
	 * Opens BusLineInfoActivity for a line and station in 长沙市 with an empty latlng, then settles
	 * 1.5 s before returning.
	 */
	static BusLineInfoActivity line(String name, String station) throws Exception {
		StandInServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineInfoActivity.class);
		intent.putExtra("BusLineName", name).putExtra("StationName", station).putExtra("latlng", "")
				.putExtra("CityName", "长沙市");
		BusLineInfoActivity info = Screens.open(BusLineInfoActivity.class, intent);
		Screens.settle(1.5);
		return info;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void searchFromHomeListsOneRowPerLineThenStationsAndPlacesAndOpensTheLine() throws Exception {
		Activity home = home();
		// Tapping the home search box starts BusSearchActivity.
		home.findViewById(R.id.indexmap_searchview_edit).performClick();
		BusSearchActivity search = (BusSearchActivity) Screens.next(home);
		((TextView) search.findViewById(R.id.etSearch)).setText("湖南");
		Screens.settle(0.5);
		((TextView) search.findViewById(R.id.etSearch)).setText("1");
		Screens.settle(0.5);
		ListView list = (ListView) search.findViewById(R.id.lvSearch);
		// Line rows come one per line in this order: 1路, 11路, 12路 and nothing else.
		assertEquals("1路", row(search, 0).getPoiName());
		assertEquals("长沙火车站--岳麓山", row(search, 0).getPoiInfo());
		assertEquals("11路", row(search, 1).getPoiName());
		assertEquals("12路", row(search, 2).getPoiName());
		assertEquals(3, list.getAdapter().getCount());

		((TextView) search.findViewById(R.id.etSearch)).setText("湖南大学");
		Screens.settle(0.5);
		// For 湖南大学 the first row is type "3" whose info lists three comma-separated names, each
		// one of 1路, 11路 and 202路; the last row is type "1".
		assertEquals("3", row(search, 0).getPoiType());
		assertTrue(row(search, 0).getPoiInfo().matches("(1路|11路|202路)(,(1路|11路|202路)){2}"));
		assertEquals("1", row(search, list.getAdapter().getCount() - 1).getPoiType());

		((TextView) search.findViewById(R.id.etSearch)).setText("1");
		Screens.settle(0.5);
		// Clicking row 0 must start BusLineInfoActivity carrying that line's name.
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(BusLineInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1路", open.getStringExtra("BusLineName"));
	}

	@Test
	public void lineShowsTimesFareAndTheNearestBusesBeforeTheChosenStation() throws Exception {
		BusLineInfoActivity info = line("1路", "岳麓山");
		assertEquals("长沙火车站", text(info, R.id.startStationText));
		assertEquals("岳麓山", text(info, R.id.endStationText));
		assertEquals("首末车：06:00-22:30", text(info, R.id.timeText));
		assertEquals("票价：2.0元", text(info, R.id.priceText));
		ExpandableListView stations = (ExpandableListView) info.findViewById(R.id.stationListView);
		ExpandableListAdapter adapter = stations.getExpandableListAdapter();
		// Ten stations; group 9 is 岳麓山, the chosen end station, whose child row shows its nearest
		// buses.
		assertEquals(10, adapter.getGroupCount());
		View child = adapter.getChildView(9, 0, true, null, stations);
		// child_text2 holds a count such as "4站", so 4 is parsed and child_text3 must read "12分钟"
		// at three minutes per stop.
		int first = Integer.parseInt(text(child, R.id.child_text2).replace("站", ""));
		assertEquals(first * 3 + "分钟", text(child, R.id.child_text3));
		String second = text(child, R.id.child_text4);
		// The second bus is either absent ("--") or no nearer than the first.
		assertTrue(first + " <= " + second, second.equals("--") || first <= Integer.parseInt(second.replace("站", "")));
		// The no-live-bus notice stays hidden for a line with buses.
		assertEquals(View.GONE, info.findViewById(R.id.notice_close).getVisibility());

		// warnImage turns the line round: 岳麓山 becomes the start and the timetable changes.
		info.findViewById(R.id.warnImage).performClick();
		Screens.settle(1);
		assertEquals("岳麓山", text(info, R.id.startStationText));
		assertEquals("首末车：06:30-23:00", text(info, R.id.timeText));
	}

	@Test
	public void lineWithoutLiveBusesShowsTheNotice() throws Exception {
		// 3路 has no live buses, so the notice shows and station 5's count is "--".
		BusLineInfoActivity info = line("3路", "伍家岭");
		assertEquals("万家丽广场", text(info, R.id.startStationText));
		assertEquals(View.VISIBLE, info.findViewById(R.id.notice_close).getVisibility());
		ExpandableListView stations = (ExpandableListView) info.findViewById(R.id.stationListView);
		View child = stations.getExpandableListAdapter().getChildView(5, 0, true, null, stations);
		assertEquals("--", text(child, R.id.child_text2));
	}

	/** The stop count to the nearest bus before the station, as the stand-in server works it out. */
	static String serverStops(User.Data me, String line, String station) throws Exception {
		// Calls the API with the signed-in user's guid and token and formats the first nearest bus
		// as "N站", the form the screens show.
		return ApiUserCenter.GetLineBusStopData((AppContext) RuntimeEnvironment.getApplication(), me.UserGuid, me.Token,
				"长沙市", line, station).data.nearestbus.get(0).getNum() + "站";
	}

	@Test
	public void stationMapShowsTheLiveBusesBeforeTheStation() throws Exception {
		// Signing in gives the guid and token that serverStops needs.
		User.Data me = Screens.signIn("pw123456");
		// first and last bracket the screen reads in time, so each shown count must equal one of
		// them.
		String first = serverStops(me, "5路", "湘雅医院");
		BusLineInfoActivity info = line("5路", "湘雅医院");
		ExpandableListView stations = (ExpandableListView) info.findViewById(R.id.stationListView);
		// With only group 5 expanded, flat position 6 is that group's child row.
		stations.expandGroup(5);
		View child = stations.getExpandableListAdapter().getChildView(5, 0, true, null, stations);
		String onLine = text(child, R.id.child_text2);
		stations.performItemClick(child, 6, 0);
		Activity map = Screens.next(info);
		Screens.settle(1.5);
		assertEquals("湘雅医院", text(map, R.id.info_title));
		String onMap = text(map, R.id.station_away3);
		String last = serverStops(me, "5路", "湘雅医院");
		// Buses move on by the clock, so the count may change once between the two server looks.
		assertTrue(onLine + " " + onMap + " vs " + first + "/" + last, (onLine.equals(first) || onLine.equals(last))
				&& (onMap.equals(first) || onMap.equals(last)));
		int stops = Integer.parseInt(onMap.replace("站", ""));
		// The map also uses three minutes per stop.
		assertEquals(stops * 3 + "分钟", text(map, R.id.minutes_away1));
		// A copy of the current markers is kept so it can be compared with the markers after 10 s.
		List<Marker> before = new ArrayList<Marker>(((MapView) map.findViewById(R.id.busLineStation)).getMap().getMapScreenMarkers());
		Screens.later(10000);
		Screens.settle(1);
		List<Marker> after = ((MapView) map.findViewById(R.id.busLineStation)).getMap().getMapScreenMarkers();
		// Neither set contains the other, so the bus markers must have been replaced.
		assertTrue(!before.containsAll(after) && !after.containsAll(before));
	}

	@Test
	public void dropOffReminderIsSavedSwitchedOffAndDeleted() throws Exception {
		BusLineInfoActivity info = line("1路", "湖南大学");
		// remindText opens the reminder setup screen.
		info.findViewById(R.id.remindText).performClick();
		Activity set = Screens.next(info);
		ListView stationList = (ListView) set.findViewById(R.id.stationList);
		// Row 8 is clicked with a real row view; btnAction must return result 2 with the chosen
		// station.
		stationList.performItemClick(stationList.getAdapter().getView(8, null, stationList), 8, 8);
		set.findViewById(R.id.btnAction).performClick();
		assertEquals(2, shadowOf(set).getResultCode());
		assertEquals("湖南大学", shadowOf(set).getResultIntent().getStringExtra("BusStationWarn"));

		Activity attention = Screens.open(BusLineAttentionActivity.class);
		ListView list = (ListView) attention.findViewById(R.id.concernListView);
		View row = list.getAdapter().getView(0, null, list);
		// The attention list shows the saved reminder with its line, direction and 200 m distance.
		assertEquals("湖南大学\n1路(长沙火车站--岳麓山)", text(row, R.id.Tv_lineStation));
		assertEquals("距离200米时提醒", text(row, R.id.Tv_warning));
		// Tv_tip plus a positive confirm switches the reminder off; later(0) runs posted work
		// before the row is rebuilt.
		row.findViewById(R.id.Tv_tip).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.later(0);
		row = list.getAdapter().getView(0, null, list);
		assertEquals("提醒已关闭", text(row, R.id.Tv_warning));
		row.findViewById(R.id.Img_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.later(0);
		// Deleting the only reminder hides the list.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void homeStationOpensItsLinesWithTheirLiveStateAndALineOpens() throws Exception {
		Activity home = home();
		Screens.settle(1);
		// info_route_layout opens the home station's line list.
		home.findViewById(R.id.info_route_layout).performClick();
		Activity lines = Screens.next(home);
		Screens.settle(1);
		ListView list = (ListView) lines.findViewById(R.id.lv_aroundstation);
		assertTrue(list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(lines).getNextStartedActivity();
		assertEquals(BusLineInfoActivity.class.getName(), open.getComponent().getClassName());
		// The extras must match the line on the clicked row and the station in the header.
		assertEquals(text(row, R.id.Tv_busName), open.getStringExtra("BusLineName"));
		assertEquals(text(lines, R.id.stationName), open.getStringExtra("StationName"));
	}

	@Test
	public void tappedRowsBecomeTheHistoryOfAnEmptyBoxWhichCanBeCleared() throws Exception {
		Activity home = home();
		home.findViewById(R.id.indexmap_searchview_edit).performClick();
		BusSearchActivity search = (BusSearchActivity) Screens.next(home);
		TextView box = (TextView) search.findViewById(R.id.etSearch);
		ListView list = (ListView) search.findViewById(R.id.lvSearch);
		box.setText("1");
		Screens.settle(0.5);
		// Clicking row 1 (11路) records it; an empty box then shows history: one entry plus a
		// footer row.
		list.performItemClick(null, 1, 1);
		box.setText("");
		assertEquals(1 + 1, list.getAdapter().getCount());
		assertEquals("11路", row(search, 0).getPoiName());
		// listFoot asks for confirmation, dialog_btnRight confirms the clear, and 300 ms lets it
		// finish.
		list.getAdapter().getView(1, null, list).findViewById(R.id.listFoot).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(300);
		// Typing and emptying again rebuilds the empty-box list, which must now have no rows.
		box.setText("1");
		Screens.settle(0.5);
		box.setText("");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void newerLineScreensShowTheServersNearestBusesAndTheStationMap() throws Exception {
		Screens.signIn("pw123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineInfoNewActivity.class);
		intent.putExtra("BusLineName", "1路").putExtra("StationName", "长沙火车站").putExtra("latlng", "").putExtra("CityName", "长沙市");
		BusLineInfoNewActivity info = Screens.open(BusLineInfoNewActivity.class, intent);
		Screens.settle(1.5);
		// For 1路 at 长沙火车站 this screen shows the 岳麓山-first direction with the same times as the
		// turned-round older screen.
		assertEquals("岳麓山", text(info, R.id.originating_station));
		assertEquals("首末车：06:30-23:00", text(info, R.id.first_last_time));
		ExpandableListView stations = (ExpandableListView) info.findViewById(R.id.station_list);
		View child = stations.getExpandableListAdapter().getChildView(9, 0, true, null, stations);
		String first = text(child, R.id.child_text2);
		assertTrue(first, first.matches("\\d+站"));
		// With group 9 expanded, flat position 10 is its child; the map must open on 长沙火车站 with a
		// stop count.
		stations.expandGroup(9);
		stations.performItemClick(child, 10, 0);
		Activity map = Screens.next(info);
		Screens.settle(1.5);
		assertEquals("长沙火车站", text(map, R.id.station_name));
		assertTrue(text(map, R.id.first_bus_stop).matches("\\d+站"));
	}

	/**
	 * View overload of text, for reading rows and child views rather than activities.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
