/*
 * Collects a VIP membership application and sends it to the member service. initViews prefills the
 * form from the static MainTabActivity.sProfile, so that profile must be loaded before this screen
 * opens. Two wheel pickers set mType and mCorpType. The apply button checks four required fields
 * and then sends every value in one asynchronous Retrofit call; a reply with a body opens a
 * confirmation screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.service.MemberService;

import com.aigestudio.wheelpicker.utils.CommonWheelUtils;
import com.aigestudio.wheelpicker.utils.OnWheelInfoSaveListener;

import java.util.Arrays;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIP会员申请
 */
public class VipApplyActivity extends WebExpoActivity {

    @BindView(R.id.tv_member_type) TextView tvMemberType;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_mobile) EditText etMobile;
    @BindView(R.id.et_rank) EditText etRank;
    @BindView(R.id.et_wechat) EditText etWechat;
    @BindView(R.id.tv_company_type) TextView tvCompanyType;
    @BindView(R.id.et_company_name) EditText etCompanyName;
    @BindView(R.id.et_remark) EditText etRemark;

    /**
     * Member-type code sent as applyFormMember's type argument. It starts at 1, the code the
     * picker gives its first entry, so submitting without opening the picker applies for that
     * entry.
     */
    private int mType = 1;
    /**
     * Company category sent as the last applyFormMember argument. The default equals the company
     * picker's first entry, and the picker stores the chosen label text, not an index.
     */
    private String mCorpType = "国内企业";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_vip_apply);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("申请VIP会员");

        // Each value is read straight from MainTabActivity.sProfile, so a null profile throws
        // here. The user can still edit every prefilled field.
        etName.setText(MainTabActivity.sProfile.realname);
        etRank.setText(MainTabActivity.sProfile.title);
        etMobile.setText(MainTabActivity.sProfile.cellphone);
        etWechat.setText(MainTabActivity.sProfile.wechat);
        etCompanyName.setText(MainTabActivity.sProfile.company);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.tv_member_type:
            final String[] memberType = new String[] { "高级会员: 10万／年",
                    "普通会员: 2万／年", "股东会员: 10万／年", "创始会员: 10万／年",
                    "跨界会员: 200元／年", };
            // Parallel to memberType: wheel position i sends code type[i], and the codes are not
            // in list order. For example, position 4 (the fifth label) sends 3, and position 2
            // sends 4. Both arrays must keep the same length and order.
            final int[] type = new int[] { 1, 2, 4, 5, 3 };
            CommonWheelUtils.showWheelView(findViewById(R.id.root_container),
                    Arrays.asList(memberType), memberType[0],
                    new OnWheelInfoSaveListener() {

                        @Override
                        public void onWheelInfoSave(int position, String value) {
                            tvMemberType.setText(value);
                            mType = type[position];
                        }

                        @Override
                        public void onWheelInfoSave(String year, String month,
                                String day) {
                        }
                    });
            Utility.hideSoftInput(this);
            break;

        case R.id.tv_company_type:
            final String[] gmicType = new String[] { "国内企业", "国内创业企业",
                    "国际公司", "国际创业公司", "投资公司", };
            CommonWheelUtils.showWheelView(findViewById(R.id.root_container),
                    Arrays.asList(gmicType), gmicType[0],
                    new OnWheelInfoSaveListener() {

                        @Override
                        public void onWheelInfoSave(int position, String value) {
                            tvCompanyType.setText(value);
                            mCorpType = value;
                        }

                        @Override
                        public void onWheelInfoSave(String year, String month,
                                String day) {}
                    });
            Utility.hideSoftInput(this);
            break;

        case R.id.tv_apply_now:
            // Name, phone, title and company are required and are checked in this order, stopping
            // at the first empty one. WeChat and remark may be empty. TextUtils.isEmpty rejects
            // only zero length, so a value of spaces passes.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                showCustomToast("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                showCustomToast("请输入联系电话");
                return;
            }

            if (TextUtils.isEmpty(etRank.getText().toString())) {
                showCustomToast("请输入职位");
                return;
            }

            if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                showCustomToast("请输入公司名称");
                return;
            }
            // The argument order must match applyFormMember's parameters: query map, type code,
            // title, name, phone, WeChat, company, remark, then company category.
            WebExpoApplication.retrofit.create(MemberService.class)
                    .applyFormMember(NetworkConfig.getQueryMap(), mType,
                            etRank.getText().toString(),
                            etName.getText().toString(),
                            etMobile.getText().toString(),
                            etWechat.getText().toString(),
                            etCompanyName.getText().toString(),
                            etRemark.getText().toString(), mCorpType)
                    .enqueue(new Callback<MemberPerson>() {

                        @Override
                        public void onResponse(Call<MemberPerson> call,
                                Response<MemberPerson> response) {
                            // Only a response with a parsed body counts as success; when the body
                            // is null, nothing is shown.
                            if (response.body() != null) {
                                ConfirmActivity.startActivity(
                                        VipApplyActivity.this, "感谢您的申请，我们将尽快联系您！");
                            }
                        }

                        // Network failures end here with no message, and the form is left as it
                        // was.
                        @Override
                        public void onFailure(Call<MemberPerson> call,
                                Throwable t) {
                        }
                    });
            break;

        default:
            super.onClick(v);
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped here, before the base class sees it.
        if (resultCode != RESULT_OK)
            return;
        
        switch (requestCode) {
        // An OK result for request code 200 closes the form; other OK results go to
        // WebExpoActivity.
        case 200:
            finish();
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

}
