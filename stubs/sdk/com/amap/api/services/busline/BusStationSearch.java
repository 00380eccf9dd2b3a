// Stand-in for the AMap bus station search: answers from stubs/amap/city.json data on the main thread; not the real SDK.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BusStationSearch {

	public interface OnBusStationSearchListener {
		void onBusStationSearched(BusStationResult result, int rCode);
	}

	private final BusStationQuery query;
	private OnBusStationSearchListener listener;

	public BusStationSearch(Context context, BusStationQuery query) {
		this.query = query;
	}

	public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * As in BusLineSearch, the search runs on the calling thread before this method returns,
	 * unlike the SDK's network request, and the listener always gets rCode 0.
	 */
	public void searchBusStationAsyn() {
		CityData data = CityData.get();
		List<BusStationItem> hits = new ArrayList<BusStationItem>();
		String q = query.getQueryString();
		if (data.inCity(query.getCity()) && q.length() > 0) {
			Collection<BusStationItem> all = data.graph().stations.values();
			for (int rank = 0; rank < 3; rank++) {
				for (BusStationItem s : all) {
					String name = s.getBusStationName();
					int r = name.equals(q) ? 0 : name.startsWith(q) ? 1 : name.contains(q) ? 2 : 3;
					if (r == rank) {
						hits.add(s);
					}
				}
			}
		}
		final BusStationResult result = new BusStationResult(query, BusLineSearch.pageCount(hits.size(), query.getPageSize()),
				BusLineSearch.page(hits, query.getPageNumber(), query.getPageSize()));
		final OnBusStationSearchListener l = listener;
		if (l != null) {
			CityData.post(new Runnable() {
				public void run() {
					l.onBusStationSearched(result, 0);
				}
			});
		}
	}
}
