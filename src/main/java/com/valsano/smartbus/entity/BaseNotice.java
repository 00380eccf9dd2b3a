package com.valsano.smartbus.entity;

/**
 * 公告：data 为公告内容
 */
public class BaseNotice extends BaseData {
}
