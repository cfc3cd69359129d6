/*
 * Shows a zoomable image of a floor plan. Both the title and the drawable id come from the
 * starting intent's "title" and "floor_res_id" extras, which FieldBookActivity sets.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.velravo.webexpo.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 场地预定详情
 */
public class FloorDetailInfoActivity extends WebExpoActivity {

    @BindView(R.id.photoview) PhotoView photoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_floor_detail_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getIntent().getStringExtra("title"));
        // The drawable id falls back to 0 when the intent has no "floor_res_id" extra.
        photoview.setImageResource(getIntent().getIntExtra("floor_res_id", 0));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
