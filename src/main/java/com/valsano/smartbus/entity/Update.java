/*
 * Holds app update details in the public config field as an UpdateModel, a static nested class
 * with one int version and five string fields behind getters and setters.
 */
package com.valsano.smartbus.entity;

public class Update extends Base {

	/**
	 * Null until assigned; nothing here creates the model.
	 */
	public UpdateModel config;

	public static class UpdateModel {
		/**
		 * Defaults to 0 and, unlike the other fields, is an int, so versions compare numerically;
		 * every string field starts empty.
		 */
		private int App_vesion = 0;
		private String App_url = "";
		private String App_updatecontent = "";
		private String App_name = "";
		private String App_desc = "";
		private String App_requst = "";

		

		public String getApp_desc() {
			return App_desc;
		}

		public String getApp_name() {
			return App_name;
		}

		public String getApp_requst() {
			return App_requst;
		}

		public String getApp_updatecontent() {
			return App_updatecontent;
		}

		public String getApp_url() {
			return App_url;
		}

		public int getApp_vesion() {
			return App_vesion;
		}

		public void setApp_desc(String appDesc) {
			App_desc = appDesc;
		}

		public void setApp_name(String appName) {
			App_name = appName;
		}

		public void setApp_requst(String appRequst) {
			App_requst = appRequst;
		}

		public void setApp_updatecontent(String appUpdatecontent) {
			App_updatecontent = appUpdatecontent;
		}

		public void setApp_url(String appUrl) {
			App_url = appUrl;
		}

		public void setApp_vesion(int appVesion) {
			App_vesion = appVesion;
		}

		
	}

}
