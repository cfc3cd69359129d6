/*
 * Edits a business card in one of three modes: the user's own card, a contact card, or the butler
 * mode that the BUTLER app style always forces. The form is filled from intent extras holding JSON
 * for a contact or a company record, and from the results of the country and city pickers. On
 * save, the entered values are copied into mPerson or mUserCompany. Own and butler cards then go
 * through PersonController, while contact cards go through RoledexController, and the replies come
 * back in onSetPerson or onSetRoledex. An avatar is picked and cropped after a permission check.
 * The card photo comes from the camera or the gallery, and its upload key is stored by
 * onGetUploadResult.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.DateUtils;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.DateWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BusinessCardActivity extends BaseBusinessCardActivity implements IRoledexCallback, IPersonCallback,
        CommonPopupListWindow.OnPopupItemClickListener {

    public static final int FROM_MINE = 0; // 我的名片
    public static final int FROM_OTHERS = 1; // 其他人都是通讯录
    /**
     * Never read from the intent by this code; it is forced whenever the app style is BUTLER and
     * saves through PersonController like FROM_MINE.
     */
    public static final int FROM_BUTLER = 2;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_country)
    TextView tvCountry;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;

    @BindView(R.id.tv_over_time)
    TextView tvOverTime;

    @BindView(R.id.tv_take_camera)
    TextView tvTakeCamera;

    @BindView(R.id.iv_business_card)
    ImageView ivBusinessCard;

    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    @BindView(R.id.ll_take_business_card_container)
    LinearLayout llTakeBusinessCardContainer;

    @BindView(R.id.ll_begin_time_container)
    LinearLayout llBeginTimeContainer;

    @BindView(R.id.ll_over_time_container)
    LinearLayout llOverTimeContainer;

    private int mFrom;
    /**
     * When true, cancelling the result for request code 1 closes this screen with RESULT_CANCELED
     * instead of leaving the form open.
     */
    private boolean mNeedUploadBusinessCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_business_card);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A missing "from" extra means the user's own card.
        mFrom = getIntent().getIntExtra("from", FROM_MINE);
        mNeedUploadBusinessCard = getIntent().getBooleanExtra("need_upload_business_card", false);
        filePath = getIntent().getStringExtra("filePath");
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            mFrom = FROM_BUTLER;
        }
        LogUtil.d("kim from:" + mFrom);
        // Only the own-card mode keeps the start and end time rows, which is why the start-time
        // check on save applies to FROM_MINE alone.
        if (mFrom == FROM_MINE) {
            setTitle("上传名片");
        } else {
            String title = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                setTitle("添加名片");
            } else {
                setTitle(title);
            }

            llBeginTimeContainer.setVisibility(View.GONE);
            llOverTimeContainer.setVisibility(View.GONE);
        }

        // This compares the title just set, so it matches only when a caller passes "添加客户" as the
        // title extra; that case hides the take-card row.
        if (TextUtils.equals(getTitle().toString(), "添加客户")) {
            findViewById(R.id.ll_take_business_card_container).setVisibility(View.GONE);
        }
        mTopView.getRightView().setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
        mTopView.setRightText("保存");
        int padding = PixelUtil.dp2px(6);
        mTopView.getRightView().setTextColor(Color.WHITE);
        mTopView.getRightView().setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The camera opens immediately unless the caller passes camera=false, and the returned
        // path is kept in filePath.
        if (getIntent().getBooleanExtra("camera", true)) {
            filePath = PhotoUtils.takePicture(this);
        }

        String key = getIntent().getStringExtra("key_contact");
        if (!TextUtils.isEmpty(key)) {
            // mPerson is assigned a Roledex here and a Profile in onActivityResult, so the form
            // handles both.
            mPerson = new Gson().fromJson(key, Roledex.class);
            setRoledexData();
        }

        String dataCompany = getIntent().getStringExtra("company");
        if (!TextUtils.isEmpty(dataCompany)) {
            mUserCompany = new Gson().fromJson(dataCompany, UserCompany.class);
            // The company data is applied after the contact data, so when both extras are given,
            // the shared fields such as name and phone end up with the company values.
            setCompanyData();
        }
    }

    /**
     * 保存名片
     */
    @Override
    public void onRightClicked(View v) {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showCustomToast("请输入名字");
            return;
        }

        // The placeholder text still showing means no start time was picked.
        if (mFrom == FROM_MINE && TextUtils.equals(getString(R.string.please_select),
                tvBeginTime.getText().toString())) {
            showCustomToast("请输入入职时间");
            return;
        }

        // Copies the form into the model before saving; FROM_BUTLER falls into the contact branch
        // of getData, and the switch below then reads it again with getRoledexData.
        getData();
        switch (mFrom) {
            case FROM_BUTLER:
            case FROM_MINE:
                PersonController personController = new PersonController(this, this);
                personController.setPerson(mPerson.id, getRoledexData());
                break;
            case FROM_OTHERS:
                RoledexController roledexController = new RoledexController(this, this);
                roledexController.setUserRoledex(mPerson.id, getRoledexData());
                break;
        }
    }

    @Override
    protected void onCroppedPhotoSaved(String photo) {
        // An empty path from a failed save is ignored, so the previous avatar stays.
        if(TextUtils.isEmpty(photo)){
            return;
        }
        mPerson.fileavatar = photo;
        ivAvatar.setImageBitmap(BitmapUtil.getBitmapFromSDcard(photo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped, except request code 1 when an upload was required,
        // which closes the screen as cancelled.
        if (resultCode != RESULT_OK) {
            if (requestCode == 1 && mNeedUploadBusinessCard) {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }

        switch (requestCode) {
            // Replaces the whole edited record with the returned person and refills every field
            // from it.
            case 400:
                mPerson = (Profile) data.getSerializableExtra("person");
                setRoledexData();
                break;
            case 1400:
                mPerson.countrycode = data.getStringExtra("countrycode");
                mPerson.county = data.getIntExtra("county", 0);
                tvCountry.setText(data.getStringExtra("result"));
                break;
            case 1401:
                // Both extras must be numeric strings, because Integer.valueOf throws on a null or
                // non-numeric value.
                mPerson.province = Integer.valueOf(data.getStringExtra("province"));
                mPerson.city = Integer.valueOf(data.getStringExtra("city"));
                tvCity.setText(data.getStringExtra("result"));
                break;
            default:
                // Any other request code, such as a camera result, is handled by the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * This is reached through the dispatcher, directly when both permissions are already held or
     * after they are granted.
     */
    @NeedsPermission({ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA })
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120,
                new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());

                        // 保存照片到本地
                        String filePath = PhotoUtils.savePhotoToSDCard(bmp);
                        // The cropped bitmap is written to storage first, and its path then sets
                        // the avatar field and the image.
                        onCroppedPhotoSaved(filePath);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // 选择上传图片
                BusinessCardActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case R.id.ll_city_container:
            case R.id.tv_city:
                startActivityForResult(CityActivity.class, 1401);
                break;
            case R.id.ll_country_container:
            case R.id.tv_country:
                startActivityForResult(CountryActivity.class, 1400);
                break;
            case R.id.tv_begin_time:
                // The current text is split on "-" to preselect the wheel, so a year-month value
                // gives two parts and the placeholder gives one; the day is discarded on save.
                DateWheelUtils.showWheelView(mRootView, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String item) {

                    }

                    @Override
                    public void onWheelInfoSave(String year, String month, String day) {
                        tvBeginTime.setText(year + "-" + month);
                    }
                }, tvBeginTime.getText().toString().split("-"));
                hideSoftInputView();
                break;
            case R.id.tv_over_time:
                DateWheelUtils.showWheelView(mRootView, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String item) {

                    }

                    @Override
                    public void onWheelInfoSave(String year, String month, String day) {
                        // When the chosen year equals the until_now string, it is shown alone with
                        // no month.
                        if(TextUtils.equals(getString(R.string.until_now), year)){
                            tvOverTime.setText(year);
                        }else{
                            tvOverTime.setText(year + "-" + month);
                        }
                    }
                }, true, tvOverTime.getText().toString().split("-"));
                hideSoftInputView();
                break;
            case R.id.tv_take_camera:
                ArrayList<String> list = new ArrayList<>();
                list.add("相机");
                list.add("相册");
                CommonPopupListWindow popupWindow = new CommonPopupListWindow(this, v, -1, -2, list,
                        null, R.layout.layout_action_window_popup_list_item);
                popupWindow.setOnPopupItemClickListener(this);
                popupWindow.showAtLocation(findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 拍照：照相机 相册：imagepicker
     */
    @Override
    public void onPopupItemClick(View v, int position) {
        // The camera path is kept for later handling, while a gallery pick is uploaded at once
        // from the first selected item.
        switch (position) {
            case 0: // 照相机
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1: // 相册
                AndroidImagePicker.getInstance().pickSingle(this, true,
                        new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        filePath = items.get(0).path;
                        uploadToGetResult(filePath);
                    }
                });
                break;
        }
    }

    protected void setCompanyData() {
        etName.setText(mUserCompany.realname);
        etCellPhone.setText(mUserCompany.cellphone);
        etTelephone.setText(mUserCompany.telephone);
        etTitle.setText(mUserCompany.title);
        etAddress.setText(mUserCompany.address);
        etEmail.setText(mUserCompany.email);
        etCompany.setText(mUserCompany.corpname);
        etFax.setText(mUserCompany.fax);
        // A value of zero means unset, so the placeholder stays in place.
        if (mUserCompany.begintime != 0) {
            tvBeginTime.setText(DateUtils.getDateBySeconds(mUserCompany.begintime));
        }
        if (mUserCompany.overtime != 0) {
            tvOverTime.setText(DateUtils.getDateBySeconds(mUserCompany.overtime, true));
        }
    }

    /**
     * 设置名片信息到相应的编辑框上
     *
     */
    protected void setRoledexData() {
        Utils.setNameView(etName, mPerson);
        etCellPhone.setText(mPerson.cellphone);
        etTelephone.setText(mPerson.telephone);
        etTitle.setText(mPerson.title);
        etAddress.setText(mPerson.address);
        etEmail.setText(mPerson.email);
        etCompany.setText(mPerson.company);
        etFax.setText(mPerson.fax);
        etWebsite.setText(mPerson.url);
        etWechat.setText(mPerson.wechat);
        ivAvatar.setVisibility(View.VISIBLE);

        etOtherCompany.setText(mPerson.encompany);
        etOtherEmail.setText(mPerson.exemail);
        etOtherName.setText(mPerson.enname);
        etOtherTelephone.setText(mPerson.excellphone);
        etSummary.setText(mPerson.summary);

        NetworkUtils.displayAvatar(mPerson.avatarurl, mPerson.gender, ivAvatar, PixelUtil.dp2px(90));

        // 获取公司列表
        mUserCompanyController.getUserCompanyList(mPerson.id);

        if (mPerson.country != null) {
            tvCountry.setText(mPerson.country);
        }
        // A province of zero means unset; otherwise the numeric province and city ids are shown as
        // "province, city", not the names the picker displays.
        if (mPerson.province != 0) {
            tvCity.setText(mPerson.province + ", " + mPerson.city);
        }
    }

    @Override
    protected Person getRoledexData() {
        super.getRoledexData();
        String realname = etName.getText().toString();
        // Outside the BUTLER and ASSISTANT styles, the entered name is also copied to fullname.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER
                && Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.ASSISTANT) {
            mPerson.realname = realname;
            mPerson.fullname = realname;
        } else {
            mPerson.realname = realname;
        }
        String telephone = etTelephone.getText().toString();
        mPerson.telephone = telephone;
        String title = etTitle.getText().toString();
        mPerson.title = title;
        String address = etAddress.getText().toString();
        mPerson.address = address;
        String fax = etFax.getText().toString();
        mPerson.fax = fax;
        String wechat = etWechat.getText().toString();
        mPerson.wechat = wechat;
        String url = etWebsite.getText().toString();
        mPerson.url = url;
        mPerson.wechat = etWechat.getText().toString();
        mPerson.excellphone = etOtherTelephone.getText().toString();
        mPerson.exemail = etOtherEmail.getText().toString();
        mPerson.enname = etOtherName.getText().toString();
        mPerson.encompany = etOtherCompany.getText().toString();
        mPerson.summary = etSummary.getText().toString();
        return mPerson;
    }

    /**
     * The own card saves company data only; contact and butler cards save the person fields.
     */
    private void getData() {
        if (mFrom == FROM_MINE) {
            getCompanyData();
        } else {
            getRoledexData();
        }
    }

    @Override
    public UserCompany getCompanyData() {
        super.getCompanyData();
        // Both texts are parsed back into seconds, mirroring the way setCompanyData formats them.
        mUserCompany.begintime = DateUtils.getSecondByDate(tvBeginTime.getText().toString());
        mUserCompany.overtime = DateUtils.getSecondByDate(tvOverTime.getText().toString());
        return mUserCompany;
    }

    @Override
    public void onSetPerson(boolean result, Person person, String errmsg) {
        if (result) {
            LogUtil.d("lee usercompany:" + new Gson().toJson(mUserCompany));
            mPerson = person;
            // A company that already has an id and an unchanged name is saved directly; otherwise
            // the typed name is searched first.
            if (mUserCompany.id != 0 && TextUtils.equals(etCompany.getText().toString(), mUserCompany.corpname)) {
                setUserCompany();
            } else {
                mCompanyController.searchCompany(etCompany.getText().toString());
            }
        } else {
            showCustomToast(errmsg);
        }
    }

    @Override
    public void onSetRoledex(boolean result, Roledex roledex, String errmsg) {
        if (result) {
            showCustomToast("名片已上传");
            Intent intent = new Intent();
            // The saved contact is returned to the caller as JSON under "result".
            intent.putExtra("result", new Gson().toJson(roledex));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(errmsg);
        }
    }

    @Override
    protected void onGetUploadResult(String fileKey) {
        // The uploaded card key belongs to the company record for own and butler cards, and to the
        // person for contact cards.
        if (mFrom == FROM_MINE || mFrom == FROM_BUTLER) {
            mUserCompany.filebizcard = fileKey;
        } else {
            mPerson.filebizcard = fileKey;
        }
    }

    /**
     * This and the other empty callbacks below only satisfy the implemented interfaces; their
     * replies are ignored here.
     */
    @Override
    public void onGetPersonProfile(boolean b, Profile profile, String s) {}

    @Override
    public void onGetUserList(boolean b, ArrayList<Profile> arrayList, Pagination pagination, String s) {}

    @Override
    public void onDeleteRoledex(boolean b, String s) {}

    @Override
    public void onGetRoledexList(boolean b, ArrayList<Roledex> arrayList, String s) {}

    @Override
    public void onGetPersonDetail(boolean b, Person person, String s) {}

    @Override
    public void onFeedback(boolean b, String s) {}

    @Override
    public void onSearchOrganizationRoledex(boolean b, ArrayList<Profile> arrayList, String s) {}

    @Override
    public void onGetOrganizationRoledexList(boolean b, ArrayList<Profile> arrayList, Pagination pagination, String s) {}

    @Override
    public void onSearchPerson(boolean b, ArrayList<Profile> arrayList, Pagination pagination, String s) {}

    @Override
    public void onGetPersonList(boolean b, ArrayList<Profile> arrayList, Pagination pagination, String s) {}

    @Override
    public void onUpdateBusinessCard(boolean b, Roledex roledex, String s) {}
}
