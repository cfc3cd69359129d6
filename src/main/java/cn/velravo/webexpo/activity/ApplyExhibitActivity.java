/*
 * Collects an exhibition application form, prefilled from MainTabActivity.sProfile, and submits it
 * for the event in MainTabActivity.sEvent. On submit it checks that company name, contact and
 * phone are filled, then searches for the company by name. The first match is used; when the
 * search fails or finds nothing, the company is created first. Both paths end in applyExhibition,
 * and onApplyExhibitor reports the result and closes the screen on success. mExhibitorController
 * comes from BaseExhibitorActivity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseExhibitorActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

public class ApplyExhibitActivity extends BaseExhibitorActivity implements ICompanyCallback {
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_contactor)
    EditText etContactor;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built at field initialization with this activity as context and as the callback for search
     * and create results.
     */
    private CompanyController mCompanyController = new CompanyController(this, this);
    private String mCompanyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_exhibit);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("申请参展");
        // Prefill is skipped when no profile is cached; email and memo are never prefilled.
        if (MainTabActivity.sProfile != null) {
            etCompanyName.setText(MainTabActivity.sProfile.company);
            etContactor.setText(MainTabActivity.sProfile.fullname);
            etContactPhone.setText(MainTabActivity.sProfile.cellphone);
            etTitle.setText(MainTabActivity.sProfile.title);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // Only these three fields are required, and title, email and memo may stay empty.
                // The first empty one shows its prompt and stops the submit.
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    showCustomToast("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(etContactor.getText().toString())) {
                    showCustomToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
                    showCustomToast("请输入联系电话");
                    return;
                }
                // The typed company name is searched for, and the reply comes to onSearchCompany.
                mCompanyController.searchCompany(etCompanyName.getText().toString());
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onSearchCompany(boolean ok, ArrayList<Company> companyList, String companyName,
            String msg) {
        // A failed search is handled the same way as an empty result: the company is created from
        // the name passed back in the callback.
        if (ok && companyList != null && companyList.size() > 0) {
            applyExhibition(companyList.get(0));
        } else {
            mCompanyController.createCompany(companyName);
        }
    }

    private void applyExhibition(Company company) {
        // The company's id and fullname come from the search or create result; the other values
        // are read from the form fields as they stand now, empty ones included.
        mExhibitorController.applyExhibition(MainTabActivity.sEvent.id, company.id,
                etContactor.getText().toString(), etContactPhone.getText().toString(), null,
                etTitle.getText().toString(), null, company.fullname,
                etEmail.getText().toString(), etMemo.getText().toString());
    }

    @Override
    public void onApplyExhibitor(boolean ok, Exhibitor exhibitor, String msg) {
        if (ok) {
            showCustomToast("感谢您的申请, 我们将尽快联系您!");
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * These ICompanyCallback methods take no action on this screen.
     */
    @Override
    public void onGetCompanyList(boolean ok, ArrayList<UserCompany> list, String msg) {

    }

    @Override
    public void onGetCompanyDetail(boolean ok, Company company, String msg) {

    }

    @Override
    public void onCreateCompany(boolean ok, Company company, String msg) {
        // A newly created company goes straight into the application; on failure the message is
        // shown and the form stays open.
        if (ok) {
            applyExhibition(company);
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onSetCompany(boolean ok, Company company, String msg) {

    }
}
