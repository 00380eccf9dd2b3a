/*
 * Handles clicks on BusLineStationActivity. The title button closes the screen, and the refresh
 * button reloads bus positions once. A tap on bus row n picks the n-th element from the end of
 * busesBeforeStop. The map is then centred on that bus, and the row's texts get the highlight
 * colour while the other two rows are muted.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.CurBus;
import com.valsano.smartbus.util.Logger;

/**
 * 按钮事件 .
 *
 */
class BusLineStationClickListener implements View.OnClickListener {

    final BusLineStationActivity activity;

    BusLineStationClickListener(BusLineStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent it = new Intent();
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.titlebar_btn1:
                activity.finish();
                break;
            case R.id.bus1_layout:
                // Row 1 needs at least one bus and uses the last element, so with five buses it
                // reads index 4. Lat and lng are parsed with Double.parseDouble, which throws
                // NumberFormatException on non-numeric text.
                if (activity.busesBeforeStop != null && activity.busesBeforeStop.size() > 0) {
                    // selectedLatLng is kept on the activity as the current map focus.
                    activity.selectedLatLng = new LatLng(Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 1))
                                    .getLat()), Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 1))
                                    .getLng()));
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(activity.selectedLatLng,
                                    activity.aMap.getCameraPosition().zoom);
                    Logger.error(new StringBuilder(String.valueOf(((CurBus) activity.busesBeforeStop.get(
                            activity.busesBeforeStop.size() - 1))
                            .getLat())).append("||").append(((CurBus) activity.busesBeforeStop.get(
                            activity.busesBeforeStop.size() - 1))
                            .getLng()).toString());
                    // Three camera calls run in order: an animation to the point at the present
                    // zoom, an immediate move to the same point, and an immediate zoom to level
                    // 15.
                    activity.aMap.animateCamera(cameraUpdate);
                    activity.aMap.moveCamera(CameraUpdateFactory
                            .changeLatLng(activity.selectedLatLng));
                    activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    // 字体颜色
                    activity.stationsAway1.setTextColor(Color.parseColor("#1ba057"));
                    activity.minutesAway1.setTextColor(Color.parseColor("#1ba057"));
                    // Each case resets both other rows to the muted colour, so only the chosen bus
                    // stands out.
                    activity.stationsAway2.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway2.setTextColor(Color.parseColor("#999999"));
                    activity.stationsAway3.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway3.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.bus2_layout:
                // Row 2 needs at least two buses and uses the second element from the end, so with
                // five buses it reads index 3.
                if (activity.busesBeforeStop != null && activity.busesBeforeStop.size() > 1) {
                    activity.selectedLatLng = new LatLng(Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 2))
                                    .getLat()), Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 2))
                                    .getLng()));
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(activity.selectedLatLng,
                                    activity.aMap.getCameraPosition().zoom);
                    activity.aMap.animateCamera(cameraUpdate);
                    activity.aMap.moveCamera(CameraUpdateFactory
                            .changeLatLng(activity.selectedLatLng));
                    activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    // 字体颜色
                    activity.stationsAway2.setTextColor(Color.parseColor("#1ba057"));
                    activity.minutesAway2.setTextColor(Color.parseColor("#1ba057"));
                    activity.stationsAway1.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway1.setTextColor(Color.parseColor("#999999"));
                    activity.stationsAway3.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway3.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.bus3_layout:
                // Row 3 needs at least three buses and uses the third element from the end, so
                // with five buses it reads index 2.
                if (activity.busesBeforeStop != null && activity.busesBeforeStop.size() > 2) {
                    activity.selectedLatLng = new LatLng(Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 3))
                                    .getLat()), Double
                            .parseDouble(((CurBus) activity.busesBeforeStop.get(
                                    activity.busesBeforeStop.size() - 3))
                                    .getLng()));
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(activity.selectedLatLng,
                                    activity.aMap.getCameraPosition().zoom);
                    activity.aMap.animateCamera(cameraUpdate);
                    activity.aMap.moveCamera(CameraUpdateFactory
                            .changeLatLng(activity.selectedLatLng));
                    activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    // 字体颜色
                    activity.stationsAway3.setTextColor(Color.parseColor("#1ba057"));
                    activity.minutesAway3.setTextColor(Color.parseColor("#1ba057"));
                    activity.stationsAway1.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway1.setTextColor(Color.parseColor("#999999"));
                    activity.stationsAway2.setTextColor(Color.parseColor("#999999"));
                    activity.minutesAway2.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.refresh_btn:
                // This is a one-off fetch; it does not schedule the repeat that
                // BusLineStationRefresher.run sets up.
                activity.refreshTask.refreshStations();
                break;
            default:
                break;
        }
    }
}
