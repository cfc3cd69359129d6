/*
 * Shows a list screen for big-shot booking orders on the WebExpoListActivity base. It sets the
 * layout, the title and an adapter whose rows inflate the order item layout.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.service.BigShotService;

import java.util.ArrayList;

public class BigShotOrderActivity extends WebExpoListActivity {
    private BigShotService mBigShotService = WebExpoApplication.retrofit.create(BigShotService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_big_shot_order);
    }


    @Override
    protected void initViews() {
        super.initViews();

        setTitle("大咖预约订单");

        // A raw BaseRecyclerViewAdapter starting from an empty list is assigned to the inherited
        // mAdapter field.
        mAdapter = new BaseRecyclerViewAdapter(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_big_shot_order, parent, false);
            }
        };
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {

    }
}
