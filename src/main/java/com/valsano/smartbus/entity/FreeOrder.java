package com.valsano.smartbus.entity;

/**
 * 订单详情：只用到 code 和 msg
 */
public class FreeOrder extends Base {
}
