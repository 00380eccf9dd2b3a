package com.valsano.smartbus.entity;

/**
 * 会员信息：只用到 code 和 msg
 */
public class MemberInfo extends Base {
}
