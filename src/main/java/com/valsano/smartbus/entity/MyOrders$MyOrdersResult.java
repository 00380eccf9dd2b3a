/*
 * Holds a MyOrders response's order entries plus a fixed link back to that MyOrders.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrders$MyOrdersResult implements Serializable {
	public MyOrders$MyOrdersResult(MyOrders orders) {
		this.orders = orders;
	}

	public List<MyOrders$MyOrdersResult$OrderModel> AllModelList;
	final MyOrders orders;
}
