/*
 * Exercises the booth map screens end to end. Setup signs in, binds legacy expo id 77, renders a
 * blank hall image to the cache and passes small XML documents through the app's parsers. It then
 * saves the resulting halls, outlines and booths under keys that end in that id. The tests reach
 * BoothmapActivity from the discovery grid, or BoothmapDescActivity from an exhibitor's booth
 * number. They wait until the ImageMap has built its shapes, then tap a shape's centre with
 * synthetic touch events and follow its bubble to the next screen.
 */
package cn.velravo.webexpo.boothmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.boothmap.map.ImageMap;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.fragment.DiscoveryFragment;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.utils.MFileUtil;

import common.exhibition.data.MGlobalStatic;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * H5: the booth map from the home grid (hall outlines; a hall's bubble opens its booths) and an
 * exhibitor's booth located from its page (a booth's bubble opens the exhibitor). No code of the
 * app fetches the map data from the legacy server, so the test stores it as that loader would:
 * parsed by the app's parsers from the legacy server's documents, under the keys the screens read.
 */
public class BoothmapActivityTest extends JobTestBase {

    @Before
    public void mapData() throws Exception {
        // Signs in as the same organiser account the other job tests use.
        signIn("13800000001", "expo1234");
        // the bound legacy expo account (BindExpoAccountActivity)
        MDataAccess.saveValueByKey("ExpoId", "77");

        // A blank 640x480 PNG serves as the hall picture. The outline points below (x 40 to 600, y
        // 40 to 440) fall inside it, and its file URL is used both as the hall's PicPath and as
        // the saved locUrl.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hall_a.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String url = "file://" + png.getAbsolutePath();

        ArrayList<HallPicBean> halls = new ArrayList<>();
        // The parser returns a raw List, so each item is cast. The single HallPic element yields
        // one hall with id 1 and both of its names.
        for (Object bean : (List<?>) new ExpoBoothPullParser().getParseData("<Files><File Type=\"HallPic\" HallID=\"1\" "
                + "HallCName=\"A馆\" HallEName=\"Hall A\" PicPath=\"" + url + "\"/></Files>")) {
            halls.add((HallPicBean) bean);
        }
        HashMap<String, ArrayList<BoothLocationBean>> outlines = new HashMap<>();
        // The four Loc points trace the hall's rectangle in iOrder 1 to 4. They are grouped by
        // HallID into one list per hall, and that map is saved as loc77.
        for (Object bean : (List<?>) new ExpoBoothLocPullParser().getParseData("<Locs><Pic PicID=\"1\" Name=\"hall\"/>"
                + "<Loc LX=\"40\" LY=\"40\" LZ=\"0\" HallID=\"1\" iOrder=\"1\"/><Loc LX=\"600\" LY=\"40\" LZ=\"0\" HallID=\"1\" iOrder=\"2\"/>"
                + "<Loc LX=\"600\" LY=\"440\" LZ=\"0\" HallID=\"1\" iOrder=\"3\"/><Loc LX=\"40\" LY=\"440\" LZ=\"0\" HallID=\"1\" iOrder=\"4\"/></Locs>")) {
            BoothLocationBean location = (BoothLocationBean) bean;
            // The first point seen for a hall creates its list; later points of the same hall are
            // appended to it.
            if (!outlines.containsKey(location.HallID)) {
                outlines.put(location.HallID, new ArrayList<BoothLocationBean>());
            }
            outlines.get(location.HallID).add(location);
        }
        HashMap<String, ArrayList<BoothMapModule>> booths = new HashMap<>();
        // Booths are grouped by HallNo, the hall's English name. The same value reaches
        // BoothmapDescActivity as hallId when the hall bubble is clicked, as the first test
        // asserts.
        for (Object bean : (List<?>) new BoothMapHandler().getParseData("<Booths><Booth BoothID=\"1\" HallNo=\"Hall A\" "
                + "BoothNo=\"A-101\" CompanySName=\"杭州会展\" CompanyName=\"杭州会展服务有限公司\" CompanyEName=\"Hangzhou Expo Services\" "
                + "BoothLocation=\"100,100;200,100;200,200;100,200\"/></Booths>")) {
            BoothMapModule booth = (BoothMapModule) bean;
            // A booth with a null HallNo is dropped, since it has no hall key to be filed under.
            if (booth.HallNo != null) {
                if (!booths.containsKey(booth.HallNo)) {
                    booths.put(booth.HallNo, new ArrayList<BoothMapModule>());
                }
                booths.get(booth.HallNo).add(booth);
            }
        }
        // The outline and picture-list keys saved next contain this locId followed by the expo id.
        MDataAccess.saveValueByKey("locId", "loc");
        MDataAccess.saveValueByKey("locUrl", url);
        MFileUtil.saveObject(outlines, "loc77");
        MFileUtil.saveObject(halls, "piclistloc77");
        MFileUtil.saveObject(booths, "booth_map_data77");
    }

