/*
 * Describes one image of a ShowOrder$Results$ShowOrderList entry through its guid, an mspguid and
 * an image source string, each starting as "". The list passed to the constructor is stored as a
 * fixed back reference.
 */
package com.valsano.smartbus.entity;

public class ShowOrder$Results$ShowOrderList$ImgModel {
	public ShowOrder$Results$ShowOrderList$ImgModel(
			ShowOrder$Results$ShowOrderList list) {
		this.list = list;

		guid = "";
		mspguid = "";
		imgsrc = "";
	}

	public String getGuid() {
		return guid;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public String getMspguid() {
		return mspguid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public void setMspguid(String mspguid) {
		this.mspguid = mspguid;
	}

	private String guid;
	private String mspguid;
	private String imgsrc;

	final ShowOrder$Results$ShowOrderList list;
}
