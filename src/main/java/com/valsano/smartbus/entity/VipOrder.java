package com.valsano.smartbus.entity;

/**
 * 会员订单：只用到 code 和 msg
 */
public class VipOrder extends Base {
}
