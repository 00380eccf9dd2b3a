package com.valsano.smartbus.entity;

/**
 * 第三方登录结果：只用到 code 和 msg
 */
public class ThirdLogin extends Base {
}
