/*
 * Screen titled "展品" that shows ProductFragment inside the fragment container of its layout.
 */
package cn.velravo.webexpo.assistant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.assistant.fragment.ProductFragment;

public class ProductListActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("展品");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, new ProductFragment());
        // commitAllowingStateLoss lets the commit go through even after the state has been saved;
        // the cost is that this add can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
