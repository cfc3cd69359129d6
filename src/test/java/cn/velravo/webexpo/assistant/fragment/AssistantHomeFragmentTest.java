package cn.velravo.webexpo.assistant.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.assistant.activity.ProductListActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import org.junit.Before;
import org.junit.Test;

/**
 * The booth assistant's home: P1 the booth's figures and received visitors, P2 a visitor received
 * by scanning the badge, P4 the booth's products listed from the home.
 */
public class AssistantHomeFragmentTest extends OrganiserTestBase {

    @Before
    public void boothAssistant() {
        setFlavor(FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.ASSISTANT;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.ASSISTANT;
        MainTabActivity.sEvent.id = 1;
        // The assistant works at the booth of company 1 (the user's company).
        sStandIn.getRecords().insert("worker", json("{\"eventid\": 1, \"companyid\": 1, \"uid\": 1, \"realname\": \"张晓明\"}"));
        sStandIn.getRecords().insert("exhibitor/reception", json("{\"eventid\": 1, \"companyid\": 1, \"uid\": 3,"
                + " \"ctime\": 1718240000}"));
        sStandIn.getRecords().find("person", "王建国", "realname").addProperty("uid", 3);
    }

    private static MainTabActivity openHome() throws Exception {
        MainTabActivity main = openMainTab();
        await(() -> MainTabActivity.sCompanyId == 1 ? true : null);
        return main;
    }

    @Test
    public void homeShowsTheBoothFiguresAndVisitors() throws Exception {
        MainTabActivity main = openHome();
        AssistantHomeFragment home = fragment(main, AssistantHomeFragment.class);
        awaitShown(main, "2024 智能制造博览会");
        awaitShown(main, "苏州精密机械");
        await(() -> home.tvGuestCount.getText().toString().equals("1")
                && home.tvProductCount.getText().toString().equals("1")
                && home.tvWorkerCount.getText().toString().equals("1"));

        // The products' figure opens the booth's product list.
        home.llProductContainer.performClick();
        Intent products = nextStarted(main);
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        awaitShown(open(products), "展位搭建套餐");
    }

    @Test
    public void scannedBadgeReceivesTheVisitor() throws Exception {
        MainTabActivity main = openHome();
        main.findViewById(R.id.tv_right_0).performClick();
        Intent scan = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The device is on silent: the scanner only vibrates. The camera decodes 李雨's badge;
        // the scanner receives the visitor and goes on scanning.
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = open(scan);
        capture.handleDecode(new Result("A880001", null, null, BarcodeFormat.QR_CODE), null);
        awaitToast("成功接待客户 李雨");
        JsonObject reception = sStandIn.getRecords().find("exhibitor/reception", "2", "uid");
        assertEquals(1, reception.get("companyid").getAsInt());
        assertEquals(1, reception.get("eventid").getAsInt());
    }
}
