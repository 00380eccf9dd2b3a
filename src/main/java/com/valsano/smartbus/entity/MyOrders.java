/*
 * Response type whose payload is one MyOrders$MyOrdersResult in data.
 */
package com.valsano.smartbus.entity;

public class MyOrders extends BaseS {
	public MyOrders$MyOrdersResult data;
}
