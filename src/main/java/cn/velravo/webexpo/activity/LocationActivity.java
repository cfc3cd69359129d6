/*
 * Shows a map in one of two modes chosen by the "type" extra. In "select" mode it starts repeated
 * location fixes, follows the device and lets the send item return the current position. Otherwise
 * it centres on the latitude and longitude passed in, pops up the given address, and lets the user
 * tap the map to pick a point whose address is found by reverse geocoding. Both modes write to the
 * static lastLocation, which setLocationResult turns into a RESULT_OK intent with LONGTITUDE,
 * LATITUDE and ADDRESS extras. The map view follows the activity's pause, resume and destroy, and
 * the SDK broadcast receiver registered during map setup is unregistered in onDestroy.
 */
package cn.velravo.webexpo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import cn.velravo.webexpo.R;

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

public class LocationActivity extends WebExpoActivity {

	/**
	 * Result extra keys; the "longtitude" spelling is the same key read from the incoming intent
	 * in initBaiduMap and initCurrentLocation.
	 */
	public static final String LONGTITUDE = "longtitude";
	public static final String LATITUDE = "latitude";
	public static final String ADDRESS = "address";
	public static final int REQUEST_CODE_LOCATION_SELECT = 801;

	MapView mMapView;
	BaiduMap mBaiduMap;
	// 定位相关
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in initLocClient, so it only receives fixes in select mode.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	BitmapDescriptor mCurrentMarker;
	BitmapDescriptor bdgeo;
	/**
	 * Static, so it outlives this instance: a later instance starts with whatever point and
	 * address the previous one left, and initLocClient pans to it before the first fix.
	 */
	static BDLocation lastLocation;
	private BaiduReceiver mReceiver;// 广播接收者，监控网络
	private MenuItem mSendMenuItem;
	/**
	 * Applied to the send item when the menu is built; select mode clears it so sending waits
	 * until onReceiveLocation enables the item.
	 */
	private boolean mIsSendEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_map_location);
	}

	@Override
	protected void initViews() {
		initBaiduMap();
		// Runs after initBaiduMap, so a non-empty "title" extra overrides the mode title set
		// there.
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			this.setTitle(title);
		}
	}

	@Override
	protected void initEvents() {
	
	}

	@Override
	public void onRightClicked(View v) {
		// The top-bar right button returns the current location, just like the send menu item.
		setLocationResult();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.map_send_menu, menu);
		mSendMenuItem = menu.findItem(R.id.menu_send);
		mSendMenuItem.setEnabled(mIsSendEnabled);
		String type = getIntent().getStringExtra("type");
		// The send item is shown only in select mode; in the other mode the top-bar button set in
		// initCurrentLocation confirms instead.
		if (!TextUtils.equals(type, "select")) {
			mSendMenuItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_send) {
			setLocationResult();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// 百度地图的初始化
	private void initBaiduMap() {
		// 初始化 地址转换 coder的dot图标
		try {
			// If decoding fails, bdgeo stays null, and both the check below and onDestroy allow
			// for that.
			bdgeo = BitmapDescriptorFactory.fromResource(R.drawable.oval_76);
		} catch (Exception e) {
		}

		// 在布局文件已经初始化了 MapView
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		// 地图显示级别最小为 13
		mBaiduMap.setMaxAndMinZoomLevel(18, 13);
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// BaiduReceiver compares incoming actions against these same two strings.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new BaiduReceiver();
		// Unregistered in onDestroy, which depends on this method having run.
		registerReceiver(mReceiver, iFilter);

		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		if (TextUtils.equals(type, "select")) {
			setTitle("位置");
			// No fix exists yet, so sending stays disabled until the listener gets one.
			mIsSendEnabled = false;
			initLocClient();
		} else {
			setTitle("地图");
			// 传递过来的地址信息进行定位
			Bundle bd = intent.getExtras();
			// Missing extras read as 0.0, which initCurrentLocation later treats as "no point
			// given".
			double deslatitude = bd.getDouble("latitude");
			double deslongtitude = bd.getDouble("longtitude");

			LatLng latLng = new LatLng(deslatitude, deslongtitude);
			LogUtil.d("latlng:" + latLng.toString());
			// 设置中心点
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			// The centre is set first; this second update then applies zoom level 15.
			MapStatus ms = new MapStatus.Builder().zoom(15).build();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

			if (bdgeo != null) {
				MarkerOptions ooB = new MarkerOptions().position(latLng).icon(bdgeo).zIndex(9);
			}
			// 显示消息弹窗覆盖物
			String address = getIntent().getStringExtra("address");
			if (!TextUtils.isEmpty(address)) {
				showPopupOverlay(latLng, address);
				if (lastLocation != null) {
					// This writes to the object a previous instance left; initCurrentLocation
					// replaces lastLocation when both coordinates are non-zero, so the address
					// kept here survives only when one of them is 0.
					lastLocation.setAddrStr(address);
				}
			}
			// 初始化当前位置
			initCurrentLocation();
		}
	}

	private void initCurrentLocation() {

		double latitude;
		double longtitude;
		latitude = getIntent().getDoubleExtra("latitude", 0);
		longtitude = getIntent().getDoubleExtra("longtitude", 0);
		// Both coordinates must be non-zero, so a missing extra, or a point exactly on the equator
		// or prime meridian, gets no initial marker or geocode; map taps still work.
		if (latitude != 0 && longtitude != 0) {
			lastLocation = new BDLocation();
			lastLocation.setLongitude(longtitude);
			lastLocation.setLatitude(latitude);
			LatLng position = new LatLng(latitude, longtitude);
			setMapOverlay(position);
			getInfoFromLAL(position);
		}

		// Each tap replaces the single marker and starts a new reverse geocode for the tapped
		// point.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng cur) {
				Log.d("map click", cur.longitude + "，" + cur.latitude);
				setMapOverlay(cur);
				getInfoFromLAL(cur);
			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
		mTopView.setRightText("确定");
	}

	private void setMapOverlay(LatLng latLng) {
		// 每次设置 MapOverLay 前面先清除以前的
		mBaiduMap.clear();

		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.oval_76);
		MarkerOptions ooB = new MarkerOptions().position(latLng).icon(bd);
		mBaiduMap.addOverlay(ooB);
	}

	/**
	 * 根据经纬度获取信息
	 * 
	 * @param point
	 */
	private void getInfoFromLAL(final LatLng point) {
		// A new GeoCoder is made for each lookup; its answer reaches the listener set just below.
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// On failure nothing is stored, so lastLocation keeps the previous point and
				// address even though the marker has moved.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					LogUtil.e("发起反地理编码请求, 未能找到结果");
				} else {
					if (lastLocation == null) {
						lastLocation = new BDLocation();
					}
					lastLocation.setLatitude(point.latitude);
					lastLocation.setLongitude(point.longitude);
					lastLocation.setAddrStr(result.getAddress());
					// The title also takes the address, and setLocationResult falls back to it
					// when the stored address is empty.
					setTitle(result.getAddress());
					LogUtil.d("zhengpp address:" + result.getAddress());
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				LogUtil.d("onGetGeoCodeResult:" + result.getAddress());
			}
		});

	}

	private void showPopupOverlay(LatLng located, String message) {
		Button mButton = new Button(getApplicationContext());
		// Sizes are given in dp and converted to pixels, so the bubble scales with screen density.
		mButton.setPadding(PixelUtil.dp2px(8), PixelUtil.dp2px(6), PixelUtil.dp2px(54.7f), PixelUtil.dp2px(15));
		mButton.setBackgroundResource(R.drawable.group_2);
		mButton.setTextSize(10);
		mButton.setWidth(PixelUtil.dp2px(204));
		mButton.setMinHeight(PixelUtil.dp2px(59));
		mButton.setEllipsize(TextUtils.TruncateAt.END);
		mButton.setGravity(Gravity.LEFT | Gravity.CENTER);
		mButton.setText(message);
		mButton.setTextColor(Color.WHITE);
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			};
		});
		// Anchored at the point with a y offset of -16dp converted to pixels.
		InfoWindow mInfoWindow = new InfoWindow(mButton, located, -PixelUtil.dp2px(16));
		// 显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	private void setLocationResult() {
		if (null != lastLocation) {
			Intent data = new Intent();
			data.putExtra(LONGTITUDE, lastLocation.getLongitude());
			data.putExtra(LATITUDE, lastLocation.getLatitude());
			// The fallback is the activity title: the last geocoded address, the "title" extra, or
			// the mode title.
			if (TextUtils.isEmpty(lastLocation.getAddrStr())) {
				data.putExtra(ADDRESS, getTitle());
			} else {
				data.putExtra(ADDRESS, lastLocation.getAddrStr());
			}
			setResult(RESULT_OK, data);
			finish();
		} else {
			// With no location yet, the activity stays open and only shows a toast.
			showCustomToast("获取地理位置信息失败!");
		}
	}

	/**
	 * 初始化定位相关代码
	 */
	private void initLocClient() {
		mBaiduMap.setMyLocationEnabled(true);
		// Uses NORMAL mode with direction enabled and the SDK's default marker, since null is
		// passed as the icon.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setProdName("bmobim");
		option.setOpenGps(true);
		// The fixes use bd09ll coordinates, come every 1000 ms, and carry an address because
		// setIsNeedAddress is on.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setIgnoreKillProcess(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.requestLocation();
		}
		// Pans to a point left by an earlier instance before any new fix arrives.
		if (lastLocation != null) {
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
			mBaiduMap.animateMapStatus(msu);
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			if (lastLocation != null) {
				// An exact match with the previous fix stops the client and returns without
				// touching the map or the send item, so the 1000 ms updates end once two fixes
				// agree.
				if (lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
					LogUtil.i("获取坐标相同");
					mLocClient.stop();
					return;
				}
			}
			// The SDK's own object replaces lastLocation, so its coordinates and address are what
			// setLocationResult returns.
			lastLocation = location;
			LogUtil.i("lontitude = " + location.getLongitude() + ",latitude = " + location.getLatitude() + ",地址 = "
					+ lastLocation.getAddrStr());
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			String address = location.getAddrStr();
			if (address != null && !address.equals("")) {
				lastLocation.setAddrStr(address);
			}

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
			// The menu may not be built yet, so the item is enabled only if it exists.
			if (mSendMenuItem != null) {
				mSendMenuItem.setEnabled(true);
			}
		}

		@Override
		public void onConnectHotSpotMessage(String accessPointBSSID, int accessPointState) {

		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class BaiduReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			if (s.equals("permission check error")) {
				showCustomToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (s.equals("network error")) {
				showCustomToast("网络出错");
			}
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.stop();
		}
		// 关闭定位图层
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}

		if (mMapView != null) {
			mMapView.onDestroy();
			// Clearing the field makes onReceiveLocation ignore any fix that arrives after
			// destruction.
			mMapView = null;
		}
		// 取消监听 SDK 广播
		unregisterReceiver(mReceiver);
		super.onDestroy();
		if (null != bdgeo) {
			try {
				bdgeo.recycle();
			} finally {
				bdgeo = null;
			}
		}
	}

}
