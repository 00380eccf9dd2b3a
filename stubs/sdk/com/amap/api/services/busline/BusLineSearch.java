// Stand-in for the AMap bus line search: answers from stubs/amap/city.json data on the main thread; not the real SDK.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {

	public interface OnBusLineSearchListener {
		void onBusLineSearched(BusLineResult result, int rCode);
	}

	private final BusLineQuery query;
	private OnBusLineSearchListener listener;

	public BusLineSearch(Context context, BusLineQuery query) {
		this.query = query;
	}

	public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the AMap SDK, which queries the network away from the calling thread, this stub runs
	 * the search synchronously before returning and only posts the callback, always with rCode 0.
	 */
	public void searchBusLineAsyn() {
		final BusLineResult result = search();
		final OnBusLineSearchListener l = listener;
		if (l != null) {
			CityData.post(new Runnable() {
				public void run() {
					l.onBusLineSearched(result, 0);
				}
			});
		}
	}

	private BusLineResult search() {
		CityData data = CityData.get();
		List<BusLineItem> hits = new ArrayList<BusLineItem>();
		String q = query.getQueryString();
		if (data.inCity(query.getCity()) && q.length() > 0) {
			List<BusLineItem> lines = data.graph().lines;
			if (query.getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
				for (BusLineItem l : lines) {
					if (l.getBusLineId().equals(q)) {
						hits.add(l);
					}
				}
			} else {
				q = CityData.shortName(q);
				for (int rank = 0; rank < 3; rank++) {
					for (BusLineItem l : lines) {
						String name = CityData.shortName(l.getBusLineName());
						int r = name.equals(q) ? 0 : name.startsWith(q) ? 1 : name.contains(q) ? 2 : 3;
						if (r == rank) {
							hits.add(l);
						}
					}
				}
			}
		}
		return new BusLineResult(query, pageCount(hits.size(), query.getPageSize()), page(hits, query.getPageNumber(), query.getPageSize()));
	}

	static int pageCount(int total, int size) {
		size = Math.max(1, size);
		return (total + size - 1) / size;
	}

	static <T> List<T> page(List<T> all, int number, int size) {
		size = Math.max(1, size);
		int from = Math.min(all.size(), Math.max(0, number) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
