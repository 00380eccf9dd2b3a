/*
 * Compile-time constants: two server base addresses and one local database file name.
 */
package com.valsano.smartbus.core;

/**
 * 服务地址与本地数据库名
 */
public class AppConfig {
	public static final String BASE_URL = "http://api.transit.example";
	public static final String baseUrl = "http://shop.example";
	public static final String databaseName = "smartbus.db";
}
