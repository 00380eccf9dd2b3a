/*
 * Describes one order entry in a MyOrders$MyOrdersResult, holding product, price, count, state,
 * time and purchase details as untyped strings. The constructor stores the owning result and sets
 * seventeen string fields to "". freeguid, orderguid and skupic get "" from their initialisers
 * instead. As a result, every getter on a freshly built object returns "" rather than null. Those
 * last three fields have getters but no setters in this class, so nothing shown here changes them
 * after construction.
 */
package com.valsano.smartbus.entity;

public class MyOrders$MyOrdersResult$OrderModel {
	private String skuname;// 商品名称
	private String showimg;// 商品显示图片
	/**
	 * Prices and amounts are strings, so any sum or comparison must parse them first and handle
	 * the empty default.
	 */
	private String shopprice;// 商品价格
	private String marketprice;// 市场价格
	private String buycount;// 购买次数
	private String surplusmoney;// 剩余金额
	private String productamount;// 商品总额
	private String orderstate;// 订单状态
	private String backmoney;
	private String osn;// 订单号码
	private String addtime;// 下单时间
	private String time;
	private String buytype;// 购买方式
	private String periods;// 期数
	/**
	 * Flags such as isfree and isreview are strings too, and this class does not fix which values
	 * mean yes or no.
	 */
	private String isfree;// 是否领取
	private String isreview;// 是否已晒单
	private String freenumber;// 免单码
	private String freeguid = "";
	private String orderguid = "";
	private String skupic = "";

	/**
	 * Fixed back reference to the owning result. The only constructor requires it, so there is no
	 * no-argument way to build an instance.
	 */
	final MyOrders$MyOrdersResult result;

	public MyOrders$MyOrdersResult$OrderModel(MyOrders$MyOrdersResult result) {
		this.result = result;

		skuname = "";
		showimg = "";
		shopprice = "";
		marketprice = "";
		buycount = "";
		surplusmoney = "";
		productamount = "";
		orderstate = "";
		backmoney = "";
		osn = "";
		addtime = "";
		time = "";
		buytype = "";
		periods = "";
		isfree = "";
		isreview = "";
		freenumber = "";
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBackmoney() {
		return backmoney;
	}

	public String getBuycount() {
		return buycount;
	}

	public String getBuytype() {
		return buytype;
	}

	public String getFreenumber() {
		return freenumber;
	}

	public String getIsfree() {
		return isfree;
	}

	public String getIsreview() {
		return isreview;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public String getOrderstate() {
		return orderstate;
	}

	public String getOsn() {
		return osn;
	}

	public String getPeriods() {
		return periods;
	}

	public String getProductamount() {
		return productamount;
	}

	public String getShopprice() {
		return shopprice;
	}

	public String getShowimg() {
		return showimg;
	}

	public String getSkuname() {
		return skuname;
	}

	public String getSurplusmoney() {
		return surplusmoney;
	}

	public String getTime() {
		return time;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setBackmoney(String backmoney) {
		this.backmoney = backmoney;
	}

	public void setBuycount(String buycount) {
		this.buycount = buycount;
	}

	public void setBuytype(String buytype) {
		this.buytype = buytype;
	}

	public void setFreenumber(String freenumber) {
		this.freenumber = freenumber;
	}

	public void setIsfree(String isfree) {
		this.isfree = isfree;
	}

	public void setIsreview(String isreview) {
		this.isreview = isreview;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

	public void setOsn(String osn) {
		this.osn = osn;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public void setProductamount(String productamount) {
		this.productamount = productamount;
	}

	public void setShopprice(String shopprice) {
		this.shopprice = shopprice;
	}

	public void setShowimg(String showimg) {
		this.showimg = showimg;
	}

	public void setSkuname(String skuname) {
		this.skuname = skuname;
	}

	public void setSurplusmoney(String surplusmoney) {
		this.surplusmoney = surplusmoney;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFreeguid() {
		return freeguid;
	}

	public String getOrderguid() {
		return orderguid;
	}

	public String getSkupic() {
		return skupic;
	}
}
