/*
 * Wraps a public list of bus entries. Each entry carries five string identifiers (Guid, lguid,
 * line name, plate number, MacNum), and the constructor sets all five to "".
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class InBus extends Base{
	
	public List<InBuses> data;

	/**
	 * Inner class, so constructing one requires an InBus instance.
	 */
	public class InBuses {
		
		private String Guid,lguid,BusLineName,PlateNumber,MacNum;

		public InBuses() {
			this.Guid="";
			this.lguid="";
			this.BusLineName="";
			this.PlateNumber="";
			this.MacNum="";
		}

		public String getBusLineName() {
			return BusLineName;
		}

		public String getGuid() {
			return Guid;
		}

		public String getLguid() {
			return lguid;
		}

		public String getMacNum() {
			return MacNum;
		}

		public String getPlateNumber() {
			return PlateNumber;
		}

		public void setBusLineName(String busLineName) {
			BusLineName = busLineName;
		}

		public void setGuid(String guid) {
			Guid = guid;
		}

		/**
		 * lguid is the only lower-case field here, so this is needed to avoid assigning the
		 * parameter to itself.
		 */
		public void setLguid(String lguid) {
			this.lguid = lguid;
		}

		public void setMacNum(String macNum) {
			MacNum = macNum;
		}

		public void setPlateNumber(String plateNumber) {
			PlateNumber = plateNumber;
		}
	}

}
