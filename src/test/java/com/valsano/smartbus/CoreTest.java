/*
 * Checks three pieces of app plumbing under Robolectric: the login session kept by AppContext,
 * HttpHelper requests answered by StandInServer, and the route history kept by BusRouteDao. Each
 * test builds the state it needs, and the session test starts from Logout so a user saved by an
 * earlier test cannot leak in.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.valsano.smartbus.core.HttpHelper;
import com.valsano.smartbus.database.BusRouteDao;
import com.valsano.smartbus.entity.IndexAd;
import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.entity.User;

import java.util.HashMap;
import java.util.List;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void sessionIsSavedReadAndClearedByLogout() {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		// Logging out first makes isLogin false whatever was saved before, so the later true can
		// only come from this saveUser and initLoginInfo.
		app.Logout();
		assertFalse(app.isLogin());
		User.Data user = new User.Data();
		user.UserGuid = "g-1";
		user.Token = "t-1";
		user.setNickname("小明");
		app.saveUser(user, "13800138000");

		// The checks run after initLoginInfo, so they cover the saved guid, nickname and user name
		// as read back, not only as written.
		app.initLoginInfo();
		assertTrue(app.isLogin());
		assertEquals("g-1", app.getLoginInfo().getUserGuid());
		assertEquals("小明", app.getUserData().getNickname());
		assertEquals("13800138000", app.getSavedUserName());

		app.Logout();
		assertFalse(app.isLoggedIn());
		// After Logout the guid reads as an empty string, not as the old "g-1".
		assertEquals("", app.getLoginInfo().getUserGuid());
	}

	@Test
	public void httpHelperGetsAndPostsAndTurnsAnErrorStatusIntoAppException() throws Exception {
		StandInServer.start();
		String json = HttpHelper.request("get", "http://portal.transit.example/interface/getindeximg.php", null, null);
		IndexAd ads = new Gson().fromJson(json, IndexAd.class);
		// A good reply carries code 100 and the wrong-password login below expects 101, so both
		// kinds of reply must parse into their entity types.
		assertEquals(100, ads.getCode());
		assertFalse(ads.data.isEmpty());

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", "13900000000");
		params.put("pwd", "wrong");
		User user = new Gson().fromJson(HttpHelper.request("post", "http://api.transit.example/user/login.ashx", params, null), User.class);
		assertEquals(101, user.getCode());

		// A 404 must come out of HttpHelper.request as AppException; reaching fail means nothing
		// was thrown.
		try {
			HttpHelper.request("get", "http://api.transit.example/no/such/page.ashx", null, null);
			fail("a 404 must throw");
		} catch (AppException expected) {
		}
	}

	@Test
	public void routeHistoryKeepsOneRowPerStartAndEnd() {
		BusRouteDao dao = new BusRouteDao(RuntimeEnvironment.getApplication());
		BusRouteHistory route = new BusRouteHistory();
		route.setStartName("火车站");
		route.setEndName("五一广场");
		route.setRouteCity("长沙");
		// The same start and end are inserted twice and one row is expected, so a repeat insert
		// must not add a second row.
		dao.insertRoute(route);
		dao.insertRoute(route);

		List<BusRouteHistory> rows = BusRouteDao.queryRoutes("select * from BusRoute");
		assertEquals(1, rows.size());
		assertEquals("五一广场", rows.get(0).getEndName());
		assertEquals("长沙", rows.get(0).getRouteCity());
	}
}
