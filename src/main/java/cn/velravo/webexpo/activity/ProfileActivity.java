/*
 * Edits the user's profile: it shows the fields of a Profile passed as JSON and sends one changed
 * field at a time through ProfileController. Tapping a field row opens ModifyInfoActivity with a
 * request code for that field. onActivityResult maps the code back to its text view and request
 * parameter, then calls setProfile. The avatar goes through a permission check, a crop picker, a
 * saved file and an upload as "fileavatar". A successful update stores the returned profile,
 * redraws the avatar if it was uploaded, and posts a ProfileEvent on the EventBus.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.event.ProfileEvent;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.renredex.imagepicker.AndroidImagePicker;
import com.squareup.picasso.Picasso;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 编辑个人信息
 */
@RuntimePermissions
public class ProfileActivity extends WebExpoActivity implements IProfileCallback {

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.tv_full_name) TextView tvFullName;
    @BindView(R.id.tv_title) TextView tvJob;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_mobile) TextView tvMobile;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.tv_address) TextView tvAddress;

    @BindView(R.id.avatar_container) LinearLayout avatarContainer;
    @BindView(R.id.qr_code_container) LinearLayout qrCodeContainer;
    @BindView(R.id.name_container) LinearLayout nameContainer;
    @BindView(R.id.title_container) LinearLayout jobContainer;
    @BindView(R.id.mobile_container) LinearLayout mobileContainer;
    @BindView(R.id.company_container) LinearLayout companyContainer;
    @BindView(R.id.email_container) LinearLayout emailContainer;
    @BindView(R.id.address_container) LinearLayout addressContainer;

    /**
     * Created in initEvents; the photo upload and onActivityResult both send through it.
     */
    private ProfileController mProfileController;
    private Profile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_profile);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("个人信息");

        // The profile arrives as a JSON string extra "profile"; its fields are read right after
        // parsing, so this screen needs that extra.
        mProfile = new Gson().fromJson(getIntent().getStringExtra("profile"), Profile.class);

        displayAvatar();
        tvFullName.setText(mProfile.fullname);
        tvJob.setText(mProfile.title);
        tvCompany.setText(mProfile.company);
        tvMobile.setText(mProfile.cellphone);
        tvEmail.setText(mProfile.email);
        tvAddress.setText(mProfile.address);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mProfileController = new ProfileController(this, this);

        // Fetches the profile only when parsing left it null; onGetProfile stores the result
        // without refreshing the views.
        if (mProfile == null)
            mProfileController.getProfile(false);
    }

    private void displayAvatar() {
        // The 60dp size is converted to pixels, so the circular crop matches the avatar slot on
        // any screen density.
        int avatarSize = PixelUtil.dp2px(60);
        // With an empty URL nothing is loaded, and the view keeps its current image.
        if (!TextUtils.isEmpty(mProfile.avatarurl))
            Picasso.with(this).load(mProfile.avatarurl)
                    .placeholder(R.drawable.default_avatar)// 用于占位的图片
                    .resize(avatarSize, avatarSize).centerCrop()
                    .transform(new CircleTransformation())
                    .into(avatar);
    }

    @Override
    protected void onCroppedPhotoSaved(String photoPath) {
        // An empty path means no photo was saved, so nothing is uploaded.
        if (TextUtils.isEmpty(photoPath)) return;
        RequestParams params = HttpConfig.getSystemParams();
        try {
            // The file goes on top of the system params under "fileavatar", the key that
            // onSetProfile checks; if the file cannot be opened, the exception is caught and
            // nothing is sent.
            params.put("fileavatar", new File(photoPath));
            mProfileController.setProfile(params);
        } catch (FileNotFoundException e) {
        }
    }

    @Override
    public void onGetProfile(boolean success, Profile profile, String errorMessage) {
        // Stores the profile whether or not the request succeeded.
        mProfile = profile;
    }

    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String errorMessage) {
        if (success) {
            mProfile = profile;
            if (params != null) {
                // The avatar is redrawn only when this update carried the avatar file; text edits
                // were already shown in onActivityResult.
                if (params.has("fileavatar")) displayAvatar();
            }
            // Other screens that subscribe to ProfileEvent get the updated profile only after a
            // successful save.
            EventBus.getDefault().post(new ProfileEvent(mProfile));
        }
    }

    /**
     * Runs only after storage and camera permissions are granted, so call it through
     * ProfileActivityPermissionsDispatcher.selectPictureWithPermissionCheck, as onClick does.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        // The cropped bitmap is saved to external storage, and the file path is passed to
        // onCroppedPhotoSaved for upload.
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120,
                new AndroidImagePicker.OnImageCropCompleteListener() {

                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
                        String photoPath = PhotoUtils.savePhotoToSDCard(bmp);
                        onCroppedPhotoSaved(photoPath);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.avatar_container:
                // On devices whose manufacturer string equals one specific value,
                // MainTabActivity's permission request runs before the normal permission check.
                if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi"))
                    MainTabActivity.sInstance.requestPermissions();
                ProfileActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case R.id.qr_code_container:
                // The QR screen gets the appuid under "qrcode" and the whole profile as a
                // Serializable.
                bundle.putString("qrcode", mProfile.appuid);
                bundle.putSerializable("key_contact", mProfile);
                startActivity(MyQRCodeActivity.class, bundle);
                break;
            // Each editable row sends its label and current value, and its request code tells
            // onActivityResult which field changed: 103 name, 105 title, 101 mobile, 108 company,
            // 104 email, 102 address.
            case R.id.name_container:
                bundle.putString("title", "姓名");
                bundle.putString("content", mProfile.fullname);
                startActivityForResult(ModifyInfoActivity.class, bundle, 103);
                break;
            case R.id.title_container:
                bundle.putString("title", "职位");
                bundle.putString("content", mProfile.title);
                startActivityForResult(ModifyInfoActivity.class, bundle, 105);
                break;
            case R.id.mobile_container:
                bundle.putString("title", "手机号");
                bundle.putString("content", mProfile.cellphone);
                startActivityForResult(ModifyInfoActivity.class, bundle, 101);
                break;
            case R.id.company_container:
                bundle.putString("title", "公司");
                bundle.putString("content", mProfile.company);
                startActivityForResult(ModifyInfoActivity.class, bundle, 108);
                break;
            case R.id.email_container:
                bundle.putString("title", "邮箱");
                bundle.putString("content", mProfile.email);
                startActivityForResult(ModifyInfoActivity.class, bundle, 104);
                break;
            case R.id.address_container:
                bundle.putString("title", "地址");
                bundle.putString("content", mProfile.address);
                startActivityForResult(ModifyInfoActivity.class, bundle, 102);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // A fresh parameter set per result means each request sends only the one edited field
            // with the system params.
            RequestParams params = HttpConfig.getSystemParams();
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 101:
                    tvMobile.setText(result);
                    params.put("cellphone", result);
                    // A changed mobile number is also sent with country code "CN".
                    params.put("countrycode", "CN");
                    break;
                case 102:
                    tvAddress.setText(result);
                    params.put("address", result);
                    break;
                case 103:
                    tvFullName.setText(result);
                    params.put("fullname", result);
                    break;
                case 104:
                    tvEmail.setText(result);
                    params.put("email", result);
                    break;
                case 105:
                    tvJob.setText(result);
                    params.put("title", result);
                    break;
                case 108:
                    tvCompany.setText(result);
                    params.put("company", result);
                    break;
                // An unknown request code goes to the parent and returns early, so setProfile is
                // not called.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
            // For example, editing the name returns requestCode 103 with result "Li"; tvFullName
            // shows "Li", and the request carries fullname=Li.
            mProfileController.setProfile(params);
        }
    }
}
