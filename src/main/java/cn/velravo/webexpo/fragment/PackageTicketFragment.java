/*
 * Shows a user's tickets for the current event: a three-column grid of labelled icons, three
 * admission lists, an invite-code row and an embedded child ticket fragment. initViews builds the
 * adapters and adds the child fragment. initEvents then requests three admission lists through
 * AdmissionController. Each result comes back in onGetAdmissionList and goes into one of the three
 * adapters, chosen by the first event id of the first admission. The static MainTabActivity.sEvent
 * and sProfile supply the event and profile that these steps read.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PackageTicketAdapter;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

public class PackageTicketFragment extends WebExpoFragment implements View.OnClickListener, IAdmissionCallback {

    @BindView(R.id.rv_family)
    RecyclerViewForScrollView rvFamily;
    @BindView(R.id.tv_exhibition_ticket)
    TextView tvExhibitionTicket;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_invite_code_container)
    LinearLayout llInviteCodeContainer;
    @BindView(R.id.rv_ticket_list)
    RecyclerViewForScrollView rvTicketList;
    @BindView(R.id.tv_advance_ticket)
    TextView tvAdvanceTicket;
    @BindView(R.id.rv_advanced_list)
    RecyclerViewForScrollView rvAdvancedList;
    @BindView(R.id.tv_forum_ticket)
    TextView tvForumTicket;
    @BindView(R.id.rv_forum_list)
    RecyclerViewForScrollView rvForumList;
    @BindView(R.id.fl_ticket_fragment_container)
    FrameLayout flTicketFragmentContainer;
    private BaseRecyclerViewAdapter<Admission> mAdapter;
    private BaseRecyclerViewAdapter<Admission> mForumAdapter;
    private BaseRecyclerViewAdapter<Admission> mAdvancedAdapter;
    /**
     * The fragment itself is the callback, so every list requested in initEvents comes back
     * through onGetAdmissionList.
     */
    private AdmissionController mAdmissionController = new AdmissionController(mActivity, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound to the inflated layout before the superclass call, whose result is
        // returned; unbinder is kept so the bindings can be released later.
        mView = inflater.inflate(R.layout.fragment_package_ticket, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String[] iconTexts = getResources().getStringArray(R.array.family_members);
        // Copied into a final local so that the anonymous adapter below can capture it.
        final BaseActivity mActivity = PackageTicketFragment.this.mActivity;
        final List<String> datas = Arrays.asList(iconTexts);
        // Read by position in step with the family_members string array. That array must have no
        // more entries than this nine-entry table, or bindView indexes past its end.
        final int[] iconResources = {
                R.drawable.family0,
                R.drawable.family1,
                R.drawable.family2,
                R.drawable.family3,
                R.drawable.family4,
                R.drawable.family5,
                R.drawable.family6,
                R.drawable.family7,
                R.drawable.family6
        };
        BaseRecyclerViewAdapter<String> familyAdapter = new BaseRecyclerViewAdapter<String>(mActivity, datas) {
            @Override
            public View createView(ViewGroup parent, int position) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvWord = holder.get(R.id.tv_word);
                tvWord.setText(getItem(position));
                // Places the icon in the top slot (the order is left, top, right, bottom), so the
                // icon sits above the label; position 0 takes iconResources[0], and so on.
                tvWord.setCompoundDrawablesWithIntrinsicBounds(0, iconResources[position], 0, 0);
            }
        };
        // Three columns, so nine items fill three rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rvFamily.setLayoutManager(layoutManager);
        rvFamily.setAdapter(familyAdapter);
        // All three lists start empty and are filled only by onGetAdmissionList.
        mAdapter = new PackageTicketAdapter(mActivity, new ArrayList<Admission>());
        rvTicketList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvTicketList.setAdapter(mAdapter);
        mAdvancedAdapter = new PackageTicketAdapter(mActivity, new ArrayList<Admission>());
        rvAdvancedList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvAdvancedList.setAdapter(mAdvancedAdapter);
        mForumAdapter = new PackageTicketAdapter(mActivity, new ArrayList<Admission>());
        rvForumList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvForumList.setAdapter(mForumAdapter);

        Bundle bundle = new Bundle();
        // The current event reaches the child fragment as JSON under the key event.
        bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
        LogUtil.d("tracer sEvent:" + new Gson().toJson(MainTabActivity.sEvent));
        // commitAllowingStateLoss lets the add go ahead even after the state has been saved, at
        // the risk that the change is not restored.
        getChildFragmentManager().beginTransaction().add(R.id.fl_ticket_fragment_container, TicketFragment.newInstance(bundle)).commitAllowingStateLoss();
        if (MainTabActivity.sProfile != null) {
            // The same prefix is stripped again in onClick before copying, so the two strings must
            // match exactly.
            tvInviteCode.setText("邀请码：" + MainTabActivity.sProfile.rcmdcode);
        }
    }

    /**
     * 刷新用户信息
     */
    public void updateInfo() {
        super.updateInfo();
        // tvInviteCode becomes null once the bindings are cleared, so this check, together with
        // isAdded and !isDetached, keeps the update away from a view that is gone or a fragment
        // that is detached.
        if (MainTabActivity.sProfile != null && tvInviteCode != null && isAdded() && !isDetached()) {
            tvInviteCode.setText("邀请码：" + MainTabActivity.sProfile.rcmdcode);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        llInviteCodeContainer.setOnClickListener(this);
        // Without a profile, no lists are requested and the three section headers keep whatever
        // visibility the layout gives them.
        if (MainTabActivity.sProfile != null) {
            // Three requests, each starting at 0: one for the current event and one each for two
            // fixed event ids. Each reply is routed in onGetAdmissionList.
            mAdmissionController.getAdmissionList(0, MainTabActivity.sEvent.id, MainTabActivity.sProfile.id);
            mAdmissionController.getAdmissionList(0, 1440859781L, MainTabActivity.sProfile.id);
            mAdmissionController.getAdmissionList(0, 1440859782L, MainTabActivity.sProfile.id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invite_code_container:
                // Copies only the code itself; for example, "邀请码：ABC" becomes "ABC".
                Utility.copy(tvInviteCode.getText().toString().replace("邀请码：", ""), mActivity);
                showCustomToast("已复制邀请码到剪贴板");
                break;
            // Opens the share sheet with a fixed app invitation through ShareUtils.
            case R.id.tv_invite_friend:
                ShareUtils.showShare(mActivity, "http://a.app.qq.com/o/simple.jsp?pkgname=com.wb.sychildexpo", "我邀请你使用“海童会”APP，了解更多海童会", "2017中国(三亚)海童会将于7月27日-28日在三亚举办", ShareUtils.getShareLogo(mActivity), true);
                break;
        }
    }

    @Override
    public void onCreateAdmission(boolean success, Admission record, String msg) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission record, String msg) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission record, String msg) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> list, Pagination pagination, String msg) {
        // A failed result and a successful but empty list both end up in the toast branch below.
        if (success && list.size() > 0) {
            // Routing reads only the first admission's first event id and treats the whole list as
            // belonging to that event. An id of 1440859781 goes to the forum list, 1440859782 goes
            // to the advanced list, and any other id goes to the main ticket list.
            if (list.get(0).eventids.get(0) == 1440859781L) {
                mForumAdapter.addAllWithoutDuplicate(list);
                // Each section header is shown only when its adapter holds at least one item after
                // the items are added.
                if (mForumAdapter.getItemCount() == 0) {
                    tvForumTicket.setVisibility(View.GONE);
                } else {
                    tvForumTicket.setVisibility(View.VISIBLE);
                }
            } else if (list.get(0).eventids.get(0) == 1440859782L) {
                mAdvancedAdapter.addAllWithoutDuplicate(list);
                if (mAdvancedAdapter.getItemCount() == 0) {
                    tvAdvanceTicket.setVisibility(View.GONE);
                } else {
                    tvAdvanceTicket.setVisibility(View.VISIBLE);
                }
            } else {
                mAdapter.addAllWithoutDuplicate(list);
                if (mAdapter.getItemCount() == 0) {
                    tvExhibitionTicket.setVisibility(View.GONE);
                } else {
                    tvExhibitionTicket.setVisibility(View.VISIBLE);
                }
            }

        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission record, String msg) {

    }
}
