/*
 * Hosts a MyOrdersFragment, created with argument 1, inside fragment_container under the title
 * "产品订单".
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.MyOrdersFragment;

/**
 * 产品订单的页面
 */
public class ProductOrderActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("产品订单");
        MyOrdersFragment fragment = MyOrdersFragment.newInstance(1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the cost of the addition possibly being missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
