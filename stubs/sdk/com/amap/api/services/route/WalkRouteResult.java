// Stand-in for the AMap walk route result (never produced); not the real SDK.
package com.amap.api.services.route;

public class WalkRouteResult {
}
