// Stand-in for the AMap POI search: answers from stubs/amap/city.json data on the main thread; not the real SDK.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.stub.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String query;
		private final String category;
		private final String city;
		private int pageNum;
		private int pageSize = 20;

		public Query(String query, String category, String city) {
			this.query = query == null ? "" : query.trim();
			this.category = category == null ? "" : category.trim();
			this.city = city;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * The body is empty in this stub, so results are never limited to POIs with discount
		 * information, unlike the SDK, which applies this filter.
		 */
		public void setLimitDiscount(boolean limit) {
		}

		/**
		 * The body is empty here too, so group-buy limiting has no effect, unlike the SDK.
		 */
		public void setLimitGroupbuy(boolean limit) {
		}

		public String getQueryString() {
			return query;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}
	}

	public static class SearchBound {
		private final LatLonPoint center;
		private final int radius;
		private final boolean distanceSort;

		public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
			this.center = center;
			this.radius = radius;
			this.distanceSort = distanceSort;
		}
	}

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	/**
	 * Unlike the AMap SDK, which sends the query over the network away from the calling thread,
	 * this stub searches synchronously before returning and only defers the listener call, always
	 * with rCode 0.
	 */
	public void searchPOIAsyn() {
		final PoiResult result = search();
		final OnPoiSearchListener l = listener;
		if (l != null) {
			CityData.post(new Runnable() {
				public void run() {
					l.onPoiSearched(result, 0);
				}
			});
		}
	}

	private PoiResult search() {
		CityData data = CityData.get();
		final String kw = query.getQueryString();
		List<PoiItem> hits = new ArrayList<PoiItem>();
		if (kw.length() > 0 || query.getCategory().length() > 0 || bound != null) {
			for (PoiItem p : data.poiItems()) {
				if ((kw.length() == 0 || p.getTitle().contains(kw)) && typeMatches(p.getTypeDes())
						&& (bound == null || CityData.distance(bound.center, p.getLatLonPoint()) <= bound.radius)) {
					hits.add(p);
				}
			}
		}
		if (bound != null && bound.distanceSort) {
			Collections.sort(hits, new Comparator<PoiItem>() {
				public int compare(PoiItem a, PoiItem b) {
					return Float.compare(CityData.distance(bound.center, a.getLatLonPoint()), CityData.distance(bound.center, b.getLatLonPoint()));
				}
			});
		} else if (kw.length() > 0) {
			Collections.sort(hits, new Comparator<PoiItem>() {
				public int compare(PoiItem a, PoiItem b) {
					return rank(a.getTitle(), kw) - rank(b.getTitle(), kw);
				}
			});
		}
		List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
		if (!data.inCity(query.getCity())) {
			if (!hits.isEmpty()) {
				suggestions.add(new SuggestionCity(data.city.name, data.city.code));
			}
			hits.clear();
		}
		int size = Math.max(1, query.pageSize);
		int from = Math.min(hits.size(), Math.max(0, query.pageNum) * size);
		ArrayList<PoiItem> page = new ArrayList<PoiItem>(hits.subList(from, Math.min(hits.size(), from + size)));
		return new PoiResult(query, page, (hits.size() + size - 1) / size, suggestions);
	}

	private boolean typeMatches(String type) {
		if (query.getCategory().length() == 0) {
			return true;
		}
		for (String t : query.getCategory().split("\\|")) {
			if (t.length() > 0 && (type.contains(t) || t.contains(type))) {
				return true;
			}
		}
		return false;
	}

	static int rank(String title, String kw) {
		return title.equals(kw) ? 0 : title.startsWith(kw) ? 1 : 2;
	}
}
