/*
 * Draws one bus line on an AMap map. drawRoute adds a polyline along the line's direction
 * coordinates and one marker per station, choosing a start, current, end or ordinary station icon
 * decoded from an asset file. zoomToFit moves the camera to the bounds of those same coordinates.
 * clear removes the polyline and every marker held in the shared static list, then recycles any
 * icon bitmaps still held. The constructor captures the station list and asset manager up front,
 * and drawRoute must run before clear has anything to remove.
 */
package com.valsano.smartbus.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.valsano.smartbus.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay {

    private List<BusStationItem> stations;
    private BusLineItem busLine;
    private Polyline polyline;
    private AMap map;
    private Context context;
    private AssetManager assets;
    private int currentStation;

    /**
     * Static, so every overlay instance adds to the same list, and clear on any one of them
     * removes all of those markers.
     */
    public static ArrayList<Marker> markers = new ArrayList<Marker>();

    private Bitmap startIcon, endIcon, stationIcon;
    private BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_station);

    public BusLineOverlay(Context context, AMap map, BusLineItem busLineItem, int currentStation) {
        this.context = context;
        this.busLine = busLineItem;
        this.map = map;
        stations = this.busLine.getBusStations();
        this.assets = this.context.getResources().getAssets();
        this.currentStation = currentStation;
    }

    /**
     * Opens the named asset, decodes it, and passes it through MapUtils.scaleBitmap at scale 1,
     * which keeps the size. An open or decode failure is printed or swallowed, and the descriptor
     * is then built from the icon variable as it stands. The stream is closed in finally whether
     * decoding succeeded or not.
     */
    private BitmapDescriptor loadIcon(Bitmap icon, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = assets.open(fileName);
            Bitmap bm = BitmapFactory.decodeStream(inputStream);
            icon = MapUtils.scaleBitmap(bm, 1.f);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }
        return BitmapDescriptorFactory.fromBitmap(icon);
    }

    /**
     * Grows a bounds builder over each point; zoomToFit only calls this with a non-empty list.
     */
    private LatLngBounds computeBounds(List<LatLonPoint> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b.include(new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        return b.build();
    }

    private MarkerOptions createMarkerOptions(int index) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(stations.get(index).getLatLonPoint().getLatitude(), stations.get(index).getLatLonPoint().getLongitude()))
                .title(getStationName(index))
                .snippet(getSnippet(index));
        // The order of checks decides ties. Index 0 always gets the start icon, even when it is
        // the current station. The current check runs before the end check, so with 5 stations and
        // currentStation 4 the last stop gets the centred current icon instead of the end icon.
        // Start and end markers keep the default anchor; the others are centred on the stop.
        if (index == 0) {
            markerOptions.icon(getStartIcon());
        } else if (index == currentStation) {
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(getCurrentStationIcon());
        } else if (index == stations.size() - 1) {
            markerOptions.icon(getEndIcon());
        } else {
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(getStationIcon());
        }
        return markerOptions;
    }

    protected String getStationName(int index) {
        return stations.get(index).getBusStationName();
    }

    /**
     * Subclasses can override this to fill the marker snippet; here every marker gets an empty
     * one.
     */
    protected String getSnippet(int index) {
        return "";
    }

    public void clear() {
        if (null != polyline) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        recycleIcons();
    }

    /**
     * Does nothing without a map or without direction coordinates; otherwise it fits the camera to
     * all of them with a padding of 5.
     */
    public void zoomToFit() {
        if (null == map) {
            return;
        }
        List<LatLonPoint> points = busLine.getDirectionsCoordinates();
        if (null != points && points.size() > 0) {
            LatLngBounds latLngBounds = computeBounds(points);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 5));
        }
    }

    protected BitmapDescriptor getStartIcon() {
        return loadIcon(startIcon, "new_map_busline_start.png");
    }

    protected BitmapDescriptor getEndIcon() {
        return loadIcon(endIcon, "new_map_busline_end.png");
    }

    protected BitmapDescriptor getStationIcon() {
        return loadIcon(stationIcon, "new_map_busline_station.png");
    }

    protected BitmapDescriptor getCurrentStationIcon() {
        return loadIcon(stationIcon, "new_map_busline_station_current.png");
    }

    protected int getLineColor() {
        return Color.parseColor("#364858");
    }

    protected float getLineWidth() {
        return 10.0f;
    }

    private void recycleIcons(){
        if(startIcon !=null){
            startIcon.recycle();
            startIcon = null;
        }
        if(endIcon !=null){
            endIcon.recycle();
            endIcon = null;
        }
        if(stationIcon !=null){
            stationIcon.recycle();
            stationIcon = null;
        }
    }

    /**
     * Needs a non-null map, and the polyline is added even when there are no stations. Markers go
     * in as start, middle stops 1 to size-2, then end. With one station, the start and end calls
     * both use index 0, so two start-icon markers land on the same point.
     */
    public void drawRoute() {
        ArrayList<LatLng> latLonPoints = MapUtils.toLatLngList(busLine.getDirectionsCoordinates());
        polyline = map.addPolyline(new PolylineOptions().
                addAll(latLonPoints).color(getLineColor()).width(getLineWidth()));
        if (stations.size() < 1) {
            return;
        } else {
            Marker startMarker = map.addMarker(createMarkerOptions(0));
            markers.add(startMarker);
            for (int i = 1; i < stations.size() - 1; i++) {
                Marker stationMarker = map.addMarker(createMarkerOptions(i));
                markers.add(stationMarker);
            }
            Marker endMarker = map.addMarker(createMarkerOptions(stations.size() - 1));
            markers.add(endMarker);
        }
    }

}
