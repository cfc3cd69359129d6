// Stand-in for com.baidu.mapapi.map.BaiduMap (the map SDK is not served): the state of a plain map
// view: centre, zoom, markers, one info window and the user's own position, on a Web Mercator
// projection of 256 dp tiles.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /**
         * The plain map shows no places, so this is never called.
         */
        boolean onMapPoiClick(MapPoi poi);
    }

    private static final double MAX_LATITUDE = 85.05112878;

    private final MapView mMapView;
    private LatLng mCenter = new LatLng(0, 0);
    private float mZoom = 12f;
    private float mMaxZoom = 21f;
    private float mMinZoom = 3f;
    final List<MarkerOptions> mOverlays = new ArrayList<>();
    InfoWindow mInfoWindow;
    OnMapClickListener mOnMapClickListener;
    boolean mMyLocationEnabled;
    MyLocationConfiguration mMyLocationConfiguration;
    MyLocationData mMyLocationData;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, mZoom));
        mMapView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.mStatus;
        if (status.mTarget != null) {
            mCenter = status.mTarget;
        }
        if (!Float.isNaN(status.mZoom)) {
            mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, status.mZoom));
        }
        mMapView.onMapChanged();
    }

    /**
     * The plain map moves at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * Removes every marker and the info window.
     */
    public void clear() {
        mOverlays.clear();
        mInfoWindow = null;
        mMapView.onMapChanged();
    }

    public void addOverlay(MarkerOptions options) {
        mOverlays.add(options);
        mMapView.invalidate();
    }

    /**
     * Shows infoWindow in place of the one shown before.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
        mMapView.onMapChanged();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mMapView.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
        mMapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        mMapView.invalidate();
    }

    private double worldSize() {
        return 256 * mMapView.getResources().getDisplayMetrics().density * Math.pow(2, mZoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /**
     * Where the point lies in the view.
     */
    PointF toScreen(double latitude, double longitude) {
        double size = worldSize();
        float x = (float) (worldX(longitude, size) - worldX(mCenter.longitude, size) + mMapView.getWidth() / 2.0);
        float y = (float) (worldY(latitude, size) - worldY(mCenter.latitude, size) + mMapView.getHeight() / 2.0);
        return new PointF(x, y);
    }

    /**
     * The point under the view position x, y.
     */
    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double wx = worldX(mCenter.longitude, size) + x - mMapView.getWidth() / 2.0;
        double wy = worldY(mCenter.latitude, size) + y - mMapView.getHeight() / 2.0;
        double longitude = wx / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /**
     * Metres one pixel spans at the centre.
     */
    double metersPerPixel() {
        return 40075016.686 * Math.cos(Math.toRadians(mCenter.latitude)) / worldSize();
    }

    /**
     * Moves the map by dx, dy pixels, as a drag does.
     */
    void moveBy(float dx, float dy) {
        mCenter = fromScreen(mMapView.getWidth() / 2f - dx, mMapView.getHeight() / 2f - dy);
        mMapView.onMapChanged();
    }
}
