/*
 * Lists guests in a RecyclerView and shows, for each one, how many appointment forms exist.
 * initEvents loads the guests through BigShotService. The first bind of each row starts
 * getFormList for its uid, and the total it returns is cached in mPreOrderMap before all rows are
 * redrawn. APP_FLAVOR_2 decides the layout and the top-right action: EXHIBITION_BUTLER shows the
 * add button, dates and counts and opens the order list, while other flavors show available time
 * and place and offer sharing. Returning from a detail screen, or from picking a person to add,
 * reloads the list.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.BigShotDetailActivity;
import cn.velravo.webexpo.butler.activity.BigShotOrderActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.service.BigShotService;
import cn.velravo.webexpo.util.BaseListResponse;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigShotActivity extends WebExpoActivity {

    /**
     * Request code for the detail screen; an OK result from it reloads the guest list.
     */
    public static final int REQUEST_CODE_CHECK_BIGSHOT_DETAIL = 0x19A;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_add_bigshot_container)
    LinearLayout llAddBigshotContainer;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rv_bigshot)
    RecyclerView rvBigshot;
    @BindView(R.id.iv_top_pic)
    ImageView ivTopPic;
    private BigShotService mBigShotService = WebExpoApplication.retrofit.create(BigShotService.class);
    private BaseRecyclerViewAdapter<BigShot> mAdapter;
    /**
     * Guest uid to form count. A 0 entry is put before the request starts, so each uid is fetched
     * only once per activity instance, even while its request is pending.
     */
    private HashMap<Long, Integer> mPreOrderMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_big_shot);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("大咖");

        // In the butler flavor the top picture area is hidden and the add-guest row is shown.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
            findViewById(R.id.fl_top_container).setVisibility(View.GONE);
            llAddBigshotContainer.setVisibility(View.VISIBLE);
        }

        mAdapter = new BaseRecyclerViewAdapter<BigShot>(this, new ArrayList<BigShot>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_big_shot, parent, false);
            }

            @Override
            public void bindView(final RecyclerViewHolder holder, int position) {
                final BigShot bigShot = getItem(position);
                ImageView ivAvatar = holder.get(R.id.iv_avatar);
                TextView tvCompanyAndTitle = holder.get(R.id.tv_company_and_title);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvTopic = holder.get(R.id.tv_topic);
                TextView tvPreOrder = holder.get(R.id.tv_pre_order);
                TextView tvTime = holder.get(R.id.tv_available_time);
                TextView tvAddress = holder.get(R.id.tv_available_address);
                TextView tvDate = holder.get(R.id.tv_date);
                ViewGroup llAvailableContainer = holder.get(R.id.ll_available_container);

                tvName.setText(bigShot.guest.realname);
                // ctime is treated as seconds and scaled to milliseconds for the month-day
                // hour:minute format.
                long ctime = bigShot.ctime * 1000;
                String date = Utility.getDateTimeByMillisecond(ctime, new SimpleDateFormat("MM-dd HH:mm"));
                tvDate.setText(date);

                tvCompanyAndTitle.setText(bigShot.guest.company);
                // A missing entry means no count was requested yet: it shows 0, marks the uid and
                // fetches. Later binds read the cached total.
                if (mPreOrderMap.get(bigShot.uid) == null) {
                    tvPreOrder.setText("0条预约");
                    mPreOrderMap.put(bigShot.uid, 0);
                    getFormList(bigShot.uid);
                } else {
                    tvPreOrder.setText(mPreOrderMap.get(bigShot.uid) + "条预约");
                }
                // Only the first topic is shown; with no topics the line is hidden.
                if (bigShot.topics != null && bigShot.topics.size() > 0) {
                    tvTopic.setText(bigShot.topics.get(0));
                    tvTopic.setVisibility(View.VISIBLE);
                } else {
                    tvTopic.setVisibility(View.GONE);
                }
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvPreOrder.setVisibility(View.VISIBLE);
                    NetworkUtils.displayAvatar(bigShot.guest.avatarurl, R.drawable.default_avatar, ivAvatar);
                } else {
                    if (TextUtils.isEmpty(bigShot.avltime)) {
                        tvTime.setVisibility(View.GONE);
                        llAvailableContainer.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                        llAvailableContainer.setVisibility(View.VISIBLE);
                        tvTime.setText(bigShot.avltime);
                        tvAddress.setText(bigShot.avladdr);
                    }

                    // Non-butler rows use a fixed 90dp avatar loaded without resizing; invalidate
                    // redraws after the size change.
                    ivAvatar.getLayoutParams().width = PixelUtil.dp2px(90);
                    ivAvatar.getLayoutParams().height = PixelUtil.dp2px(90);
                    NetworkUtils.displayPictureWithoutResize(bigShot.guest.avatarurl, R.drawable.default_avatar, ivAvatar);
                    ivAvatar.invalidate();
                }
            }
        };
        // Clicks on the row's root send the clicked item to the detail screen as JSON under
        // "big_shot" and wait for its result.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("big_shot", new Gson().toJson(values));
                startActivityForResult(BigShotDetailActivity.class, bundle, REQUEST_CODE_CHECK_BIGSHOT_DETAIL);
            }
        });
        rvBigshot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBigshot.setAdapter(mAdapter);

        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
            mTopView.setRightText("预约订单");
        } else {
            mTopView.setRightBackground(R.drawable.fenxiang);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        getGuestList();
    }

    @Override
    public void onRightClicked(View view) {
        // The same flavor check as in initViews keeps the action in line with the right-side label
        // or icon set there.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
            startActivity(BigShotOrderActivity.class);
        } else {
            ShareUtils.showShare(this, "http://share.example/appt/guest/listing?from=singlemessage&isappinstalled=0", "预约大咖", "定期选择合适的大咖，进行面对面的交流和分享", ShareUtils.getShareLogo(this), true);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_add: {
                bundle.putString("type", "type_search");
                // 503 is the request code for picking a person in search mode; onActivityResult
                // adds that person as a guest.
                startActivityForResult(PersonActivity.class, bundle, 503);
            }
            break;
            default: {
                super.onClick(view);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns early, so for unknown request codes super is reached only when
        // the result is OK.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_CHECK_BIGSHOT_DETAIL: {
                getGuestList();
            }
            break;
            case 503: {
                Person person = (Person) data.getSerializableExtra("result");
                // The picked person is sent to addGuest; the list reloads only when a body comes
                // back, and failures are dropped silently.
                mBigShotService.addGuest(NetworkConfig.getQueryMap(), person.id, "").enqueue(new Callback<BigShot>() {
                    @Override
                    public void onResponse(Call<BigShot> call, Response<BigShot> response) {
                        if (response.body() != null) {
                            getGuestList();
                        }
                    }

                    @Override
                    public void onFailure(Call<BigShot> call, Throwable t) {

                    }
                });
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads guests and appends them with addAllWithoutDuplicate instead of replacing the adapter
     * data. The count text is refreshed from the adapter size even when the body is null and only
     * an error toast is shown.
     */
    private void getGuestList() {
        mBigShotService.getGuestListing(NetworkConfig.getQueryMap(), 0, 0).enqueue(new Callback<BaseListResponse<BigShot>>() {
            @Override
            public void onResponse(Call<BaseListResponse<BigShot>> call, Response<BaseListResponse<BigShot>> response) {
                if (response.body() != null) {
                    mAdapter.addAllWithoutDuplicate(response.body().getList());
                } else {
                    WebExpoApplication.toastErrorMsg(response);
                }

                tvCount.setText("共" + mAdapter.getItemCount() + "个大咖");
            }

            @Override
            public void onFailure(Call<BaseListResponse<BigShot>> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the pagination total for one guest, then redraws every row, so bindView finds the
     * cached value and does not fetch again.
     */
    private void getFormList(final Long guestId) {
        mBigShotService.getFormListing(NetworkConfig.getQueryMap(), 0, guestId).enqueue(new Callback<BaseListResponse<BigShot>>() {
            @Override
            public void onResponse(Call<BaseListResponse<BigShot>> call, Response<BaseListResponse<BigShot>> response) {
                if (response.body() != null) {
                    mPreOrderMap.put(guestId, response.body().getPagination().total);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<BigShot>> call, Throwable t) {

            }
        });
    }

}