    /** The shape tapped with the finger, and its bubble's view once it shows. */
    private static View tapShape(final ImageMap map, String tagStart) throws Exception {
        // The last shape whose tag starts with the prefix is chosen. If no shape matches, target
        // stays null and getCenterPoint throws, which fails the test.
        Shape target = null;
        for (Shape shape : map.getShapes()) {
            if (shape.tag.toString().startsWith(tagStart)) {
                target = shape;
            }
        }
        PointF centre = target.getCenterPoint();
        // A down and an up at the shape's centre, 50 ms apart, make a tap on highlightImageView.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0);
        map.highlightImageView.dispatchTouchEvent(down);
        map.highlightImageView.dispatchTouchEvent(up);
        // The bubble's name view is looked up only after the tap, because it exists once the
        // bubble shows.
        return map.findViewById(R.id.name);
    }

    private static ImageMap mapWithShapes(final View screen) throws Exception {
        // Shapes are built after the activity has started, so the view is polled until it holds at
        // least one shape.
        return await(new Callable<ImageMap>() {
            @Override
            public ImageMap call() {
                ImageMap map = (ImageMap) screen.findViewById(R.id.boothmap_image);
                return map.getShapes().isEmpty() ? null : map;
            }
        });
    }

    private static MainTabActivity start() {
        // setup() takes the activity through create, start and resume. The assertion checks that
        // MGlobalStatic.sScreenWidth was filled with the display width.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
                MGlobalStatic.sScreenWidth);
        return main;
    }

    @Test
    public void hallOutlinesFromTheGridOpenAHallsBooths() throws Exception {
        final MainTabActivity main = start();
        // tab_1 shows the discovery fragment, whose grid holds the booth map tile.
        main.findViewById(R.id.tab_1).performClick();
        View grid = null;
        // The grid comes from whichever DiscoveryFragment is attached. If none is attached, grid
        // stays null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoveryFragment) {
                grid = fragment.getView().findViewById(R.id.rv_home_girdview);
            }
        }
        final RecyclerView tiles = (RecyclerView) grid;
        await(new Callable<View>() {
            @Override
            public View call() {
                // The wait lasts until the grid has more than three children, then takes the
                // fourth tile (index 3) and clicks its word.
                return tiles.getChildCount() > 3 ? tiles.getChildAt(3) : null;
            }
        }).findViewById(R.id.tv_word).performClick();
        Intent next = nextStarted(main);
        assertEquals(BoothmapActivity.class.getName(), next.getComponent().getClassName());

        BoothmapActivity map = Robolectric.buildActivity(BoothmapActivity.class, next).setup().get();
        // The hall shape's tag starts with the English name "Hall A", while its bubble shows the
        // Chinese name.
        View bubble = tapShape(mapWithShapes(map.getWindow().getDecorView()), "Hall A");
        assertEquals("A馆", ((TextView) bubble).getText().toString());
        ((View) bubble.getParent()).performClick();
        Intent hall = nextStarted(map);
        assertEquals(BoothmapDescActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("Hall A", hall.getStringExtra("hallId"));

        BoothmapDescActivity booths = Robolectric.buildActivity(BoothmapDescActivity.class, hall).setup().get();
        mapWithShapes(booths.getWindow().getDecorView());
        // A booth shape's tag is its booth number and short company name, joined by a newline.
        assertEquals("A-101\n杭州会展", ((ImageMap) booths.findViewById(R.id.boothmap_image)).getShapes().get(0).tag.toString());
    }

    @Test
    public void locateAnExhibitorsBoothAndOpenItFromTheMap() throws Exception {
        start();
        // The exhibitor with id 1 is taken from sStandIn's records and passed as JSON text in the
        // "exhibitor" extra.
        Intent exhibitor = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class)
                .putExtra("exhibitor", sStandIn.getRecords().find("exhibitor", "1", "id").toString());
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class, exhibitor).setup().get();
        // Tapping the booth number opens the map of the booth's hall rather than the hall list.
        company.findViewById(R.id.tv_booth_no).performClick();
        Intent next = nextStarted(company);
        assertEquals(BoothmapDescActivity.class.getName(), next.getComponent().getClassName());

        final BoothmapDescActivity booths = Robolectric.buildActivity(BoothmapDescActivity.class, next).setup().get();
        final ImageMap map = mapWithShapes(booths.getWindow().getDecorView());
        // Each try taps the booth again. An intent that is missing, or has no component, counts as
        // nothing opened, so the wait keeps tapping until the exhibitors have loaded.
        Intent opened = await(new Callable<Intent>() {
            @Override
            public Intent call() throws Exception {
                // the exhibitors of the event come in the background; until then a tap opens nothing
                View bubble = tapShape(map, "A-101");
                bubble.performClick();
                Intent intent = shadowOf(booths).getNextStartedActivity();
                return intent != null && intent.getComponent() != null ? intent : null;
            }
        });
        assertEquals(CompanyActivity.class.getName(), opened.getComponent().getClassName());
        // Once the bubble shows, its name view lists the full Chinese name and the English name,
        // each followed by a newline.
        assertEquals("杭州会展服务有限公司\nHangzhou Expo Services\n",
                ((TextView) map.findViewById(R.id.name)).getText().toString());
    }
}
