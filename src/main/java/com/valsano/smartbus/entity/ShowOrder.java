/*
 * Response type carrying one ShowOrder$Results as its data.
 */
package com.valsano.smartbus.entity;

public class ShowOrder extends BaseS {
	public ShowOrder$Results data;
}
