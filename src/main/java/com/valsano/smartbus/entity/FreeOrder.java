/*
 * Reuses FreePayOrderModel as its data, so it carries the same order fields.
 */
package com.valsano.smartbus.entity;

/**
 * 订单详情
 */
public class FreeOrder extends Base {
	public FreePayOrder.FreePayOrderModel data;
}
