/*
 * Holds a list of city names in the public data field, each wrapped in a non-static inner
 * smartBusCity whose name starts empty.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开通城市列表列表
 * 
 * 
 */
public class SmartbusCity extends Base {

	public List<smartBusCity> data;

	public class smartBusCity implements Serializable{
		private String  cityname = "";

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}
		
	}

}
