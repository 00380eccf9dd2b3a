/*
 * One compile-time constant holding the statistics service app key.
 */
package com.valsano.smartbus.core;

/**
 * 统计服务的应用Key
 */
public class AppConstants {
	public static final String STAT_APP_KEY = "";
}
