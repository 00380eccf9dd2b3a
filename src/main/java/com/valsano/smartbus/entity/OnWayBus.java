/*
 * Wraps a public list of position entries. Each entry holds longitude, latitude, time, gpstype, s
 * and t as strings defaulting to "", with one getter and one setter per field.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class OnWayBus extends Base{
	
   /**
    * Public and null until assigned.
    */
   public List<WayBus>  data;

	public class WayBus implements Serializable{
		
		/**
		 * Every field name starts lower-case and matches its setter's parameter, so each setter
		 * must use this. Coordinates are strings and need parsing before any distance math.
		 */
		private String longitude,latitude,s,time,gpstype,t;

		
		
		public WayBus() {
			super();
			this.longitude = "";
			this.latitude = "";
			this.s = "";
			this.time = "";
			this.gpstype="";
			this.t="";
		}

		public String getGpstype() {
			return gpstype;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getS() {
			return s;
		}

		public String getT() {
			return t;
		}

		public String getTime() {
			return time;
		}
		
		public void setGpstype(String gpstype) {
			this.gpstype = gpstype;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public void setS(String s) {
			this.s = s;
		}

		public void setT(String t) {
			this.t = t;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
   
}
