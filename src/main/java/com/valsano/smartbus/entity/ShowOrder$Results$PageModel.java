/*
 * Holds the paging details of a ShowOrder$Results: page size, index, count, a line id and a total.
 * All of them are strings that the constructor sets to "" and that callers must parse before any
 * arithmetic. The owning ShowOrder$Results is stored as a fixed back reference.
 */
package com.valsano.smartbus.entity;

public class ShowOrder$Results$PageModel {
	public ShowOrder$Results$PageModel(ShowOrder$Results res) {
		super();
		this.results = res;

		pageSize = "";
		pageIndex = "";
		pageCount = "";
		lineInfoid = "";
		totals = "";
	}

	public String getLineInfoid() {
		return lineInfoid;
	}

	public String getPageCount() {
		return pageCount;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getTotals() {
		return totals;
	}

	public void setLineInfoid(String lineInfoid) {
		this.lineInfoid = lineInfoid;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotals(String totals) {
		this.totals = totals;
	}

	/**
	 * Nothing here ties these values together, so a pageIndex beyond pageCount is accepted unless
	 * the caller checks for it.
	 */
	private String pageSize;
	private String pageIndex;
	private String pageCount;
	private String lineInfoid;
	private String totals;
	final ShowOrder$Results results;
}
