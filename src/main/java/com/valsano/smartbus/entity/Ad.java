/*
 * Ad message list: the common Base fields plus one AdModel per ad, whose fields start as "" so any
 * the parser leaves unset read as empty rather than null.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的广告消息
 */
public class Ad extends Base {
	public List<AdModel> data;

	public static class AdModel implements Serializable {
		private String guid = "";
		private String ADImage = "";
		private String readstatus = "";

		public String getGuid() {
			return guid;
		}

		public String getADImage() {
			return ADImage;
		}

		public String getReadstatus() {
			return readstatus;
		}
	}
}
