/*
 * Seeds one target exhibitor and two booth orders for event 1. The enterprise screen is then
 * opened from the main tab's first business tile. The test moves through its three tabs, checking
 * the count line and a row in each. Rows from the signed tab and the target tab both open
 * ExhibitorInfoActivity, one with the order and the other with the exhibitor.
 */
package cn.velravo.webexpo.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * B29: the organiser follows the exhibitor pipeline from the business tab: target, tracked and
 * signed exhibitors, each opening the exhibitor's or the order's page.
 */
public class EnterpriseActivityTest extends OrganiserTestBase {

    /**
     * Both orders belong to event 1, but order 11 has status 1 and order 12 status 3, and only
     * order 12 is expected on the signed tab.
     */
    @Before
    public void exhibitorsOfTheCurrentEvent() {
        insert("potential/exhibitor", "{\"eventid\":1,\"uid\":20,\"companyid\":1,\"ctime\":1718000000,"
                + "\"company\":{\"zh-cn\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\"}},"
                + "\"person\":{\"realname\":\"王磊\",\"title\":\"工程师\"}}");
        insert("bthorder", "{\"id\":11,\"eventid\":1,\"companyid\":1,\"sn\":\"BO-1001\",\"status\":1,\"ctime\":1718000000,"
                + "\"summary\":\"标准展位\",\"company\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\"},"
                + "\"sales\":{\"fullname\":\"张晓明\"}}");
        insert("bthorder", "{\"id\":12,\"eventid\":1,\"companyid\":3,\"sn\":\"BO-1002\",\"status\":3,\"ctime\":1718000000,"
                + "\"summary\":\"光地\",\"company\":{\"id\":3,\"fullname\":\"苏州精密机械\"}}");
    }

    @Test
    public void pipelineListsTargetTrackedAndSignedExhibitors() throws Exception {
        MainTabActivity main = openMainTab();
        Intent next = openBusinessTile(main, 0);
        assertEquals(EnterpriseActivity.class.getName(), next.getComponent().getClassName());
        EnterpriseActivity enterprise = open(next);
        // Tab 0 counts one company, the target exhibitor with contact 王磊.
        awaitShown(enterprise, "共1家");
        awaitShown(enterprise, "王磊");

        TabLayout tabs = (TabLayout) enterprise.findViewById(R.id.tl_top_bar_center);
        tabs.getTabAt(1).select();
        // Tab 1 counts two companies, one of them 苏州精密机械 from order 12.
        awaitShown(enterprise, "共2家");
        awaitShown(enterprise, "苏州精密机械");
        tabs.getTabAt(2).select();
        awaitShown(enterprise, "共1家");
        awaitShown(enterprise, "BO-1002");
        // Tab 2 must not list BO-1001, the order with status 1.
        assertTrue(!shown(enterprise.findViewById(R.id.mPullToLoadView)).contains("BO-1001"));

        // A signed order opens its page; a target exhibitor its own.
        awaitRow(enterprise.findViewById(R.id.mPullToLoadView), "BO-1002", R.id.root_container).performClick();
        Intent order = nextStarted(enterprise);
        assertEquals(ExhibitorInfoActivity.class.getName(), order.getComponent().getClassName());
        // The order travels as a string extra that holds its serial number.
        assertTrue(order.getStringExtra("order").contains("BO-1002"));
        tabs.getTabAt(0).select();
        awaitRow(enterprise.findViewById(R.id.mPullToLoadView), "王磊", R.id.root_container).performClick();
        Intent exhibitor = nextStarted(enterprise);
        // The exhibitor page opened from the target row shows the company named in that record.
        ExhibitorInfoActivity info = open(exhibitor);
        assertEquals("杭州会展服务有限公司", ((TextView) info.findViewById(R.id.tv_company)).getText().toString());
    }
}
