/*
 * Models received red packets: the public data field holds one ReceivedRedPacktetModel with
 * summary totals, paging details in a Page and the individual entries in a list of MyReceived.
 * Amounts, counts and times are all kept as strings, so any arithmetic or numeric sorting needs
 * parsing first. The model, MyReceived and Page are non-static inner classes implementing
 * Serializable, and each instance keeps a reference to its enclosing instance, so one can only be
 * built from an instance of the class around it.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我接受的红包
 * 
 * 
 */
public class ReceivedRedPacktet extends Base {


	/**
	 * Null until assigned; nothing here creates the model.
	 */
	public ReceivedRedPacktetModel data;


	public class ReceivedRedPacktetModel implements Serializable {
		/**
		 * sumMoney, redPackettotal and bestCount start as empty strings, so their getters return
		 * "" rather than null unless a setter stored null.
		 */
		private String sumMoney="";
		private String redPackettotal="";
		private String  bestCount="";
		/**
		 * Public and also reached through getPageModel and setPageModel, so both paths read and
		 * write the same reference; it starts null.
		 */
		public Page pageModel;
		/**
		 * Has no accessor methods and no initializer, so callers use the field directly and must
		 * handle null.
		 */
		public List<MyReceived> myRedPacket;
		public String getBestCount() {
			return bestCount;
		}
		public Page getPageModel() {
			return pageModel;
		}
		public String getRedPackettotal() {
			return redPackettotal;
		}
		public String getSumMoney() {
			return sumMoney;
		}
		
		public void setBestCount(String bestCount) {
			this.bestCount = bestCount;
		}
		
		public void setPageModel(Page pageModel) {
			this.pageModel = pageModel;
		}
		
		public void setRedPackettotal(String redPackettotal) {
			this.redPackettotal = redPackettotal;
		}
		public void setSumMoney(String sumMoney) {
			this.sumMoney = sumMoney;
		}
		

		/**
		 * One received entry; its eight string fields all start empty.
		 */
		public class MyReceived implements Serializable{
			private String giveNickName = "";
			private String givePhoto = "";
			private String rguid = "";
			private String rsguid = "";
			private String time = "";
			private String giveSex = "";
			private String type = "";
			private String money = "";
			public String getGiveNickName() {
				return giveNickName;
			}
			public String getGivePhoto() {
				return givePhoto;
			}		
			public String getGiveSex() {
				return giveSex;
			}
			public String getMoney() {
				return money;
			}
			public String getRguid() {
				return rguid;
			}
			public String getRsguid() {
				return rsguid;
			}
			public String getTime() {
				return time;
			}
			public String getType() {
				return type;
			}
			public void setGiveNickName(String giveNickName) {
				this.giveNickName = giveNickName;
			}
			public void setGivePhoto(String givePhoto) {
				this.givePhoto = givePhoto;
			}
			
			public void setGiveSex(String giveSex) {
				this.giveSex = giveSex;
			}
			public void setMoney(String money) {
				this.money = money;
			}
			public void setRguid(String rguid) {
				this.rguid = rguid;
			}
			public void setRsguid(String rsguid) {
				this.rsguid = rsguid;
			}
			public void setTime(String time) {
				this.time = time;
			}
			public void setType(String type) {
				this.type = type;
			}
			
		}class Page implements Serializable{
			/**
			 * Paging values are strings, so pageIndex and pageCount must be parsed before
			 * comparing them; as text, "10" sorts before "9".
			 */
			private String pageSize="";
			private String pageIndex="";
			private String pageCount="";
			private String totals="";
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
			
			
		}
	}
}
