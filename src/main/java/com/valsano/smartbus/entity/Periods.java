package com.valsano.smartbus.entity;

/**
 * 活动期数：只用到 code 和 msg
 */
public class Periods extends Base {
}
