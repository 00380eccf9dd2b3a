/*
 * data lists the recharge plans, each with guid, months, price and discount. These arrive as
 * strings, so any arithmetic on months or price needs parsing first.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员充值规则
 */
public class VipRechargeRule extends Base {
	public List<VipRechargeRuleModel> data;

	public static class VipRechargeRuleModel implements Serializable {
		private String guid = "";
		private String months = "";
		private String price = "";
		private String discount = "";

		public String getGuid() {
			return guid;
		}

		public String getMonths() {
			return months;
		}

		public String getPrice() {
			return price;
		}

		public String getDiscount() {
			return discount;
		}
	}
}
