/*
 * Contact detail screen that extends ContactDetailActivity with a business card area and a delete
 * button. The right-hand button opens BusinessCardActivity with request code 113 to edit the
 * contact. When that returns RESULT_OK, getPersonDetail(mPerson.id) is called and mPerson is
 * cleared. initEvents loads the contact's user companies, and the first one becomes mUserCompany,
 * which is shown with showBusinessCard. Delete goes through RoledexController, and on success the
 * screen returns RESULT_OK to its caller and finishes. mPerson and mUserCompany belong to the
 * parent class and are shared with it.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

public class RoledexDetailActivity extends ContactDetailActivity implements IRoledexCallback, IUserCompanyCallback {


    @BindView(R.id.iv_business_card)
    public ImageView ivBusinessCard;
    @BindView(R.id.tv_delete_contact)
    public TextView tvDeleteContact;
    @BindView(R.id.ll_business_card_container)
    public LinearLayout llBusinessCardContainer;

    protected ArrayList<UserCompany> mUserCompanyList;
    /**
     * Created when the field is set up, with this activity as both context and callback, so
     * results arrive in onGetUserCompanyList.
     */
    protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("联系人信息");
        mTopView.setRightBackground(R.drawable.edit_card);
        tvSendMsg.setVisibility(View.GONE);
        tvDeleteContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        // "from" is 2 when the app style is BUTLER and 1 otherwise, so BusinessCardActivity can
        // tell which flow opened it.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            bundle.putInt("from", 2);
        } else {
            bundle.putInt("from", 1);
        }
        bundle.putBoolean("camera", false);
        // The custom title is added only when the running object is a PersonDetailActivity.
        if (this instanceof PersonDetailActivity) {
            bundle.putString("title", "修改客户信息");
        }
        // The contact is passed as JSON under "key_contact". The result comes back through
        // onActivityResult with code 113.
        bundle.putString("key_contact", new Gson().toJson(mPerson));
        startActivityForResult(BusinessCardActivity.class, bundle, 113);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The company list is requested only when a person is already set.
        if (mPerson != null) {
            mUserCompanyController.getUserCompanyList(mPerson.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, before the switch, so the parent class
        // never sees those results either.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 113:
                // getPersonDetail is empty in this class and acts as a hook. After the call,
                // mPerson is null until something sets it again.
                getPersonDetail(mPerson.id);
                mPerson = null;
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The delete button is handled here, and then every click, including this one, is also
        // passed to the parent's onClick.
        switch (view.getId()) {
            case R.id.tv_delete_contact:
                if (mPerson != null) {
                    new RoledexController(this, this).deleteRoledex(mPerson.id);
                }
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onGetRoledexList(boolean status, ArrayList<Roledex> roledexList, String msg) {

    }

    @Override
    public void onSetRoledex(boolean status, Roledex roledex, String msg) {

    }

    @Override
    public void onDeleteRoledex(boolean status, String msg) {
        if (status) {
            // 移除联系人
            showCustomToast("您已成功删除此联系人");
            // RESULT_OK tells the calling screen that the contact was deleted.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onSearchOrganizationRoledex(boolean status, ArrayList<Profile> profileList, String msg) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean status, ArrayList<Profile> profileList, Pagination pagination, String msg) {

    }

    @Override
    public void onUpdateBusinessCard(boolean status, Roledex roledex, String msg) {

    }

    /**
     * Empty in this class. It is called after a successful edit and can be overridden to reload
     * the person.
     */
    protected void getPersonDetail(long personId) {

    }

    @Override
    public void onGetUserList(boolean status, ArrayList<Profile> profileList, Pagination pagination, String msg) {

    }

    @Override
    public void onSetUserCompany(boolean status, UserCompany userCompany, String msg) {

    }

    @Override
    public void onGetUserCompanyList(boolean status, ArrayList<UserCompany> list, String msg) {
        // A failure, a null list or an empty list leaves the current card unchanged. Otherwise the
        // first company is the one shown.
        if (status && list != null && list.size() > 0) {
            mUserCompanyList = list;
            mUserCompany = list.get(0);
            showBusinessCard();
        }
    }
}
