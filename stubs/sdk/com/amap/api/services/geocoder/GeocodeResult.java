// Stand-in for the AMap forward geocode result (never produced); not the real SDK.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
