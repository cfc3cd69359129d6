/*
 * Shows a Baidu map centred on the location held by MainTabActivity, with a marker and an address
 * bubble. Tapping elsewhere moves the marker and looks up that point's address. initViews runs
 * initBaiduMap, which sets the zoom limits, registers a receiver for SDK error broadcasts, centres
 * the map and finally calls initCurrentLocation. The static lastLocation is the shared state:
 * initCurrentLocation creates it, each reverse geocode result rewrites its point and address, and
 * the location listener compares incoming fixes against it. Lifecycle calls are forwarded to the
 * MapView. onDestroy also stops location updates, unregisters the receiver and recycles the marker
 * bitmap.
 */
package cn.velravo.webexpo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地图定位页面
 */

public class LocationFragment extends WebExpoFragment {

    /**
     * onDestroy sets this to null, and the location listener checks for that so it ignores
     * callbacks after teardown.
     */
    MapView mMapView;//百度地图控件
    BaiduMap mBaiduMap;
    /**
     * Static, so it outlives this fragment and is shared by every LocationFragment. It holds the
     * point and address last set or reported.
     */
    static BDLocation lastLocation;

    LocationClient mLocClient;

    /**
     * Registered with mLocClient in initLocClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    BitmapDescriptor bdgeo;

    /**
     * 系统定位图层
     */
    BitmapDescriptor mCurrentMarker;

    public static final int REQUEST_CODE_LOCATION_SELECT = 801;
    public static final String LATITUDE = "latitude";
    public static final String LONGTITUDE = "longtitude";
    public static final String ADDRESS = "address";

    private BaiduReceiver mReceiver;

    private boolean mIsSendEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views are later looked up by id in initBaiduMap, not through bound fields.
        mView = inflater.inflate(R.layout.activity_map_location, container, false);
        ButterKnife.bind(this, mView);

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * 实现实位回调监听: 这个监听系统定位更新后，直接改变系统定位图标的位置
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Ignores empty fixes, and fixes that arrive after onDestroy set the map view to null.
            if (location == null
                    || mMapView == null)
                return;

            // 坐标与上次相同时停止定位

            if (lastLocation != null &&
                    lastLocation.getLatitude() == location.getLatitude() &&
                    lastLocation.getLongitude() == location.getLongitude()) {

                // Two equal fixes in a row mean the position has settled, so the periodic updates
                // are stopped. The comparison is exact on the doubles, so any small drift keeps
                // updates running.
                LogUtil.i("获取坐标相同");
                mLocClient.stop();
                return;
            }

            // Stored before the map is updated, so the next callback compares against this fix.
            lastLocation = location;

            LogUtil.i("lontitude = " + location.getLongitude() + ",latitude = " +
                    location.getLatitude() + ",地址 = " +
                    lastLocation.getAddrStr());

