/*
 * Shows the venue-booking screen with two tabs, one for the exhibition halls and one for the
 * conference floors. Both tabs are RecyclerViews filled from fixed lists built in initViews. Each
 * exhibition floor row holds a nested ListView of its halls. Tapping a floor's detail link or a
 * conference card opens FloorDetailInfoActivity with a title and a drawable id. The top-right
 * button offers a phone call through a bottom popup.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.PhoneCallBottomPopupWindow;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

import java.util.ArrayList;

/**
 * 场地预定
 */
public class FieldBookActivity extends WebExpoActivity {

    @BindView(R.id.tv_exhibit_center) TextView tvExhibitCenter;
    @BindView(R.id.tv_conference_center) TextView tvConferenceCenter;
    @BindView(R.id.rv_floor) RecyclerViewForScrollView rvFloor;
    @BindView(R.id.rv_conference) RecyclerViewForScrollView rvConference;

    /**
     * Each adapter holds its own list. Both are created in initViews before being attached, and
     * they are never rebuilt.
     */
    private BaseRecyclerViewAdapter<FloorInfo> mFloorAdapter;
    private BaseRecyclerViewAdapter<Conference> mConferenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_field_book);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("场地预定");
        // Marks the exhibition tab as the starting choice. onClick keeps the two tabs' selected
        // states and the two lists' visibility in step after that.
        tvExhibitCenter.setSelected(true);
        // Sets the right-hand top button image. Tapping that button leads to onRightClicked.
        mTopView.setRightBackground(R.drawable.callphone);

        ArrayList<FloorInfo> floorDatas = new ArrayList<>();
        // One variable is reused for all three floors. Each block assigns a fresh FloorInfo before
        // filling it, so floors do not share a hall list.
        FloorInfo floorInfo = null;

        floorInfo = new FloorInfo();
        floorInfo.floorNo = "展厅一层";
        floorInfo.floorDetailResId = R.drawable.zt_1f;
        // Floor arguments are hall name, area, length by width, and height. They are kept as
        // display strings and shown unchanged.
        floorInfo.floors.add(new Floor("展厅1A", "9600" , "107*72", "12"));
        floorInfo.floors.add(new Floor("展厅1B", "8300" , "116*72", "12"));
        floorInfo.floors.add(new Floor("展厅1C", "9000" , "125*72", "12"));
        floorInfo.floors.add(new Floor("展厅1D", "9600" , "134*72", "12"));
        floorDatas.add(floorInfo);


        floorInfo = new FloorInfo();
        floorInfo.floorNo = "展厅三层";
        floorInfo.floorDetailResId = R.drawable.zt_3f;
        floorInfo.floors.add(new Floor("展厅3B", "8300" , "116*72", "12"));
        floorInfo.floors.add(new Floor("展厅3C", "9000" , "125*72", "12"));
        floorInfo.floors.add(new Floor("展厅3D", "9600" , "134*72", "12"));
        floorDatas.add(floorInfo);

        floorInfo = new FloorInfo();
        floorInfo.floorNo = "展厅四层";
        floorInfo.floorDetailResId = R.drawable.zt_4f;
        floorInfo.floors.add(new Floor("展厅4B", "8300" , "116*72", "12"));
        floorInfo.floors.add(new Floor("展厅4C", "9000" , "125*72", "12"));
        floorInfo.floors.add(new Floor("无柱多功能厅", "10000" , "134*72", "12"));
        floorDatas.add(floorInfo);

        // Outer adapter with one row per floor. Each row shows the floor label and a list of its
        // halls.
        mFloorAdapter = new BaseRecyclerViewAdapter<FloorInfo>(this, floorDatas) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_exhibition_floor, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                FloorInfo msg = getItem(position);
                ListView lvRoomInfo = viewHolder.get(R.id.lv_info);
                TextView tvFloorNo = viewHolder.get(R.id.tv_floor);
                tvFloorNo.setText(msg.floorNo);
                // A new inner adapter is created on every bind, so a recycled row gets a list
                // backed by the newly bound floor's halls.
                BaseListAdapter<Floor> floorAdapter = new BaseListAdapter<Floor>(FieldBookActivity.this, msg.floors) {
                    @Override
                    public View bindView(int position, View convertView, ViewGroup parent) {
                        // Inflates only when the ListView offers no recycled row. ViewHolder.get
                        // then looks the child views up on that row.
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.adapter_item_floor_info, parent, false);
                        }
                        Floor floor = getItem(position);
                        TextView exhibition_info = ViewHolder.get(convertView, R.id.tv_exhibition_info);
                        TextView area = ViewHolder.get(convertView, R.id.tv_area);
                        TextView length_and_width = ViewHolder.get(convertView, R.id.tv_length_and_width);
                        TextView height = ViewHolder.get(convertView, R.id.tv_height);
                        exhibition_info.setText(floor.exhibtionInfo);
                        area.setText(floor.area);
                        length_and_width.setText(floor.lengthAndWidth);
                        height.setText(floor.height);
                        return convertView;
                    }
                };
                lvRoomInfo.setAdapter(floorAdapter);
            }
        };
        // Only the tv_floor_detail view inside a row reacts. The code treats the listener's last
        // argument as the row's FloorInfo and casts it.
        mFloorAdapter.setOnInViewClickListener(R.id.tv_floor_detail, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View innerView, Integer position, Object position2) {
                FloorInfo floorInfo = (FloorInfo) position2;
                Bundle b =new Bundle();
                b.putString("title", floorInfo.floorNo);
                // These keys must match the ones FloorDetailInfoActivity reads from its intent,
                // "title" and "floor_res_id".
                b.putInt("floor_res_id", floorInfo.floorDetailResId);
                startActivity(FloorDetailInfoActivity.class, b);
            }
        });
        rvFloor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFloor.setAdapter(mFloorAdapter);


        // Each Conference entry holds a label, the card image and the detail image opened on tap.
        ArrayList<Conference> conferenceAdapter = new ArrayList<>();
        conferenceAdapter.add(new Conference("会议区一层", R.drawable.hy_1f, R.drawable.hy_1f_booth));
        conferenceAdapter.add(new Conference("会议区二层", R.drawable.hy_2f, R.drawable.hy_2f_booth));
        conferenceAdapter.add(new Conference("会议区三层", R.drawable.hy_3f, R.drawable.hy_3f_booth));
        conferenceAdapter.add(new Conference("会议区四层", R.drawable.hy_4f, R.drawable.hy_4f_booth));

        mConferenceAdapter = new BaseRecyclerViewAdapter<Conference>(this, conferenceAdapter) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_conference, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                Conference item = getItem(position);
                TextView tvFloorNo = viewHolder.get(R.id.tv_floor);
                ImageView ivBackground = viewHolder.get(R.id.iv_background);
                tvFloorNo.setText(item.floor);
                // The card shows floorResId, while a tap opens floorDetailResId, so the list and
                // detail images can differ.
                ivBackground.setImageResource(item.floorResId);
            }
        };
        // The whole card_view is the click target. The last argument is cast to Conference in the
        // same way as for floors.
        mConferenceAdapter.setOnInViewClickListener(R.id.card_view, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View innerView, Integer position, Object position2) {
                Conference item = (Conference) position2;
                Bundle b =new Bundle();
                b.putString("title", item.floor);
                b.putInt("floor_res_id", item.floorDetailResId);
                startActivity(FloorDetailInfoActivity.class, b);
            }
        });
        rvConference.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvConference.setAdapter(mConferenceAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        // The two tab cases mirror each other: one tab selected and its list VISIBLE, the other
        // deselected and GONE.
        switch (v.getId()) {
            case R.id.tv_exhibit_center:
                tvExhibitCenter.setSelected(true);
                tvConferenceCenter.setSelected(false);
                rvFloor.setVisibility(View.VISIBLE);
                rvConference.setVisibility(View.GONE);
                break;
            case R.id.tv_conference_center:
                tvExhibitCenter.setSelected(false);
                tvConferenceCenter.setSelected(true);
                rvFloor.setVisibility(View.GONE);
                rvConference.setVisibility(View.VISIBLE);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onRightClicked(View v) {
        // The same number is used both for the popup and inside its confirmation prompt.
        String phone = "+86(0000)5550 0100";
        new PhoneCallBottomPopupWindow().popUpFromBottom(this, mRootView, phone, "是否要呼叫客服:\n" + phone + "?");
    }

    /**
     * floors starts as an empty list, so halls can be added right after construction without a
     * null check.
     */
    public static class FloorInfo {
        public int floorDetailResId;
        public String floorNo;
        public ArrayList<Floor> floors = new ArrayList<>();
    }

    /**
     * A private inner class whose fields are plain display strings, passed straight to TextViews.
     */
    private class Floor {
        public String exhibtionInfo;
        public String area;
        public String lengthAndWidth;
        public String height;

        public Floor(String exhibtionInfo, String area, String lengthAndWidth, String height) {
            this.exhibtionInfo = exhibtionInfo;
            this.area = area;
            this.lengthAndWidth = lengthAndWidth;
            this.height = height;
        }
    }
    /**
     * Holds one conference floor: its label, the card image id, and the detail image id opened on
     * tap.
     */
    public static class Conference {
        public String floor;
        public int floorResId;
        public int floorDetailResId;

        public Conference(String floor, int floorResId, int floorDetailResId) {
            this.floor = floor;
            this.floorResId = floorResId;
            this.floorDetailResId = floorDetailResId;
        }
    }
}
