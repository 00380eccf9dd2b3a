/*
 * Orders CurBus objects by distance, nearest first. Both arguments must be CurBus, or the casts in
 * compare throw ClassCastException.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.entity.CurBus;

import java.util.Comparator;

/**
 * 站点距离比较 .
 *
 */
class BusLineStationDistanceComparator implements Comparator<Object> {

    final BusLineStationActivity activity;

    BusLineStationDistanceComparator(BusLineStationActivity activity) {
        this.activity = activity;
    }

    public int compareDistance(CurBus curBus1, CurBus curBus2) {
        Float distance1 = Float.valueOf(curBus1.getDistance());
        Float distance2 = Float.valueOf(curBus2.getDistance());
        // Float.compareTo gives ascending order: 120 sorts before 350, and NaN sorts after every
        // number.
        return distance1.compareTo(distance2);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((CurBus) object1, (CurBus) object2);
    }

}
