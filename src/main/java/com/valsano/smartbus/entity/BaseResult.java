/*
 * Base fields plus one string sn, empty when not supplied.
 */
package com.valsano.smartbus.entity;

/**
 * 车载Wi-Fi认证的返回，sn 为车辆编号
 */
public class BaseResult extends Base {
	public String sn = "";
}
