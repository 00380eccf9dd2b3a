// Stand-in for the AMap offline map manager: city list from stubs/amap/city.json, downloads simulated on the main thread; not the real SDK.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads here only change in-memory states and fetch or store nothing, whereas the SDK
 * downloads and unpacks real map files. A city that starts from zero moves up 10% per 200 ms tick
 * to 90%, then to UNZIP and then to SUCCESS, which takes eleven ticks, about 2.2 seconds.
 */
public class OfflineMapManager {

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String downName);
	}

	private static final int STEP = 10;
	private static final long TICK_MS = 200;
	/**
	 * Static, so download states outlive each manager but are lost when the process ends, unlike
	 * the SDK, whose downloaded maps stay on disk.
	 */
	private static final Map<String, int[]> STATES = new LinkedHashMap<String, int[]>();

	private static OfflineMapManager current;

	private final OfflineMapDownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			if (current == OfflineMapManager.this) {
				step();
			}
		}
	};

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.listener = listener;
		current = this;
		for (CityData.OfflineProvince p : CityData.get().offline) {
			for (CityData.OfflineCity c : p.cities) {
				if (!STATES.containsKey(c.name)) {
					STATES.put(c.name, new int[] {OfflineMapStatus.NOT_DOWNLOADED, 0});
				}
			}
		}
		if (active() != null) {
			handler.postDelayed(tick, TICK_MS);
		}
	}

	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		ArrayList<OfflineMapProvince> list = new ArrayList<OfflineMapProvince>();
		for (CityData.OfflineProvince p : CityData.get().offline) {
			list.add(province(p));
		}
		return list;
	}

	public ArrayList<OfflineMapCity> getOfflineMapCityList() {
		ArrayList<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
		for (CityData.OfflineProvince p : CityData.get().offline) {
			list.addAll(province(p).getCityList());
		}
		return list;
	}

	public OfflineMapCity getItemByCityName(String name) {
		for (OfflineMapCity c : getOfflineMapCityList()) {
			if (c.getCity().equals(name) || c.getCity().equals(name + "市")) {
				return c;
			}
		}
		return null;
	}

	public OfflineMapProvince getItemByProvinceName(String name) {
		for (CityData.OfflineProvince p : CityData.get().offline) {
			if (p.name.equals(name)) {
				return province(p);
			}
		}
		return null;
	}

	public void downloadByCityName(String name) throws AMapException {
		OfflineMapCity c = getItemByCityName(name);
		if (c == null) {
			throw new AMapException("无效的参数 - " + name);
		}
		queue(c.getCity());
	}

	public void downloadByProvinceName(String name) throws AMapException {
		OfflineMapProvince p = getItemByProvinceName(name);
		if (p == null) {
			throw new AMapException("无效的参数 - " + name);
		}
		for (OfflineMapCity c : p.getCityList()) {
			queue(c.getCity());
		}
	}

	public void updateOfflineCityByName(String name) throws AMapException {
		OfflineMapCity c = getItemByCityName(name);
		if (c == null) {
			throw new AMapException("无效的参数 - " + name);
		}
		if (c.getState() == OfflineMapStatus.SUCCESS) {
			notify(name);
		} else {
			queue(name);
		}
	}

	public void remove(String name) {
		OfflineMapCity c = getItemByCityName(name);
		if (c != null) {
			name = c.getCity();
		}
		int[] s = STATES.get(name);
		if (s != null) {
			s[0] = OfflineMapStatus.NOT_DOWNLOADED;
			s[1] = 0;
			notify(name);
		}
	}

	public void pause() {
		String name = active();
		if (name != null && STATES.get(name)[0] == OfflineMapStatus.LOADING) {
			STATES.get(name)[0] = OfflineMapStatus.PAUSE;
			notify(name);
		}
	}

	public void stop() {
		for (Map.Entry<String, int[]> e : STATES.entrySet()) {
			int state = e.getValue()[0];
			if (state == OfflineMapStatus.LOADING || state == OfflineMapStatus.WAITING || state == OfflineMapStatus.UNZIP) {
				e.getValue()[0] = OfflineMapStatus.STOP;
				notify(e.getKey());
			}
		}
	}

	private void queue(String name) {
		int[] s = STATES.get(name);
		if (s[0] != OfflineMapStatus.SUCCESS && s[0] != OfflineMapStatus.LOADING && s[0] != OfflineMapStatus.UNZIP) {
			s[0] = OfflineMapStatus.WAITING;
			notify(name);
		}
		current = this;
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, TICK_MS);
	}

	private static String active() {
		for (Map.Entry<String, int[]> e : STATES.entrySet()) {
			if (e.getValue()[0] == OfflineMapStatus.LOADING || e.getValue()[0] == OfflineMapStatus.UNZIP) {
				return e.getKey();
			}
		}
		for (Map.Entry<String, int[]> e : STATES.entrySet()) {
			if (e.getValue()[0] == OfflineMapStatus.WAITING) {
				return e.getKey();
			}
		}
		return null;
	}

	private void step() {
		String name = active();
		if (name == null) {
			return;
		}
		int[] s = STATES.get(name);
		if (s[0] == OfflineMapStatus.UNZIP) {
			s[0] = OfflineMapStatus.SUCCESS;
		} else if (s[1] + STEP >= 100) {
			s[0] = OfflineMapStatus.UNZIP;
			s[1] = 100;
		} else {
			s[0] = OfflineMapStatus.LOADING;
			s[1] += STEP;
		}
		notify(name);
		if (active() != null) {
			handler.postDelayed(tick, TICK_MS);
		}
	}

	private void notify(String name) {
		if (listener != null) {
			int[] s = STATES.get(name);
			listener.onDownload(s[0], s[1], name);
		}
	}

	private static OfflineMapProvince province(CityData.OfflineProvince p) {
		ArrayList<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
		for (CityData.OfflineCity c : p.cities) {
			OfflineMapCity city = new OfflineMapCity();
			city.setCity(c.name);
			city.setCode(c.code);
			city.setSize(c.size);
			city.setState(STATES.get(c.name)[0]);
			city.setCompleteCode(STATES.get(c.name)[1]);
			cities.add(city);
		}
		return new OfflineMapProvince(p.name, cities);
	}
}
