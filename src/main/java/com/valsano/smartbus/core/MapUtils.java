/*
 * Static helpers for the map overlay: bitmap scaling and conversion of search-service LatLonPoint
 * values into map LatLng values.
 */
package com.valsano.smartbus.core;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

class MapUtils {

    public static int MAX_SIZE = 2048;

    /**
     * Divides both sides by scale and truncates, so 100x60 at scale 2 becomes 50x30; a null bitmap
     * gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float scale) {
        if (bm == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() / scale), (int) (bm.getHeight() / scale), true);
    }

    public static LatLng toLatLng(LatLonPoint latLng) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

}
