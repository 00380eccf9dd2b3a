/*
 * data holds one RealBuses entry per line, pairing linename with a status string; both start empty
 * and can only be read.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线路是否有实时公交
 */
public class RealBus extends Base {
	public List<RealBuses> data;

	public static class RealBuses implements Serializable {
		private String linename = "";
		private String status = "";

		public String getLinename() {
			return linename;
		}

		public String getStatus() {
			return status;
		}
	}
}
