/*
 * Shows the user's orders through MyOrdersFragment instances, chosen by the "type" intent extra.
 * For TYPE_ALL the fragments go into action-bar tabs: three for the HZEXHIBITION flavor and two
 * otherwise. For TYPE_ORDER or TYPE_TICKET, a single fragment is added straight into
 * fragment_container. When an order result arrives, updateOrderResult refreshes either the
 * fragment in that container or the one under the selected tab, depending on the flavor.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.fragment.MyOrdersFragment;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class MyOrdersActivity extends BasePayActivity {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_TICKET = 2;

    /**
     * Index 0 holds a TYPE_ORDER fragment and index 1 a TYPE_ALL fragment. The tab labels and the
     * TYPE_TICKET case both address the fragments by these positions.
     */
    private MyOrdersFragment[] mFragments = new MyOrdersFragment[]{
            MyOrdersFragment.newInstance(TYPE_ORDER),
            MyOrdersFragment.newInstance(TYPE_ALL)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_orders);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("我的订单");

        // If the extra is missing, the screen falls back to the tabbed TYPE_ALL layout.
        int type = getIntent().getIntExtra("type", TYPE_ALL);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This transaction is committed only in the TYPE_ORDER case; the TYPE_TICKET case begins
        // its own transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case TYPE_ALL:
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
                    // The array is replaced so that the three tabs line up with mFragments by
                    // position, which updateOrderResult relies on when it indexes by the selected
                    // tab.
                    mFragments = new MyOrdersFragment[] {
                            MyOrdersFragment.newInstance(TYPE_ORDER),
                            MyOrdersFragment.newInstance(5),
                            MyOrdersFragment.newInstance(6)
                    };
                    Utils.updateActionBarTabUI(this, new String[] {"商品订单", "客房订单", "美食订单"}, mFragments);
                } else {
                    Utils.updateActionBarTabUI(this, new String[] {"产品订单", "票务订单"}, mFragments);
                }
                break;
            case TYPE_ORDER:
                transaction.add(R.id.fragment_container, mFragments[0]);
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, at the cost of losing it if the state is restored.
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_TICKET:
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                // Index 1 is the fragment created with TYPE_ALL, so the ticket view shows that
                // fragment.
                transaction.add(R.id.fragment_container, mFragments[1]);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onCreateOfflinePay(boolean result, String tips) {

    }

    @Override
    protected void updateOrderResult() {
        // For these two flavors the single-fragment layout is assumed, and whatever fragment sits
        // in fragment_container is refreshed.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MyOrdersFragment fragment = (MyOrdersFragment) fragmentManager.findFragmentById(R.id.fragment_container);
            fragment.onRefresh();
        } else {
            // Otherwise the selected tab indexes mFragments; for example, position 1 refreshes the
            // second fragment, "票务订单" in the two-tab layout.
            mFragments[mTopView.mTabLayout.getSelectedTabPosition()].onRefresh();
        }
    }

}
