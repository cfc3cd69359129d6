/*
 * Shows the travel screen titled 交通出行, whose layout holds a map view bound to bmapView.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.velravo.webexpo.R;

import com.baidu.mapapi.map.MapView;

public class TrafficTravelActivity extends WebExpoActivity {

    /**
     * Filled in by the matching view binding from the bmapView id in activity_traffic_travel.
     */
    @BindView(R.id.bmapView)
    MapView bmapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_traffic_travel);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("交通出行");


    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
