package com.valsano.smartbus.entity;

/**
 * 带列表数据的返回
 */
public class BaseS extends Base {
}
