/*
 * Shows one exhibition hall's booth map, with an optional small overview map above it, and lets a
 * logged-in user tap a booth to open its exhibitor's company page. onCreate reads the hall picture
 * list, the per-hall booth data and the small-map locations from file caches keyed by the expo id.
 * It then resolves the hall, either directly from the "hallId" extra or from a booth number, and
 * picks that hall's image URL. loadData merges booth coordinates into bList before the image
 * loaders run, because the main image callback draws one rectangle per bList entry, fits the popup
 * bubble and centres on the requested booth. The exhibitor list is requested in parallel and
 * arrives in onGetExhibitorList; bubble taps need it to find the company.
 */
package cn.velravo.webexpo.boothmap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.BitmapUtil;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.activity.base.BaseExhibitorActivity;
import cn.velravo.webexpo.boothmap.map.HighlightImageView;
import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.RectShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.fragment.HomeFragment;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;
import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.common.log.APPLOG;
import com.jalvonex.common.log.CXLOG;
import com.jalvonex.common.net.HttpResponse;
import com.jalvonex.common.net.RequestDataHandler;
import com.jalvonex.common.utils.MAsyncImageLoaderUtil;
import com.jalvonex.common.utils.MFileUtil;
import com.jalvonex.common.utils.MProgressDialogUtil;
import com.jalvonex.common.utils.MStringUtil;
import com.jalvonex.common.utils.MToastUtil;
import com.jalvonex.exhibition.favorites.CompanyFavBean;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import common.exhibition.data.MGlobalStatic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import network.user.model.Pagination;

/**
 * 展位地图
 */

