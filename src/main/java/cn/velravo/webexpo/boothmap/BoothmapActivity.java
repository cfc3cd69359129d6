/*
 * Shows an exhibition hall map and outlines each hall on it as a tappable polygon. onCreate reads
 * cached hall vertex lists, hall name records and the map image URL from local storage, and closes
 * with a toast if any is missing. loadMap then fetches the image asynchronously and scales it to
 * the screen width. On completion it adds one scaled polygon per hall and installs a bubble that
 * names the tapped hall and opens its detail screen. Vertices are scaled by the same factor as the
 * image, so the polygons line up with the resized bitmap.
 */
package cn.velravo.webexpo.boothmap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.BitmapUtil;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.boothmap.map.ImageMap;
import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.fragment.HomeFragment;
import cn.velravo.webexpo.util.Utils;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.log.CXLOG;
import com.jalvonex.common.utils.MActivityUtil;
import com.jalvonex.common.utils.MAsyncImageLoaderUtil;
import com.jalvonex.common.utils.MFileUtil;
import com.jalvonex.common.utils.MProgressDialogUtil;
import com.jalvonex.common.utils.MStringUtil;
import com.jalvonex.common.utils.MToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import common.exhibition.data.MGlobalStatic;

import cz.msebera.android.httpclient.util.EncodingUtils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BoothmapActivity extends WebExpoActivity {

    private MAsyncImageLoaderUtil mAsyncImageLoaderUtil;

    private ImageMap mImageMap;

    //地图原图和缩放后图片的放大缩小系数
    private float SCALE_COEFFICIENT = (float) 1;
    /**
     * Maps a hall id to that hall's boundary vertices; each key is resolved to the hall's English
     * name, which becomes the polygon tag.
     */
    private HashMap<String, ArrayList<BoothLocationBean>> boothHashMap = new HashMap<>();
    private HashMap<String, ArrayList<BoothLocationBean>> boothHashMapSmall = new HashMap<>();
    private String userId;
    /**
     * Hall records linking HallID, HallEName and HallCName; used to turn a hall id into a polygon
     * tag and a tag into the displayed name.
     */
    ArrayList<HallPicBean> hallPicList = new ArrayList<>();

    private String expoId;
    private String token;
    private String locUrl;
    private String locUrlSmall;

    private boolean mIsHaveSmall = false;//此标识表明地图中是否有小地图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.boothmap_activity);

        // These flavors leave the title bar without the right-hand location icon.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN ||
                Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS ||
                Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY) {
            //这些版本地图上不显示定位按钮
        } else {
            mTopView.setRightCompoundDrawables(0, 0, R.drawable.icon_ditu, 0);
        }

        mAsyncImageLoaderUtil = new MAsyncImageLoaderUtil();

        findViews();
        buttonListen();

        expoId = HomeFragment.expoId;
        // Cached objects are stored under file keys built from a stored id plus the current expo
        // id, so each expo has its own cache.
        boothHashMap = (HashMap<String, ArrayList<BoothLocationBean>>) MFileUtil.readObject(MDataAccess.getStringValueByKey("locId") + expoId);
        if (boothHashMap != null) {
            Log.d("BoothmapActivity", "boothHashMap size:" + boothHashMap.size());

        } else {
            Log.d("BoothmapActivity", "boothHashMap is null");

        }
        boothHashMapSmall = (HashMap<String, ArrayList<BoothLocationBean>>) MFileUtil.readObject(MDataAccess.getStringValueByKey("locIdSmall") + expoId);

        hallPicList = (ArrayList<HallPicBean>) MFileUtil.readObject("piclist" + MDataAccess.getStringValueByKey("locId") + expoId);

        locUrl = MDataAccess.getStringValueByKey("locUrl");
        locUrlSmall = MDataAccess.getStringValueByKey("locUrlSmall");

        // The large map needs vertices, hall records and a non-empty URL. Without any of them the
        // activity finishes and returns before loadMap can touch null data.
        if (boothHashMap == null || hallPicList == null || !MStringUtil.isOK(locUrl)) {
            MToastUtil.show("展位图数据有误，请退出程序重新加载");
            finish();
            return;
        }

        // The small map counts as present only when both its vertices and its URL exist.
        if (boothHashMapSmall == null || !MStringUtil.isOK(locUrlSmall)) {
            mIsHaveSmall = false;
        }else {
            mIsHaveSmall = true;
        }


        loadMap();

        // The guide view is hidden, and its case in onClick does nothing.
        findViewById(R.id.tv_guide).setVisibility(View.GONE);
    }

    @Override
    public void onRightClicked(View v) {
        // The BIGDATA flavor starts a location screen by class name with fixed debug and siteType
        // extras; other flavors hand off to Utils.viewExhibitionLocation.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.xihe.locationlibrary.LocationActivity");
            intent.putExtra("debug", 0);
            intent.putExtra("siteType", 2);
            startActivity(intent);
        } else {
            Utils.viewExhibitionLocation(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guide:
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    private void findViews() {
        mImageMap = (ImageMap) this.findViewById(R.id.boothmap_image);

    }

    private void buttonListen() {

        setTitle(R.string.boothmap_title);

        // A valid position extra replaces the default title with the matching entry of the home
        // menu name array; -1, the default, keeps boothmap_title.
        int currMenuId = getIntent().getIntExtra("position", -1);
        if (currMenuId != -1) {
            String mTitleText = getResources().getStringArray(R.array.home_function_listname)[currMenuId];
            setTitle(mTitleText);
        }
    }

    private void loadMap() {
        // The progress dialog is dismissed in both loading callbacks. On failure nothing else
        // happens, so no shapes are added.
        MProgressDialogUtil.show(this);

        mAsyncImageLoaderUtil.loadImageAsync(locUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                MProgressDialogUtil.cancel();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                SCALE_COEFFICIENT = (float) BaseActivity.mScreenWidth / (float) loadedImage.getWidth();

                // Width and height use the same factor, which keeps the aspect ratio: 2160x1440 at
                // 0.5 becomes 1080x720.
                loadedImage = BitmapUtil.getResizedBitmap(loadedImage,
                        SCALE_COEFFICIENT * loadedImage.getWidth(), SCALE_COEFFICIENT * loadedImage.getHeight());

                mImageMap.setMapBitmap(loadedImage);

                // Shapes are added only after the scale is known, because addPoint multiplies
                // every coordinate by it.
                for (Map.Entry<String, ArrayList<BoothLocationBean>> entry : boothHashMap.entrySet()) {

                    addPoint(entry.getKey(), boothHashMap.get(entry.getKey()));

                }

                View popUpView = getLayoutInflater().inflate(R.layout.popup, null);
                mImageMap.setBubbleView(popUpView, true, new Bubble.RenderDelegate() {
                    @Override
                    public void onDisplay(final Shape shape, View view) {
                        // The bubble spans the screen width less MAP_POPUP_SPACE and is
                        // MAP_POPUP_SPACE tall.
                        view.getLayoutParams().width = MGlobalStatic.sScreenWidth - MGlobalStatic.MAP_POPUP_SPACE;
                        view.getLayoutParams().height = MGlobalStatic.MAP_POPUP_SPACE;
                        shape.setSelected(true); // 设为选中状态
                        ((TextView) view.findViewById(R.id.name)).setText(getHallCNameByEString(hallPicList, shape.tag.toString()));
                        // Tapping the bubble opens BoothmapDescActivity with the shape tag (the
                        // hall's English name) as hallId, its Chinese name as title, the map URL,
                        // and from set to -1.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View paramView) {
                                Bundle bundle = new Bundle();
                                bundle.putString("hallId", shape.tag.toString());
                                bundle.putString("title", getHallCNameByEString(hallPicList, shape.tag.toString()));
                                bundle.putString("locUrl", locUrl);
                                bundle.putInt("from", -1);
                                CXLOG.d("keyt is " + shape.tag.toString());
                                MActivityUtil.startActivity(BoothmapActivity.this, BoothmapDescActivity.class, bundle);
                            }
                        });
                    }
                });

                MProgressDialogUtil.cancel();

            }
        });
    }

    /**
     * Searches hallPicList in order for the first record whose HallEName equals extra, and returns
     * its HallCName, or an empty string if none matches; extra must not be null.
     */
    public static String getHallCNameByEString(ArrayList<HallPicBean> hallPicList, String extra) {
        String result = "";
        for (HallPicBean bean : hallPicList) {
            if (extra.equals(bean.HallEName)) {
                result = bean.HallCName;
                break;
            }
        }
        return result;
    }

    /**
     * The same search keyed on HallID, returning HallEName. An unknown id yields an empty string,
     * which then becomes the polygon's tag.
     */
    private String getHallEnNameByHallId(String hallId) {
        String result = "";
        for (HallPicBean bean : hallPicList) {
            if (hallId.equals(bean.HallID)) {
                result = bean.HallEName;
                break;
            }
        }
        return result;
    }

    /**
     * Builds a hall polygon like addPoint, but also rejects an empty key and leaves the shape
     * unselected.
     */
    private void addPoint_origin(String key, ArrayList<BoothLocationBean> boothLocationbean) {
        if (boothLocationbean == null || !MStringUtil.isOK(key)) {
            return;
        }
        if (boothLocationbean.size() == 0) {
            return;
        }

        // Sorting fixes the order in which vertices are joined into the outline; see
        // BoothLocationComparator.
        Collections.sort(boothLocationbean, new BoothLocationComparator());
        String HallEName = getHallEnNameByHallId(key);

        // PolyShape用于绘制多边形区域
        PolyShape s = new PolyShape(HallEName, Color.RED);

        final int length = boothLocationbean.size();
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            temp.append(boothLocationbean.get(i).LX + "," + boothLocationbean.get(i).LY + ",");
        }

        String tempString = temp.toString();
        tempString = tempString.substring(0, tempString.length() - 1);

        String[] split = tempString.split(",");
        float[] res = new float[split.length];
        for (int i = 0; i < split.length; i++) {
            res[i] = Float.parseFloat(split[i]) * SCALE_COEFFICIENT;
        }

        s.setValues(res);

        // 添加
        mImageMap.addShape(s);

    }

    private void addPoint(String key, ArrayList<BoothLocationBean> boothLocationbean) {
        if (boothLocationbean == null) {
            return;
        }
        if (boothLocationbean.size() == 0) {
            return;
        }

        Collections.sort(boothLocationbean, new BoothLocationComparator());
        String HallEName = getHallEnNameByHallId(key);

        // PolyShape用于绘制多边形区域
        PolyShape s = new PolyShape(HallEName, Color.RED);

        final int length = boothLocationbean.size();
        StringBuilder temp = new StringBuilder();
        // Flattens the vertices into x,y pairs. For example, beans (10,20) and (30,40) give
        // "10,20,30,40,". The trailing comma is cut, and the split yields 10, 20, 30 and 40, each
        // then multiplied by the scale.
        for (int i = 0; i < length; i++) {
            temp.append(boothLocationbean.get(i).LX + "," + boothLocationbean.get(i).LY + ",");
        }

        String tempString = temp.toString();
        tempString = tempString.substring(0, tempString.length() - 1);

        String[] split = tempString.split(",");
        float[] res = new float[split.length];
        for (int i = 0; i < split.length; i++) {
            // Any non-numeric LX or LY makes parseFloat throw NumberFormatException, which this
            // method does not catch.
            res[i] = Float.parseFloat(split[i]) * SCALE_COEFFICIENT;
        }

        s.setValues(res);
        // Each hall polygon is marked selected as soon as it is added.
        s.setSelected(true);

        // 添加
        mImageMap.addShape(s);

    }

    /**
     * Orders vertices with iOrder 1 first and the rest by descending iOrder: orders 3, 1, 2, 4
     * sort to 1, 4, 3, 2. Every iOrder must parse as an int, or parseInt throws.
     */
    public class BoothLocationComparator implements Comparator<BoothLocationBean> {
        @Override
        public int compare(BoothLocationBean lhs, BoothLocationBean rhs) {
            if (Integer.parseInt(rhs.iOrder) == 1) {
                return 1;
            } else if (Integer.parseInt(lhs.iOrder) == 1) {
                return -1;
            } else {
                return Integer.parseInt(rhs.iOrder) - Integer.parseInt(lhs.iOrder);
            }
        }
    }

    /**
     * Sorts beans by HallID in descending order, so 5, 12, 7 become 12, 7, 5; every HallID must
     * parse as an int.
     */
    public class BoothLocationHallIdComparator implements Comparator<BoothLocationBean> {
        @Override
        public int compare(BoothLocationBean lhs, BoothLocationBean rhs) {
            return Integer.parseInt(rhs.HallID) - Integer.parseInt(lhs.HallID);
        }
    }

    /**
     * Prints every hall id and its vertex list to standard output.
     */
    public void logMap() {
        for (Map.Entry<String, ArrayList<BoothLocationBean>> entry : boothHashMap.entrySet()) {
            System.out.println("key  " + entry.getKey());
            System.out.println("value  " + boothHashMap.get(entry.getKey()));
        }
    }

    /**
     * Always returns an empty string, whatever name is passed.
     */
    public String getHallCName(String HallEName) {
        return "";
    }

    /**
     * Reads the file into a buffer sized by available() with one read call and decodes it as
     * UTF-8. Any exception is printed, and an empty string is returned.
     */
    public String readFileSdcardFile(String fileName) throws IOException {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "utf-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
