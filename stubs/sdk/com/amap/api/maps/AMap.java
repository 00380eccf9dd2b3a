// Stand-in for the AMap map: keeps camera, markers and lines, fires callbacks on the main thread; not the real SDK.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public static final int LOCATION_TYPE_LOCATE = 1;
	public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
	public static final int LOCATION_TYPE_MAP_ROTATE = 3;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
	private OnMarkerClickListener markerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMapLoadedListener mapLoadedListener;
	private OnMapClickListener mapClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private boolean created, laidOut, loaded, destroyed, finishPending;
	private Marker infoMarker;
	private View infoView;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * setMyLocationType and setMyLocationEnabled do nothing here, so no location dot appears,
	 * unlike the SDK, which draws the device position and can follow it.
	 */
	public void setMyLocationType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerClickListener = l;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener l) {
		mapLoadedListener = l;
		maybeLoaded();
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapClickListener = l;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
		infoWindowClickListener = l;
	}

	/**
	 * The listener is dropped, so no drag callback ever fires, unlike the SDK, which reports the
	 * dragging of draggable markers.
	 */
	public void setOnMarkerDragListener(OnMarkerDragListener l) {
	}

	public void setOnCameraChangeListener(OnCameraChangeListener l) {
		cameraChangeListener = l;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(this, camera);
		refresh();
		// Fires onCameraChange once and onCameraChangeFinish once after the move, and moves made
		// before that post runs share one pair; the SDK calls onCameraChange repeatedly while the
		// camera moves.
		if (!finishPending) {
			finishPending = true;
			handler.post(new Runnable() {
				public void run() {
					finishPending = false;
					if (!destroyed && cameraChangeListener != null) {
						cameraChangeListener.onCameraChange(camera);
						cameraChangeListener.onCameraChangeFinish(camera);
					}
				}
			});
		}
	}

	/**
	 * Jumps at once, like moveCamera; the SDK animates the camera to the new position over time.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		refresh();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(this, options);
		polylines.add(line);
		refresh();
		return line;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		hideInfoWindow();
		refresh();
	}

	/**
	 * Returns every marker, on screen or not, whereas the SDK returns only markers within the
	 * visible area.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public boolean clickMarker(Marker marker) {
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
			return true;
		}
		showInfoWindow(marker);
		return false;
	}

	public void clickMap(LatLng point) {
		hideInfoWindow();
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	public void showInfoWindow(final Marker marker) {
		View v = null;
		if (infoWindowAdapter != null) {
			v = infoWindowAdapter.getInfoWindow(marker);
			if (v == null) {
				v = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (v == null && marker.getTitle() != null) {
			TextView text = new TextView(view.getContext());
			text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
			text.setTextColor(Color.BLACK);
			text.setBackgroundColor(Color.WHITE);
			text.setPadding(16, 8, 16, 8);
			v = text;
		}
		hideInfoWindow();
		if (v == null || !markers.contains(marker)) {
			return;
		}
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View clicked) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		infoMarker = marker;
		infoView = v;
		view.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void removeOverlay(Object overlay) {
		markers.remove(overlay);
		polylines.remove(overlay);
		if (overlay == infoMarker) {
			hideInfoWindow();
		}
		refresh();
	}

	public void toTop(Marker marker) {
		if (markers.remove(marker)) {
			markers.add(marker);
			refresh();
		}
	}

	public void refresh() {
		view.invalidate();
		if (infoView != null) {
			view.requestLayout();
		}
	}

	public float[] toScreenLocation(LatLng p, int width, int height) {
		double scale = 256 * Math.pow(2, camera.zoom);
		return new float[] {(float) ((x(p.longitude) - x(camera.target.longitude)) * scale + width / 2.0),
				(float) ((y(p.latitude) - y(camera.target.latitude)) * scale + height / 2.0)};
	}

	static double x(double lng) {
		return (lng + 180) / 360;
	}

	static double y(double lat) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
	}

	static double latitude(double y) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
	}

	private void hideInfoWindow() {
		if (infoView != null) {
			view.removeView(infoView);
		}
		infoView = null;
		infoMarker = null;
	}

	private void maybeLoaded() {
		if (created && laidOut && !loaded && !destroyed && mapLoadedListener != null) {
			loaded = true;
			handler.post(new Runnable() {
				public void run() {
					if (!destroyed && mapLoadedListener != null) {
						mapLoadedListener.onMapLoaded();
					}
				}
			});
		}
	}

	void onCreate() {
		created = true;
		maybeLoaded();
	}

	void onLayout(int width, int height) {
		laidOut = true;
		maybeLoaded();
		if (infoView != null && infoMarker != null) {
			float[] p = infoMarker.screen(width, height);
			int w = infoView.getMeasuredWidth(), h = infoView.getMeasuredHeight();
			int left = (int) p[0] - w / 2, top = (int) p[1] - h - 40;
			infoView.layout(left, top, left + w, top + h);
		}
	}

	void onDestroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	void draw(Canvas canvas, int width, int height) {
		canvas.drawColor(0xFFF2EFE9);
		for (Polyline line : new ArrayList<Polyline>(polylines)) {
			line.draw(canvas, width, height);
		}
		for (Marker marker : new ArrayList<Marker>(markers)) {
			marker.draw(canvas, width, height, view.getResources());
		}
	}
}