public class BoothmapDescActivity extends
        BaseExhibitorActivity implements IExhibitorCallback {

    private Bundle bundle;
    private String boothId;
    private ImageView image;
    private String userId, expoId, token;

    private String locUrlSmall;
    private String imageUrl;
    private MAsyncImageLoaderUtil mAsyncImageLoaderUtil;
    private ArrayList<BoothMapModule> dataList;
    /**
     * Booth number taken from the "hallno" extra and used to look up which hall holds that booth.
     */
    private String testBoothId = "E1A39";
    Drawable da;
    private boolean mIsHaveSmall;// 是否有小地图;
    /**
     * Key into map and into the small-map location table; the small-map lookup in onCreate runs
     * before hallNo is reassigned, so it uses this initial value.
     */
    private String hallNo = "E1A39";
    private cn.velravo.webexpo.boothmap.map.ImageMap mImageMap;
    private cn.velravo.webexpo.boothmap.map.ImageMap mImageMapSmall;
    /**
     * One CoordsBean per distinct booth number, built by handleCoords; when booths share a number
     * their short company names are joined with "\n".
     */
    ArrayList<CoordsBean> bList;
    private ArrayList<ExpoBoothBean> list;
    String boothName;
    private String comName;

    Bitmap bitmap;
    /**
     * Hall id to the booth modules of that hall, read from the "booth_map_data" + expoId cache
     * file.
     */
    private Map<String, ArrayList<BoothMapModule>> map;
    String path;
    private ArrayList<BoothLocationBean> boothLocationListSmall = new ArrayList<BoothLocationBean>();
    /**
     * Screen width divided by the width of the last loaded image, set at the start of each image
     * callback and used right after it to resize the bitmap and scale the shape coordinates.
     */
    private float SCALE_COEFFICIENT = 1f;
    ArrayList<BoothLocationBean> locBeanList;
    GuidancePicBean mGuidancePicBeanSmall;
    private HttpResponse httpRes;
    /**
     * -1 means a hall was chosen directly; any other value, including 0 when the extra is absent,
     * means a booth number is to be located and centred.
     */
    private int from;
    private BitmapCache bitCache;
    /**
     * Stays null until onGetExhibitorList succeeds; until then tapping a bubble opens nothing.
     */
    protected ArrayList<Exhibitor> mExhibitors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitCache = BitmapCache.getInstance();
        addContentView(R.layout.boothmap_desc_activity);
        mAsyncImageLoaderUtil = new MAsyncImageLoaderUtil();
        setTitle(this.getString(R.string.expo_pro));
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
            String title = bundle.getString("title");
            if (MStringUtil.isOK(title)) {
                setTitle(title + " " + this.getString(R.string.expo_pro));
            } else {
                setTitle(this.getString(R.string.expo_pro));
            }
        }
        // Must run before the cache reads below, since expoId is part of every cache file name.
        initData();

        mImageMap = (cn.velravo.webexpo.boothmap.map.ImageMap) findViewById(R.id.boothmap_image);
        mImageMapSmall = (cn.velravo.webexpo.boothmap.map.ImageMap) findViewById(R.id.boothmap_image_small);
        locUrlSmall = MDataAccess.getStringValueByKey("locUrlSmall");
        Object picListObj = MFileUtil.readObject("piclist"
                + MDataAccess.getStringValueByKey("locId") + expoId);
        ArrayList<HallPicBean> hallPicList = null;
        if (picListObj != null) {
            hallPicList = (ArrayList<HallPicBean>) picListObj;
        }

        map = (Map<String, ArrayList<BoothMapModule>>) MFileUtil
                .readObject("booth_map_data" + expoId);
        Object small = MFileUtil.readObject(MDataAccess
                .getStringValueByKey("locIdSmall") + expoId);
        if (small != null) {
            boothLocationListSmall = ((HashMap<String, ArrayList<BoothLocationBean>>) small)
                    .get(hallNo);
        }

        // Without either cache the map cannot be built, so the screen closes after a toast.
        if (map == null || hallPicList == null) {
            LogUtil.d("zhengzj map == null:" + (map == null) + " hallPicList == null:" + (hallPicList == null));
            MToastUtil.show("数据有误，请退出程序重新进入");
            finish();
            return;
        } else {
            // The small map is shown only when both its image URL and the location list for this
            // hall exist.
            if (MStringUtil.isOK(locUrlSmall) && boothLocationListSmall != null) {
                mIsHaveSmall = true;
            } else {
                mIsHaveSmall = false;
            }
            if (from == -1) {
                hallNo = bundle.getString("hallId");
                APPLOG.log("hallno = " + hallNo);
            } else {
                // Both testBoothId and boothName hold the requested booth number; getHallId finds
                // the hall from it, and boothName is used later to centre the map.
                testBoothId = bundle.getString("hallno");
                boothName = bundle.getString("hallno");
                hallNo = getHallId(testBoothId); // 根据展位号查找对应分馆
                APPLOG.log("hallno == " + hallNo);
            }

            // Hall names are compared case-insensitively and the first match wins; when none
            // matches, imageUrl stays null and the check below closes the screen.
            for (HallPicBean bean : hallPicList) {
                CXLOG.d("hall info " + bean.toString());
                if (hallNo.toLowerCase().equals(bean.HallEName.toLowerCase())) {
                    // 判断用的字母大小写
                    imageUrl = bean.picPath;
                    break;
                }
            }
            dataList = map.get(hallNo);
            LogUtil.d("zhengzjs hallNo:" + hallNo);
            LogUtil.d("zhengzjs map:" + new Gson().toJson(map));
            LogUtil.d("zhengzjs dataList == null:" + (dataList == null));
            LogUtil.d("zhengzjs imageUrl:" + imageUrl);
            LogUtil.d("zhengzjs dataList:" + new Gson().toJson(dataList));
            if (dataList == null || !MStringUtil.isOK(imageUrl)) {
                MToastUtil.show("error");
                finish();
                return;
            }
            // Uppercased only after map.get, so the lookup above uses the case given in the
            // extras.
            hallNo = hallNo.toUpperCase();
            path = MGlobalStatic.DATA_STORE + hallNo + ".png";

            LogUtil.d("zhengzjs path:" + path + " mIsHaveSmall:" + mIsHaveSmall + " map:" + new Gson().toJson(map) + " hallno:" + hallNo);
            LogUtil.d("zhengzjs imageUrl:" + imageUrl + " from:" + from + " dataList:" + new Gson().toJson(dataList));
            LogUtil.d("zhengzjs locUrlSmall:" + locUrlSmall + " boothLocationListSmall:" + new Gson().toJson(boothLocationListSmall) + " hallPicList:" + new Gson().toJson(hallPicList));

            loadData();
            // The list arrives asynchronously in onGetExhibitorList; the page size of 3000 is
            // meant to fetch the whole event in one call.
            mExhibitorController.getExhibitorList(MainTabActivity.sEvent.id, 0, 3000);

        }
    }


    @Override
    public void onLeftClicked(View v) {

        BitpMapRecycle();
        finish();
    }

    /**
     * Draws the booth's outline on the small map as one polygon built from every location point.
     * Points are sorted by iOrder, joined as "x,y,x,y," with the trailing comma trimmed, split
     * back and scaled. Example: (10,20) and (30,40) become "10,20,30,40", then [10,20,30,40] times
     * SCALE_COEFFICIENT. A null or empty list draws nothing.
     */
    private void addPoint(String boothNo,
                          ArrayList<BoothLocationBean> lists) {
        if (lists == null) {
            return;
        }
        if (lists.size() != 0) {
            // 得到展位的集合,进行排序
            Collections.sort(lists, new BoothLocationComparator());

            PolyShape shape = new PolyShape(hallNo, Color.RED);
            int size = lists.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                builder.append(lists.get(i).LX + "," + lists.get(i).LY + ",");
            }
            String value = builder.toString();
            value = value.substring(0, value.length() - 1);
            String[] disValues = value.split(",");
            float[] values = new float[disValues.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = Float.parseFloat(disValues[i]);
                values[i] *= SCALE_COEFFICIENT;
            }
            shape.setValues(values);
            shape.setSelected(true);

            mImageMapSmall.addShape(shape);
        }

    }

    // 查找指定展位对应的图形,用于移动到该位置
    private RectShape getMoveToShape(String boothNo) {
        String tag = "";
        for (CoordsBean bean : bList) {
            if (boothNo.equals(bean.BoothNo)) {
                tag = bean.BoothNo + "\n" + bean.companySName;
                break;
            }
        }
        RectShape shape = null;
        for (Shape sh : mImageMap.getShapes()) {
            if (tag.equals(sh.tag)) {
                shape = (RectShape) sh;
                break;
            }
        }

        return shape;
    }

    /**
     * Corners one and three are treated as opposite corners of the booth rectangle. Each value is
     * multiplied by SCALE_COEFFICIENT times 2; for example, a coefficient of 0.5 keeps x1 = 100 at
     * 100.
     */
    private void addPoint3(String boothNo, int x1, int y1, int x2, int y2) {
        RectShape shape = new RectShape(boothNo, Color.RED);
        float[] values = new float[4];
        values[0] = x1 * SCALE_COEFFICIENT * 2;
        values[1] = y1 * SCALE_COEFFICIENT * 2;
        values[2] = x2 * SCALE_COEFFICIENT * 2;
        values[3] = y2 * SCALE_COEFFICIENT * 2;
        shape.setValues(values);
        mImageMap.addShape(shape);

    }

    /**
     * The progress dialog opened here is cancelled only inside the main image callbacks.
     * handleCoords runs first so bList is ready when the main image completes.
     */
    private void loadData() {
        MProgressDialogUtil.show(this);
        handleCoords();
        mImageMapSmall.highlightImageView.setOnClick(new HighlightImageView.IOnClickListener() {
            @Override
            public void onClick() {
                // Tapping the small overview map closes the whole screen.
                finish();
            }
        });
        if (mIsHaveSmall) {
            try {
                mAsyncImageLoaderUtil.loadImageAsync(locUrlSmall, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        SCALE_COEFFICIENT = (float) BaseActivity.mScreenWidth / loadedImage.getWidth();
                        Bitmap b = BitmapUtil.getResizedBitmap(loadedImage, loadedImage.getWidth() * SCALE_COEFFICIENT, loadedImage.getHeight() * SCALE_COEFFICIENT);
                        mImageMapSmall.setMapBitmap(b);
                        addPoint("", boothLocationListSmall);
                    }
                });
            } catch (Exception e1) {
                // A failure to start the small-map load is only logged; the main map still loads.
                CXLOG.e("NO SMALL MAP");
            }
        }

        CXLOG.i("booth desc map url " + imageUrl);
        loadImage();

    }

    /**
     * Returns every exhibitor whose boothid equals boothNo, or an empty list; mExhibitors must
     * already have been delivered, since the loop has no null check.
     */
    private ArrayList<Exhibitor> getTargetExhibitors(String boothNo, String hallNo) {
        ArrayList<Exhibitor> targetExhibitors = new ArrayList<Exhibitor>();
        for (Exhibitor exhibitor : mExhibitors) {
            if (TextUtils.equals(exhibitor.boothid, boothNo)) {
                targetExhibitors.add(exhibitor);
            }
        }
        return targetExhibitors;
    }

    /**
     * Opens the company page for the first exhibitor at the booth, passing it as JSON under
     * "exhibitor". Does nothing while the exhibitor list is missing or empty, or when no exhibitor
     * matches.
     */
    private void startCompanyActivity(String boothNo, String companyName) {

        if (mExhibitors == null || mExhibitors.size() == 0) {
            return;
        }

        for (Exhibitor exhibitor : mExhibitors) {
            if (TextUtils.equals(exhibitor.boothid, boothNo)) {
                Bundle bundle = new Bundle();
                bundle.putString("exhibitor", new Gson().toJson(exhibitor));
                startActivity(CompanyActivity.class, bundle);
                return;
            }
        }
    }

    /**
     * A load failure only cancels the progress dialog and leaves the map empty. On success the
     * image is fitted to the screen width: for a 1080-pixel screen and a 1440-pixel image, the
     * coefficient is 0.75 and the bitmap becomes 1080 wide. Booth rectangles and the bubble are
     * then added.
     */
    private void loadImage() {


        mAsyncImageLoaderUtil.loadImageAsync(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                MProgressDialogUtil.cancel();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                SCALE_COEFFICIENT = (float) BaseActivity.mScreenWidth / loadedImage.getWidth();
                Bitmap b = BitmapUtil.getResizedBitmap(loadedImage, loadedImage.getWidth() * SCALE_COEFFICIENT, loadedImage.getHeight() * SCALE_COEFFICIENT);

                mImageMap.setMapBitmap(b);
                for (CoordsBean bean : bList) {
                    // The tag format "booth\nnames" is what getMoveToShape rebuilds and what the
                    // bubble splits at the first "\n".
                    addPoint3(bean.BoothNo + "\n" + bean.companySName, bean.one_x, bean.one_y, bean.three_x, bean.three_y);
                }


                View layout = getLayoutInflater().inflate(R.layout.popup, null);
                mImageMap.setBubbleView(layout, false,
                        new Bubble.RenderDelegate() {
                            @Override
                            public void onDisplay(final Shape shape, View view) {
                                // The bubble is sized from MGlobalStatic constants, not from its
                                // content.
                                view.getLayoutParams().width = MGlobalStatic.sScreenWidth - MGlobalStatic.MAP_POPUP_SPACE / 2;
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                layoutParams.height = (int) (MGlobalStatic.MAP_POPUP_SPACE * 1.5);
                                shape.setSelected(true);
                                TextView name = (TextView) view
                                        .findViewById(R.id.name);
                                // The text before the first "\n" of the tag is the booth number;
                                // with tag "E1A39\nX" it is "E1A39", whose full names
                                // getCompanyName then lists.
                                String shName = shape.tag.toString().substring(0, shape.tag.toString().indexOf("\n"));
                                name.setText(getCompanyName(shName));
                                name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The name text and the whole bubble use the same rule: a
                                        // logged-in user goes to the company page, anyone else
                                        // gets a confirm dialog asking them to log in.
                                        if (WebExpoApplication.getInstance().getUser_2() != null) {
                                            APPLOG.log("oh my god that is it!");
                                            Bundle bb = new Bundle();
                                            String name = shape.tag.toString()
                                                    .substring(
                                                            0,
                                                            shape.tag.toString().indexOf(
                                                                    "\n"));
                                            bb.putString("comName", name);
                                            APPLOG.log("name = " + name);
                                            startCompanyActivity(name, getCompanyName(name));

                                        } else {
                                            ConfirmActivity.startActivity(
                                                    BoothmapDescActivity.this,
                                                    "您还没有登录，现在去登录？", "确定",
                                                    "取消");
                                        }
                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (WebExpoApplication.getInstance().getUser_2() != null) {
                                            APPLOG.log("oh my god that is it!");
                                            Bundle bb = new Bundle();
                                            String name = shape.tag.toString()
                                                    .substring(
                                                            0,
                                                            shape.tag.toString().indexOf(
                                                                    "\n"));
                                            bb.putString("comName", name);
                                            APPLOG.log("name = " + name);
                                            startCompanyActivity(name, getCompanyName(name));
                                        } else {
                                            ConfirmActivity.startActivity(
                                                    BoothmapDescActivity.this,
                                                    "您还没有登录，现在去登录？", "确定",
                                                    "取消");
                                        }
                                    }
                                });

                            }
                        });
                // Runs only when a booth was requested; if its rectangle is not found, the dialog
                // is cancelled and the map stays at its default position.
                if (from != -1) {
                    RectShape shape = getMoveToShape(boothName);
                    if (shape == null) {
                        CXLOG.e("shape null   ....");
                        MProgressDialogUtil.cancel();
                        return;
                    }

                    CXLOG.d("mImageMap " + shape.getCenterPoint().x + " , "
                            + shape.getCenterPoint().y);
                    mImageMap.moveToTag(shape);
                }
                MProgressDialogUtil.cancel();
            }
        });
    }

    /**
     * Results other than RESULT_OK are dropped without reaching super. An OK result for request
     * 200 opens sign-in with "key_show_main" set to false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 200:
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_show_main", false);
                startActivity(SignInActivity.class, bundle);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Appends CompanyName and CompanyEName, each followed by "\n", for every module at the booth.
     * Two exhibitors give "A\nA-en\nB\nB-en\n"; no match gives "".
     */
    private String getCompanyName(String boothNo) {
        String name = "";
        for (BoothMapModule bmm : dataList) {
            if (boothNo.equals(bmm.BoothNo)) {
                name = name + bmm.CompanyName + "\n" + bmm.CompanyEName + "\n";
            }
        }
        return name;
    }

    /**
     * Any bean whose iOrder is 1 sorts first and the rest follow in descending iOrder, so orders
     * 3, 1, 2 become 1, 3, 2. A non-numeric iOrder throws NumberFormatException from parseInt.
     */
    public class BoothLocationComparator implements
            Comparator<BoothLocationBean> {
        @Override
        public int compare(BoothLocationBean o1, BoothLocationBean o2) {
            if (Integer.parseInt(o2.iOrder) == 1) {
                return 1;
            } else if (Integer.parseInt(o1.iOrder) == 1) {
                return -1;
            } else {
                return Integer.parseInt(o2.iOrder) - Integer.parseInt(o1.iOrder);
            }
        }
    }

    /**
     * Requests the first 20 exhibitors at a booth for the expo stored in MDataAccess; an empty or
     * null result shows a toast.
     */
    public void httpResGetCompanyList(String boothNo) {
        HttpResponse res = new HttpResponse(this);
        RequestParams rParams = new RequestParams();
        rParams.put("pageUserID", MDataAccess.getStringValueByKey("UserId"));
        rParams.put("pageToken", MDataAccess.getStringValueByKey("Token"));
        rParams.put("License", "YOUR_LICENSE_KEY");
        rParams.put("BoothNo", boothNo);
        rParams.put("PageNo", "1");
        rParams.put("PageNum", "20");
        rParams.put("ExpoID", MDataAccess.getStringValueByKey("ExpoId"));
        rParams.put("Method",
                "ExpoInterface;WebExpoTecInterface.ExpoInterface;GetActorList"); // 获取展商列表
        res.get(CompanyFavBean.class, rParams, new RequestDataHandler() {
            @Override
            public void onSuccess(Object obj) {
                ArrayList<CompanyFavBean> list = (ArrayList<CompanyFavBean>) obj;
                if (list != null && list.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", list);
                } else {
                    MToastUtil.show("商家有误");
                }
            }
        });
    }

    /**
     * Copies the session values held in static HomeFragment fields.
     */
    private void initData() {
        userId = HomeFragment.userId;
        token = HomeFragment.token;
        expoId = HomeFragment.expoId;
    }

    /**
     * Counts how many earlier entries share the booth number of the entry at location, i.e. its
     * index among duplicates. With booths [A, B, A, A] and location 3 the result is 2; location
     * must be within dataList.
     */
    public int searech(int location, String boothno) {
        int count = 0;
        BoothMapModule bean = dataList.get(location);
        for (int i = 0; i < location; i++) {
            if (dataList.get(i).BoothNo.equals(bean.BoothNo)) {
                count++;
            }
        }

        if (count > 0) {
            return count;
        } else {
            return 0;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called from the title's left button before finish; it releases bitmap resources and clears
     * the BitmapCache instance obtained in onCreate.
     */
    public void BitpMapRecycle() {
        if (bitmap != null) {
            APPLOG.log("b!=null");
            APPLOG.log("b not recycle");
            bitmap.recycle();
        }
        if (bitmap != null) {
            APPLOG.log("bitmap!=null");
            APPLOG.log("bitmap not recycle");
            bitmap.recycle();
        }

        if (da != null) {
            da.setCallback(null);
        }

        if (bitCache != null) {
            bitCache.clearCache();
        }
    }

    /**
     * Parses each module's BoothLocation, four "x,y" pairs separated by ";". Any other pair count
     * is skipped, and a pair without a comma or with a non-numeric value throws. Decimal values
     * are truncated to int: "10.5,20;30,20;30,40;10.5,40" gives corner one (10,20) and corner
     * three (30,40).
     */
    public void handleCoords() {
        bList = new ArrayList<CoordsBean>();
        for (BoothMapModule module : dataList) {
            String[] array = module.BoothLocation.split(";");
            if (array.length != 4) {
                continue;
            }
            CoordsBean bean = new CoordsBean();
            String one = array[0];
            String[] points1 = one.split(",");
            bean.one_x = (int) Float.parseFloat(points1[0]);
            bean.one_y = (int) Float.parseFloat(points1[1]);

            String two = array[1];
            String[] points2 = two.split(",");
            bean.two_x = (int) Float.parseFloat(points2[0]);
            bean.two_y = (int) Float.parseFloat(points2[1]);

            String three = array[2];
            String[] points3 = three.split(",");
            if (points3[0].contains(".")) {
                bean.three_x = (int) Float.parseFloat(points3[0]);
                bean.three_y = (int) Float.parseFloat(points3[1]);
            } else {
                bean.three_x = (int) Float.parseFloat(points3[0]);
                bean.three_y = (int) Float.parseFloat(points3[1]);
            }

            String four = array[3];
            String[] points4 = four.split(",");
            if (points4[0].contains(".")) {
                bean.four_x = (int) Float.parseFloat(points4[0]);
                bean.four_y = (int) Float.parseFloat(points4[1]);
            } else {
                bean.four_x = (int) Float.parseFloat(points4[0]);
                bean.four_y = (int) Float.parseFloat(points4[1]);
            }

            bean.BoothNo = module.BoothNo;
            bean.companyName = module.CompanyName;
            bean.companySName = module.CompanySName;
            bean.companyEName = module.CompanyEName;
            bean.companySEName = module.CompanySEName;

            // A repeated booth number adds only its short company name to the first bean; the
            // repeat's coordinates are dropped.
            boolean hasCom = false;
            for (CoordsBean cBean : bList) {
                if (cBean.BoothNo.equals(bean.BoothNo)) {
                    hasCom = true;
                    cBean.companySName = cBean.companySName + "\n" + bean.companySName;
                    break;
                }
            }

            if (!hasCom) {
                bList.add(bean);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Searches every hall's modules for the booth and returns the first matching non-empty HallNo.
     * A match with an empty HallNo keeps the search going. If nothing qualifies, the result is the
     * key of the last entry visited, or "" for an empty map.
     */
    public String getHallId(String boothNo) {

        String hallId = "";
        for (Map.Entry<String, ArrayList<BoothMapModule>> entry : map
                .entrySet()) {
            hallId = entry.getKey();
            ArrayList<BoothMapModule> mapList = entry.getValue();
            for (BoothMapModule cobean : mapList) {
                if (boothNo.equals(cobean.BoothNo)) {
                    if (MStringUtil.isOK(cobean.HallNo)) {
                        return cobean.HallNo;
                    }
                }
            }
        }
        return hallId;
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exList, Pagination p, String msg) {
        // On failure the message is shown and any earlier list is kept, which is null if none
        // arrived.
        if (success) {
            mExhibitors = exList;
        } else {
            showCustomToast(msg);
        }

    }
}
