/*
 * Maps a nested reply: data wraps status, the line model and the nearest buses. The line model
 * lists stations in listlinestop, and each station lists its buses in listbus, with coordinates
 * kept as strings. The public list fields have no default, so each level needs a null check before
 * iterating.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线路实时公交：各站点的车辆和最近车辆
 */
public class RealTimeBus extends Base {
	public Results data;

	public static class Results implements Serializable {
		public String status = "";
		public LBSLineModel lbslinemodel;
		public List<NearestBus> nearestbus;

		public static class LBSLineModel implements Serializable {
			public List<LineStation> listlinestop;

			public List<LineStation> getListlinestop() {
				return listlinestop;
			}

			public static class LineStation implements Serializable {
				public List<InStationNum> listbus;

				public static class InStationNum implements Serializable {
					private String latitude = "";
					private String longitude = "";
					private String t = "";

					public String getLatitude() {
						return latitude;
					}

					public String getLongitude() {
						return longitude;
					}

					public String getT() {
						return t;
					}
				}
			}
		}

		public static class NearestBus implements Serializable {
			private String num = "";
			private String minute = "";

			public String getNum() {
				return num;
			}

			public String getMinute() {
				return minute;
			}
		}
	}
}
