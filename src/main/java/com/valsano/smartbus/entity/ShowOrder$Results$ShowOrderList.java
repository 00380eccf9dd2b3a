/*
 * Describes one entry of a ShowOrder$Results. It holds a guid, member guid, content, creation
 * date, oid, periods, nickname and shipconame as strings, plus a list of
 * ShowOrder$Results$ShowOrderList$ImgModel images. The constructor sets the eight strings to ""
 * and stores the owning results. It leaves imgmodellist null, so getImgmodellist returns null
 * until setImgmodellist runs or the public field is assigned.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class ShowOrder$Results$ShowOrderList {
	public ShowOrder$Results$ShowOrderList(ShowOrder$Results results) {
		this.results = results;

		guid = "";
		memberguid = "";
		suggestcontent = "";
		createdate = "";
		oid = "";
		periods = "";
		nickname = "";
		shipconame = "";
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getGuid() {
		return guid;
	}

	/**
	 * Returns the stored list object itself, so a change made through it is seen by every holder
	 * of this entry.
	 */
	public List<ShowOrder$Results$ShowOrderList$ImgModel> getImgmodellist() {
		return imgmodellist;
	}

	public String getMemberguid() {
		return memberguid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOid() {
		return oid;
	}

	public String getPeriods() {
		return periods;
	}

	public String getShipconame() {
		return shipconame;
	}

	public String getSuggestcontent() {
		return suggestcontent;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setImgmodellist(
			List<ShowOrder$Results$ShowOrderList$ImgModel> imgmodellist) {
		this.imgmodellist = imgmodellist;
	}

	public void setMemberguid(String memberguid) {
		this.memberguid = memberguid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public void setShipconame(String shipconame) {
		this.shipconame = shipconame;
	}

	public void setSuggestcontent(String suggestcontent) {
		this.suggestcontent = suggestcontent;
	}

	private String guid;
	private String memberguid;
	private String suggestcontent;
	private String createdate;
	private String oid;
	private String periods;
	private String nickname;
	private String shipconame;
	/**
	 * This field is public as well as reachable through its getter and setter, so it can be
	 * swapped directly; either way it may be null.
	 */
	public List<ShowOrder$Results$ShowOrderList$ImgModel> imgmodellist;
	final ShowOrder$Results results;
}
