/*
 * Response type whose data is a list of PayType$PayTypeModel payment options.
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class PayType extends BaseS {
	
	public List<PayType$PayTypeModel> data;

}
