/*
 * Lists the work history of a contact passed as JSON in the "key_contact" extra. initViews decodes
 * the contact and builds the list adapter. initEvents then asks UserCompanyController for that
 * contact's companies, and onGetUserCompanyList either replaces the list contents or shows the
 * error. Tapping a row opens BusinessCardActivity with that company as JSON and "camera" set to
 * false. The top-right button opens the same screen to add a company, and an OK result for that
 * request reloads the list.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Person;

public class WorkExperienceActivity extends WebExpoActivity implements IUserCompanyCallback {
    //工作经历请求码
    public static final int REQUEST_CODE_ADD_USER_COMPANY = 812;
    @BindView(R.id.lv_experience)
    ListView lvExperience;

    // 要显示工作经历的联系人
    private Person mPerson;

    private BaseListAdapter<UserCompany> mAdapter;
    /**
     * Created when the field is initialized, with this activity as both the context and the
     * callback that receives the results.
     */
    protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_work_experince);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("工作经历");
        // initEvents reads mPerson.id, so it relies on this decode having run first; a missing
        // extra leaves mPerson null.
        mPerson = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Person.class);
        mTopView.setRightBackground(R.drawable.friend_add);
        mAdapter = new BaseListAdapter<UserCompany>(WorkExperienceActivity.this, new ArrayList<UserCompany>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row skips only the inflation, and every field below is reset from the
                // current item.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_user_company, parent, false);
                }

                UserCompany item = getItem(position);
                TextView tvCompanyName = (TextView) ViewHolder.get(convertView, R.id.tv_company_name);
                TextView tvDate = (TextView) ViewHolder.get(convertView, R.id.tv_date);
                tvCompanyName.setText(item.corpname);
                tvDate.setText(Utils.getDateString(item.ctime));

                return convertView;
            }
        };
        // Clicks on the row's root container pass in the bound UserCompany as values, which is
        // sent as JSON under "company".
        mAdapter.setOnInViewClickListener(R.id.ll_root_experience_container, new BaseListAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View v, View parentV, Integer position, Object values) {
                        UserCompany userCompany = (UserCompany) values;
                        Bundle bundle = new Bundle();
                        String companyStr = new Gson().toJson(userCompany);
                        bundle.putString("company", companyStr);
                        bundle.putBoolean("camera", false);

                        startActivity(BusinessCardActivity.class, bundle);
                    }
                }
        );
        lvExperience.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mUserCompanyController.getUserCompanyList(mPerson.id);
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加公司经历");
        // The "title" extra labels the screen for adding; an OK result comes back under this
        // request code and triggers a reload.
        startActivityForResult(BusinessCardActivity.class, bundle, REQUEST_CODE_ADD_USER_COMPANY);
    }

    /**
     * 以下为网络数据回调
     */
    @Override
    public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> data, String message) {
        if (success) {
            // Clearing first makes the list show only the latest reply, and addAllWithoutDuplicate
            // also drops entries repeated within it.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(data);
        } else {
            // On failure the earlier contents stay in place and only the message is shown.
            showCustomToast(message);
        }
    }

    @Override
    public void onSetUserCompany(boolean success, UserCompany data, String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: the add-company request reloads the list, and other request
        // codes go to the base class.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_ADD_USER_COMPANY) {
                    mUserCompanyController.getUserCompanyList(mPerson.id);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }
}
