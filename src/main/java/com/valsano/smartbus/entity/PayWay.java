package com.valsano.smartbus.entity;

/**
 * 支付方式：只用到 code 和 msg
 */
public class PayWay extends Base {
}
