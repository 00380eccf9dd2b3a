// Stand-in for the AMap map options constants; not the real SDK.
package com.amap.api.maps;

public class AMapOptions {

	public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
