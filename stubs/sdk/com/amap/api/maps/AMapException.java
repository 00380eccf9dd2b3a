// Stand-in for the AMap map exception (thrown for an unknown offline map name); not the real SDK.
package com.amap.api.maps;

public class AMapException extends Exception {

	public AMapException(String message) {
		super(message);
	}
}
