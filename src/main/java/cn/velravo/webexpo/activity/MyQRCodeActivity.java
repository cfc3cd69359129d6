/*
 * Shows the signed-in profile's card: the avatar, a QR code built from the profile's qr value, the
 * name, the company and the title. Below the card is a list of the user's events. The profile is
 * read from MainTabActivity.sProfile during initViews, so it must be set before this screen opens.
 * initEvents asks EventController for the user's event list from offset 0. onGetUserEventList
 * merges the result into the adapter and hides the whole events section when the adapter is empty.
 * displayAvatar is static and takes any BaseActivity, so calling it needs no instance of this
 * class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.Utils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyQRCodeActivity extends BaseQRCodeActivity {

    @BindView(R.id.tv_avatar)
    ImageView tvAvatar;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.rv_my_event)
    RecyclerViewForScrollView rvMyEvent;
    @BindView(R.id.ll_my_event_container)
    LinearLayout llMyEventContainer;

    private BaseRecyclerViewAdapter<EventItem> mAdapter;
    /**
     * The activity is both context and callback, so the event list arrives in onGetUserEventList.
     */
    private EventController mEventController = new EventController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的二维码");
        displayAvatar(this, tvAvatar);
        // The QR image is generated from the profile's qr string and placed in ivQrcode.
        QRCodeUtil.displayQRCode(this, MainTabActivity.sProfile.qr, ivQrcode);
        tvName.setText(MainTabActivity.sProfile.fullname);
        tvCompany.setText(MainTabActivity.sProfile.company);
        tvCompanyTitle.setText(MainTabActivity.sProfile.title);

        // Each row shows the event's full name, a date range built from opentime and closetime,
        // and the abbreviated name.
        mAdapter = new BaseRecyclerViewAdapter<EventItem>(this, new ArrayList<EventItem>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                EventItem item = getItem(position);
                TextView tvEventTitle = (TextView) holder.get(R.id.tv_event_title);
                TextView tvEventDate = (TextView) holder.get(R.id.tv_event_date);
                TextView tvEventName = (TextView) holder.get(R.id.tv_event_name);
                tvEventTitle.setText(item.fullname);
                tvEventDate.setText(Utils.getDateString(item.opentime, item.closetime));
                tvEventName.setText(item.abbrname);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                // createView only inflates the row layout; bindView fills in the data for
                // whichever position the view is reused for.
                return mInflater.inflate(R.layout.adapter_item_my_event, parent, false);
            }
        };
        // The list is vertical and not reversed, so events appear in the order the adapter holds
        // them.
        rvMyEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyEvent.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mEventController.getUserEventList(0);
    }

    @Override
    public void onGetUserEventList(boolean result, ArrayList<EventItem> items, String tips) {
        if (result) {
            // Events already in the adapter are skipped, so a repeated response does not duplicate
            // rows.
            mAdapter.addAllWithoutDuplicate(items);
        } else {
            showCustomToast(tips);
        }
        // Visibility is decided after both success and failure, so a failed first load leaves the
        // events section hidden.
        if (mAdapter.getItemCount() == 0) {
            llMyEventContainer.setVisibility(View.GONE);
        } else {
            llMyEventContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void displayAvatar(BaseActivity context, ImageView ivAvatar) {
        // The avatar target is a 100 dp square converted to pixels; on a screen of density 2 that
        // is 200 × 200 px.
        int size = PixelUtil.dp2px(100.0F);
        // With no avatar URL, no request is made and the ImageView keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.avatarurl)) {
            // The placeholder shows while the image loads. The image is then resized to the
            // square, centerCrop trims the overflow to fill it, and CircleTransformation cuts it
            // to a circle before it is set on ivAvatar.
            Picasso.with(context)
                    .load(MainTabActivity.sProfile.avatarurl)
                    .placeholder(R.drawable.ic_user)
                    .resize(size, size)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .into(ivAvatar);
        }
    }

}
