/*
 * Response holding a list of DiamondsNew entries, each with a time, an amount and a source.
 * DiamondModel, which has setters, is a separate record of number, source and total. All values
 * are strings that start empty.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 钻石明细
 */
public class Diamond extends Base {
	public List<DiamondsNew> data;

	public static class DiamondsNew implements Serializable {
		private String createTime = "";
		private String diamonds = "";
		private String source = "";

		public String getCreateTime() {
			return createTime;
		}

		public String getDiamonds() {
			return diamonds;
		}

		public String getSource() {
			return source;
		}
	}

	public static class DiamondModel implements Serializable {
		private String num = "";
		private String source = "";
		private String total = "";

		public String getNum() {
			return num;
		}

		public String getSource() {
			return source;
		}

		public String getTotal() {
			return total;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setTotal(String total) {
			this.total = total;
		}
	}
}
