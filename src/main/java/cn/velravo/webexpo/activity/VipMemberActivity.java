/*
 * Shows a comparison of two membership tiers on two tabs. initViews gathers eighteen bound
 * TextViews into mTextViews in a fixed order and fills them from mCreativeMember. A tab listener
 * then rewrites all of them from mCreativeMember for position 0, or from mVipMember for position
 * 1. The apply button opens VipApplyActivity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

/**
 * VIP会员介绍
 */
public class VipMemberActivity extends WebExpoActivity {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.tv_service_type) TextView tvServiceType;
    @BindView(R.id.tv_member_cost) TextView tvMemberCost;
    @BindView(R.id.tv_member_present_number) TextView tvMemberPresentNumber;
    @BindView(R.id.tv_member_contact_number) TextView tvMemberContactNumber;
    @BindView(R.id.tv_id_authorize) TextView tvIdAuthorize;
    @BindView(R.id.tv_private_meeting) TextView tvPrivateMeeting;
    @BindView(R.id.tv_dinner_meeting) TextView tvDinnerMeeting;
    @BindView(R.id.tv_business_channel) TextView tvBusinessChannel;
    @BindView(R.id.tv_vc_query_service) TextView tvVcQueryService;
    @BindView(R.id.tv_database_marketing) TextView tvDatabaseMarketing;
    @BindView(R.id.tv_global_meeting) TextView tvGlobalMeeting;
    @BindView(R.id.tv_partner_meeting) TextView tvPartnerMeeting;
    @BindView(R.id.tv_literature_talk) TextView tvLiteratureTalk;
    @BindView(R.id.tv_university) TextView tvUniversity;
    @BindView(R.id.tv_global_business_check) TextView tvGlobalBusinessCheck;
    @BindView(R.id.tv_china_business_check) TextView tvChinaBusinessCheck;
    @BindView(R.id.tv_member_type) TextView tvMemberType;
    @BindView(R.id.tv_china_business_check_num) TextView tvChinaBusinessCheckNum;
    /**
     * The order of this array decides which string each view gets: view i shows element i of the
     * selected tier array.
     */
    private TextView[] mTextViews;

    /**
     * Values by position for the first tab: 18 entries, matching mTextViews one to one. Index 17,
     * the long description, goes to tvMemberType because that view is last in mTextViews. Adding a
     * view needs a new entry at the same index in both tier arrays, or the fill loops throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mCreativeMember = new String[] { "普通会员", "2万", "1位",
            "高管助理1人，市场总监1人", "Y", "N", "6次/年", "Y", "N", "N", "1位",
            "Y", "N", "N", "享受普通会员价格", "N", "1位",
            "*   普通会员：2万/年/人（获得权益价值46万）（元）\\n普通会员GMIC赠票："
                    + "VIP门票 x 1 （价值15,000元）；"
                    + "金牌门票 x 1 (价值10,000元）；"
                    + "银牌门票 x 3 (价值：9,000元）"
    };

    /**
     * Same positional layout for the second tab. It must stay the same length as mTextViews and
     * mCreativeMember.
     */
    private String[] mVipMember = new String[] { "高级会员", "10万", "1位",
            "高管助理1人，市场总监1人", "Y", "6次/年N", "12次/年", "Y", "Y", "Y",
            "3位", "Y", "Y", "享受高级会员价格", "享受高级会员价格", "优先安排企业被拜访1次", "2位",
            "*    高级会员：10万/年/人（获得权益价值194万）（元）\\n"
                    + "高级会员GMIC赠票：VIP门票 x 3 （价值45,000元）；"
                    + "金牌门票 x 3 （价值30,000元）；"
                    + "银牌门票 x 9 （价值：27,000元）" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_vip_member);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("VIP会员");

        mTextViews = new TextView[] { tvServiceType, tvMemberCost,
                tvMemberPresentNumber, tvMemberContactNumber, tvIdAuthorize,
                tvPrivateMeeting, tvDinnerMeeting, tvBusinessChannel,
                tvVcQueryService, tvDatabaseMarketing, tvGlobalMeeting,
                tvPartnerMeeting, tvLiteratureTalk, tvUniversity,
                tvGlobalBusinessCheck, tvChinaBusinessCheck,
                tvChinaBusinessCheckNum, tvMemberType };
        // The tabs are added before the listener is attached, so the automatic selection of the
        // first tab fires no callback. The loop below fills the initial texts instead.
        String[] tabTitle = new String[] { "创新会员", "高级会员" };
        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
        }
        for (int j = 0; j < mTextViews.length; j++)
            mTextViews[j].setText(mCreativeMember[j]);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the addTab order above, with 0 for the first title and 1 for
                // the second. Any other position leaves the texts unchanged.
                switch (tab.getPosition()) {
                case 0:
                    for (int i = 0; i < mTextViews.length; i++) {
                        mTextViews[i].setText(mCreativeMember[i]);
                    }
                    break;

                case 1:
                    for (int j = 0; j < mTextViews.length; j++) {
                        mTextViews[j].setText(mVipMember[j]);
                    }
                    break;

                default:
                    break;
                }
            }

            // Reselecting the current tab needs no refresh, because its texts are already shown.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.tv_apply_now:
            // Only the class is passed, so the form opens at its own default member type, whatever
            // tab is showing here.
            startActivity(VipApplyActivity.class);
            break;
        default:
            super.onClick(v);
            break;
        }
    }
}
