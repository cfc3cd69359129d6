/*
 * Lists the membership tiers on sale in sorted order, marks the tier the user already holds and
 * starts the purchase screen. Control runs from initEvents to DuesController.getDuesList and then
 * to onGetDuesList. onGetDuesList fills the adapter and only then calls getMember, so the tier
 * list is in place when the user's MemberOrder arrives and getBuyedDues can match it. The member
 * response rebinds every row and fills the header card. A RESULT_OK return from
 * CommunityMemberBuyActivity fetches the member again. Every row bind reads mMemberOrder and the
 * adapter's list.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CircleImageView;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.model.MemberOrder;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.service.MemberService;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.Utils;

import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityMemberActivity extends WebExpoActivity implements IDuesCallback {
    @BindView(R.id.rv_member) RecyclerViewForScrollView rvMember;
    @BindView(R.id.card_view) CardView cardView;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.iv_avatar) CircleImageView ivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_member_level) TextView tvMemberLevel;
    @BindView(R.id.tv_expire_date) TextView tvExpireDate;
    @BindView(R.id.ll_member_info_container) LinearLayout llMemberInfoContainer;

    private DuesController mDuesController = new DuesController(this, this);
    /**
     * The row the user tapped last; its tag holds that row's adapter position, which the next
     * button reads later.
     */
    private View mSelectedMemberView;
    private BaseRecyclerViewAdapter<Dues> mDuesAdapter;
    /**
     * Null until getMember gets a non-null body; while it is null, every row stays a plain buy row
     * and getBuyedDues returns null.
     */
    private MemberOrder mMemberOrder;
    private MemberService mMemberService = WebExpoApplication.retrofit.create(MemberService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_community_member);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员");
        // Only the HZEXHIBITION flavor shows the right-hand transaction-details text;
        // onRightClicked opens the purchase record screen.
        if(Constants.APP_FLAVOR_2== FlavorConstants.APP_FLAVOR.HZEXHIBITION){
            mTopView.setRightText("交易明细");
        }
        mDuesAdapter = new BaseRecyclerViewAdapter<Dues>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvTitle = (TextView) holder.get(R.id.tv_member_type);
                TextView tvPrice = (TextView) holder.get(R.id.tv_member_price);
                TextView tvContent = (TextView) holder.get(R.id.tv_member_summary);
                TextView tvBuyStatus = (TextView) holder.get(R.id.tv_buy_status);
                TextView tvBuyMember = (TextView) holder.get(R.id.tv_buy_member);

                Dues dues = getItem(position);
                tvTitle.setText(dues.name);
                // The stored price is divided by 100 before formatting, so a stored 19900 becomes
                // 199.0.
                tvPrice.setText("¥ " + Utility.formatDouble2(dues.price / 100f));
                tvContent.setText(dues.summary) ;
                // Each bind first resets the status text, visibility, enabled state, label and
                // background to the plain buy look, because a recycled holder may still carry
                // another row's state.
                tvBuyStatus.setText("");
                tvBuyMember.setVisibility(View.VISIBLE);
                tvBuyMember.setEnabled(true);
                tvBuyMember.setText("购买");
                tvBuyMember.setBackgroundResource(R.drawable.dark_gray_empty_reactangle);

                Dues buyedDues = getBuyedDues();

                // For example, a user who owns a level-2 tier sees that row as bought or expired
                // with a renew label, sees a level-3 row offering an upgrade, and sees a level-1
                // row or another level-2 row disabled and grayed. With no order, or with an order
                // whose type matches no listed tier, every row stays a plain buy button.
                if (mMemberOrder != null) {
                    // 用户有会员
                    if (mMemberOrder.type == dues.id) {
                        //已经购买了当前会员
                        tvBuyMember.setVisibility(View.VISIBLE);
                        if (mMemberOrder.expired == 1) {    // 已经到期
                            tvBuyStatus.setText("过期");
                            tvBuyStatus.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            tvBuyStatus.setText("已购");
                            tvBuyStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                        tvBuyMember.setText("续费");
                    } else {    // 未购买当前会员
                        if (buyedDues != null) {
                            tvBuyMember.setVisibility(View.VISIBLE);
                            // 当前所买会员
                            if (buyedDues.level < dues.level) {  // 大于已拥有的会员
                                tvBuyMember.setText("升级");
                            } else {    // 不大于当前已拥有的会员
                                tvBuyMember.setEnabled(false);
                                tvBuyMember.setBackgroundResource(R.drawable.gray_rectangle);
                            }
                        }
                    }
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_community_member, parent, false);
            }
        };
        mDuesAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                // Only one row is selected at a time: the previous row is unmarked, then the
                // tapped row is remembered and marked, and its position is stored as the view's
                // tag.
                if (mSelectedMemberView != null) {
                    mSelectedMemberView.setSelected(false);
                }
                mSelectedMemberView = parentV;
                mSelectedMemberView.setTag(position);
                mSelectedMemberView.setSelected(true);
            }
        });

        mDuesAdapter.setOnInViewClickListener(R.id.tv_buy_member, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Dues dues = (Dues) values;

                Dues buyedDues = getBuyedDues();

                // A tap is ignored only when the owned tier's level is strictly above this row's
                // level. Otherwise the row's Dues goes to the purchase screen under "dues", and
                // REQUEST_CODE_BUY_MEMBER lets onActivityResult reload the membership.
                if (buyedDues != null) {
                    if (buyedDues.level > dues.level) {
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("dues", mDuesAdapter.getItem(position));
                startActivityForResult(CommunityMemberBuyActivity.class, bundle, CommunityMemberBuyActivity.REQUEST_CODE_BUY_MEMBER);
            }
        });

        rvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMember.setAdapter(mDuesAdapter);
    }

    /**
     * 获取已购买的会员信息
     */
    private Dues getBuyedDues() {
        // Finds the owned tier by a linear search of the current list, matching the order's type
        // against each tier id. It returns null before the member arrives, or when the list is
        // empty or holds no match, so it relies on onGetDuesList having filled the list first.
        if (mMemberOrder == null) {
            return null;
        }

        for (Dues dues : mDuesAdapter.getList()) {
            if (mMemberOrder.type == dues.id) {
                // 已购买当前会员
                return dues;
            }
        }

        return null;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mDuesController.getDuesList();
    }

    private void getMember() {
        // Retrofit runs the callbacks on the main thread, which lets onResponse update views
        // directly.
        mMemberService.getMember(NetworkConfig.getQueryMap()).enqueue(new Callback<MemberOrder>() {
            @Override
            public void onResponse(Call<MemberOrder> call, Response<MemberOrder> response) {
                mMemberOrder = response.body();
                // A null body, such as Retrofit gives for a non-2xx response, leaves the screen as
                // it was.
                if(null!=mMemberOrder){
                    // All rows are rebound now that mMemberOrder is set, so their status labels
                    // and button states reflect it.
                    mDuesAdapter.notifyDataSetChanged();

                    llMemberInfoContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_tips).setVisibility(View.GONE);

                    tvName.setText(MainTabActivity.sProfile.getName());
                    Dues dues = getBuyedDues();
                    // The header shows the tier name and the expiry date as yyyy-MM-dd only when
                    // the order matches a listed tier; otherwise the block turns invisible but
                    // keeps its space in the layout.
                    if (dues != null) {
                        llMemberInfoContainer.setVisibility(View.VISIBLE);
                        tvMemberLevel.setText(getBuyedDues().name);
                        LogUtil.d("devuser expire date:" + Utils.getDateString(mMemberOrder.expires, new SimpleDateFormat("yyyy-MM-dd")));
                        tvExpireDate.setText("有效期:" + Utils.getDateString(mMemberOrder.expires, new SimpleDateFormat("yyyy-MM-dd")));
                    } else {
                        llMemberInfoContainer.setVisibility(View.INVISIBLE);
                    }

                    // The avatar is loaded only when a URL is set: it is resized to a 60dp square,
                    // center-cropped and made circular, with ic_user shown while it loads.
                    int avatarSize = PixelUtil.dp2px(60f);
                    if (!TextUtils.isEmpty(MainTabActivity.sProfile.avatarurl))
                        Picasso.with(CommunityMemberActivity.this)
                                .load(MainTabActivity.sProfile.avatarurl)
                                .placeholder(R.drawable.ic_user)
                                .resize(avatarSize, avatarSize)
                                .centerCrop()
                                .transform(new CircleTransformation())
                                .into(ivAvatar);
                }
            }

            @Override
            public void onFailure(Call<MemberOrder> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK stops here, even for request codes that the superclass
        // would handle.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CommunityMemberBuyActivity.REQUEST_CODE_BUY_MEMBER:
                getMember();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRightClicked(View view) {
        startActivity(CommunityMemberBuyRecordActivity.class);
    }

    // region Dues

    @Override
    public void onGetDuesList(boolean success, ArrayList<Dues> list, String message) {
        if (success) {
            mDuesAdapter.clear();
            // The list is sorted with UpgradeLevelActivity's comparator before it is added, and
            // getMember runs afterwards, so getBuyedDues searches the full sorted list.
            Collections.sort(list,UpgradeLevelActivity.mComparator);//按会员等级排序
            mDuesAdapter.addAll(list);
            getMember();
        } else {
            showCustomToast(message);
        }
    }
    // endregion Dues

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_next:
                // The next button needs a selected row; the tag holds the Integer position stored
                // on tap, which is unboxed here to index the adapter.
                if (mSelectedMemberView == null) {
                    showCustomToast("请先选择会员类型");
                    return;
                }
                int idx = (int) mSelectedMemberView.getTag();
                bundle.putSerializable("dues", mDuesAdapter.getItem(idx));
                startActivity(CommunityMemberBuyActivity.class, bundle);
                break;
            default:
                super.onClick(v);
        }
    }
}
