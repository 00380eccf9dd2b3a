/*
 * Orders CurBus objects by distance, nearest first, using the same rule as
 * BusLineStationDistanceComparator.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.CurBus;

import java.util.Comparator;

/**
 * 公车距离比较器 .
 *
 */
class CurBusDistanceComparator implements Comparator<Object> {

    final BusLineInfoActivity activity;

    CurBusDistanceComparator(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    public int compareDistance(CurBus curBus1, CurBus curBus2) {
        Float distance1 = Float.valueOf(curBus1.getDistance());
        Float distance2 = Float.valueOf(curBus2.getDistance());
        // Distances 80 and 40 return a positive value, so 40 sorts first; the casts in compare
        // throw ClassCastException for items that are not CurBus.
        return distance1.compareTo(distance2);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((CurBus) object1, (CurBus) object2);
    }
}
