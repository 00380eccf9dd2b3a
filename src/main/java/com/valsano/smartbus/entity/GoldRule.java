/*
 * Maps the diamond-to-gold exchange rule list: data holds one GoldRuleList per rule, and its
 * capitalised fields keep their empty-string default until set. Remark can only be read, while the
 * other four also have setters.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 钻石兑换金币规则
 */
public class GoldRule extends Base {
	public List<GoldRuleList> data;

	public static class GoldRuleList implements Serializable {
		private String Sort = "";
		private String Type = "";
		private String Gold = "";
		private String Diamonds = "";
		private String Remark = "";

		public String getSort() {
			return Sort;
		}

		public String getType() {
			return Type;
		}

		public String getGold() {
			return Gold;
		}

		public String getDiamonds() {
			return Diamonds;
		}

		public String getRemark() {
			return Remark;
		}

		public void setSort(String Sort) {
			this.Sort = Sort;
		}

		public void setType(String Type) {
			this.Type = Type;
		}

		public void setGold(String Gold) {
			this.Gold = Gold;
		}

		public void setDiamonds(String Diamonds) {
			this.Diamonds = Diamonds;
		}
	}
}