            // The direction is fixed at 100 whatever the heading is, and the accuracy comes from
            // the fix radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(
                            location.getLatitude()).longitude(
                            location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            String address = location.getAddrStr();

            if (address != null && !address.equals("")) {
                lastLocation.setAddrStr(address);
            }

            // Pans to the fix with animation and keeps the current zoom.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }

        public void onConnectHotSpotMessage(String s, int i) {
        }

    }

    @Override
    protected void initViews() {
        initBaiduMap();
    }

    private void initBaiduMap() {
        // If the icon fails to load, the error is swallowed, bdgeo stays null and the marker step
        // below is skipped.
        try {
            bdgeo = BitmapDescriptorFactory
                    .fromResource(R.drawable.oval_76);
        } catch (Exception e) {
            //TODO: handle exception
        }

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        // Zoom is then limited to the range 13 to 18, and the zoom of 15 set below lies inside
        // that range.
        mBaiduMap = mMapView.getMap();

        // 设置地图缩放级别
        mBaiduMap.setMaxAndMinZoomLevel(18, 13);

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings must match the literals that BaiduReceiver compares against.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");

        mReceiver = new BaiduReceiver();

        // Registered on the activity, so onDestroy must unregister it from the same activity.
        mActivity.registerReceiver(mReceiver, iFilter);

        // 设置地图缩放比例
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(15).build()));

        // MainTabActivity.sInstance must exist before this runs. Its mLocation may be null, and in
        // that case the fixed point and address below are shown.
        BDLocation mLocation = MainTabActivity.sInstance.mLocation;
        String addrStr = "北京市朝阳区利泽中二路105号";
        LatLng latlng = new LatLng(30.2361121888, 120.2471812038);
        // With a stored location, its address replaces the fixed one. That address may be empty,
        // which skips the bubble below.
        if (mLocation != null) {
            latlng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            addrStr = mLocation.getAddrStr();
            LogUtil.d("latlng:" + latlng.toString());
        }

        // Centres the map without animation and keeps the zoom of 15 set above.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));

        if (bdgeo != null) {
            new MarkerOptions().position(latlng).icon(bdgeo).zIndex(9);
        }

        // lastLocation may still be null on first open, because initCurrentLocation creates it
        // afterwards. On later opens, the static object left from before takes this address.
        if (!TextUtils.isEmpty(addrStr)) {
            showPopupOverlay(latlng, addrStr);
            if (lastLocation!=null){
                lastLocation.setAddrStr(addrStr);
            }
        }

        // Called last, so the marker and the tap listener are added after the map has been
        // centred.
        initCurrentLocation();

    }

    private void initCurrentLocation() {

        BDLocation mLocation = MainTabActivity.sInstance.mLocation;

        // Fallback point used when MainTabActivity holds no location.
        double latitude = 30.23606;
        double longtitude = 120.244815;

        if (mLocation != null){
            latitude = mLocation.getLatitude();
            longtitude = mLocation.getLongitude();
        }

        // A latitude or longitude of 0.0 counts as no fix, so no marker is placed and lastLocation
        // keeps its previous value.
        if (latitude != 0.0 && longtitude != 0.0) {
            // A new object is created, which drops any address set in initBaiduMap. getInfoFromLAL
            // fills the address in again asynchronously.
            lastLocation = new BDLocation();
            lastLocation.setLongitude(longtitude);
            lastLocation.setLatitude(latitude);
            final LatLng curPoint = new LatLng(latitude, longtitude);//纬度，经度

            //设置正中间的图标
            setMapOverlay(curPoint);
            //获取相关信息
            getInfoFromLAL(curPoint);
        }
        // 添加地图点击事件

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // Each tap moves the single marker and starts a new address lookup for the tapped
                // point.
                LogUtil.d("map click" + point.longitude + "，" + point.latitude);
                setMapOverlay(point);
                getInfoFromLAL(point);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });
    }

    private void setMapOverlay(LatLng point) {
        // Clearing first keeps one marker on the map, because each call replaces the previous
        // overlay.
        mBaiduMap.clear();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.oval_76);
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
        mBaiduMap.addOverlay(option);//添加自定义的图层
        LogUtil.d("zheng overlay set:");
    }

    /**
     * A new GeoCoder is made per call. On success, the looked-up point and its address are written
     * into lastLocation. A null or failed result leaves lastLocation unchanged.
     */
    private void getInfoFromLAL(final LatLng point) {
        //获取相关信息
        GeoCoder mSearch = GeoCoder.newInstance();

        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(point);
        mSearch.reverseGeoCode(option);

        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

                LogUtil.e("onGetGeoCodeResult:"+result.getAddress());

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtil.e("发起反地理编码请求, 未能找到结果");
                    return;
                }

                lastLocation.setLatitude(point.latitude);
                lastLocation.setLongitude(point.longitude);
                lastLocation.setAddrStr(result.getAddress());
                LogUtil.d("zhengpp address:"+result.getAddress());
            }
        });
    }

    /**
     * 展示气泡
     */
    private void showPopupOverlay(LatLng point, String text) {

        Button button = new Button(mActivity.getApplicationContext());
        button.setPadding(
                PixelUtil.dp2px(8),
                PixelUtil.dp2px(6),
                PixelUtil.dp2px(54.7f),
                PixelUtil.dp2px(15)
        );

        button.setBackgroundResource(R.drawable.group_2);
        button.setTextSize(10);
        button.setWidth(PixelUtil.dp2px(204));
        button.setMinHeight(PixelUtil.dp2px(59));
        // The width is fixed at 204dp and the text is cut with an ellipsis at the end, so a long
        // address shows only partly.
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        // The bubble is offset by -16dp on the y axis from the point.
        InfoWindow mInfoWindow = new InfoWindow(button, point, -PixelUtil.dp2px(16));

        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setLocationResult() {
        if (lastLocation!=null){
            // Packs the last point and address into an Intent. With no lastLocation, a toast is
            // shown instead.
            Intent intent = new Intent();
            intent.putExtra("longitude", lastLocation.getLongitude());
            intent.putExtra("latitude", lastLocation.getLatitude());
            intent.putExtra("address",lastLocation.getAddrStr());
        } else {
            showCustomToast("获取地理位置信息失败!");
        }
    }

    private void initLocClient() {

        // Turns on the SDK's own location layer in NORMAL mode, with direction shown and the
        // default icon.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 定位初始化

        mLocClient = new LocationClient(mActivity);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setProdName("bmobim");// 设置产品线名称
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms. The listener stops the client once two fixes match
        // exactly.
        option.setScanSpan(1000);// 扫描间隔
        option.setOpenGps(true);// 使用Gps
        option.setIsNeedAddress(true);// 包含地址信息
        option.setIgnoreKillProcess(true);// 退出时不杀死进程
        mLocClient.setLocOption(option);
        // requestLocation is sent only if the client reports that it has started.
        mLocClient.start();

        // 更新定位

        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.requestLocation();

        if (lastLocation != null) {

            LatLng ll = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }
    }

    @Override
    public void onPause() {
        // MapView needs the host's pause and resume calls. They are passed on before the
        // fragment's own handling.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // 退出时销毁定位
        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.stop();

        // 关闭定位图层
        if (mBaiduMap != null) {
            // Turns off the location layer that initLocClient turns on.
            mBaiduMap.setMyLocationEnabled(false);
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            // Setting this to null makes any later listener callback return early.
            mMapView = null;
        }

        // Pairs with registerReceiver in initBaiduMap. Unregistering a receiver that was never
        // registered throws, so this relies on initViews having run.
        mActivity.unregisterReceiver(mReceiver);

        super.onDestroy();
        // 回收 bitmap 资源
        if (bdgeo != null) {
            try {
                // The finally block makes sure the field is set to null even if recycle throws, so
                // the bitmap is never recycled twice.
                bdgeo.recycle();
            } finally {
                bdgeo = null;
            }
        }

    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Shows the toast for the SDK broadcast that matches, and ignores any other action.
            if (s.equals("permission check error")) {
                showCustomToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s
                    .equals("network error")) {
                showCustomToast("网络出错");
            }
        }
    }

    /**
     * Left empty without calling super, so the base class's initEvents does not run. Map tap
     * handling is set up in initCurrentLocation instead.
     */
    @Override
    protected void initEvents() {

    }

}
