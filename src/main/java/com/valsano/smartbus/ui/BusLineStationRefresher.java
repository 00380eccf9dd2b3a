/*
 * Polls bus positions for BusLineStationActivity. Each run fetches once and reposts itself on
 * delayHandler 10 seconds later, so it repeats until it is removed from that handler.
 */
package com.valsano.smartbus.ui;

/**
 * 刷新站点 .
 *
 */
class BusLineStationRefresher implements Runnable {

    final BusLineStationActivity activity;

    BusLineStationRefresher(BusLineStationActivity activity) {
        this.activity = activity;
    }

    void refreshStations() {
        // Longitude is passed first, then latitude.
        activity.fetchStationsAsync(activity.longitudeStr, activity.latitudeStr);
    }

    @Override
    public void run() {
        refreshStations();
        activity.delayHandler.postDelayed(this, 10000L);
    }
}
