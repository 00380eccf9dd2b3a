package com.valsano.smartbus.entity;

/**
 * 系统消息：只用到 code 和 msg
 */
public class SysMessage extends Base {
}
