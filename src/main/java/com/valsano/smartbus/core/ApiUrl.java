/*
 * Holds one constant, the file name of a local database.
 */
package com.valsano.smartbus.core;

/**
 * 本地数据库文件名
 */
public class ApiUrl {
	public static final String DB_FILE_NAME_EZG = "ezg.db";
}
