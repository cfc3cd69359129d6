/*
 * Screen for creating or editing one advertise record: an optional JSON "advertise" extra
 * pre-fills the name, link and banner preview. The user picks a banner from the camera or the
 * gallery, and the title-bar right button checks the fields and hands them to AdvertiseController.
 * The picked image's path is kept in filePath. The camera branch sets it before capture, the
 * gallery picker callback sets it after picking, and a cancelled camera request clears it. The
 * controller reports back through onSetAdvertise, which closes the screen with RESULT_OK on
 * success.
 */
package cn.velravo.webexpo.butler.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IAdvertiseCallback;
import cn.velravo.webexpo.butler.controller.AdvertiseController;
import cn.velravo.webexpo.butler.model.Advertise;
import cn.velravo.webexpo.service.AdvertiseService;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * layout: {@link R.layout#activity_set_advertise}
 */
@RuntimePermissions
public class SetAdvertiseActivity extends WebExpoActivity
        implements CommonPopupListWindow.OnPopupItemClickListener, IAdvertiseCallback {

    public static final int REQUEST_CODE_SET_ADVERTISE = 909;

    @BindView(R.id.et_ad_name)
    EditText etAdName;
    @BindView(R.id.et_ad_link)
    EditText etAdLink;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    private AdvertiseService mAdvertiseService = WebExpoApplication.retrofit.create(AdvertiseService.class);

    /**
     * The activity is passed as both arguments; as the IAdvertiseCallback it receives the outcome
     * in onSetAdvertise.
     */
    private AdvertiseController mAdvertiseController = new AdvertiseController(this, this);

    /**
     * Null in create mode; in edit mode it holds the record being edited, and its id is sent on
     * save.
     */
    private Advertise mAdvertise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_advertise);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Gson returns null for a missing extra, so starting without "advertise" means create
        // mode.
        mAdvertise = new Gson().fromJson(
                getIntent().getStringExtra("advertise"),
                Advertise.class);

        // The edit title is set first and replaced only in create mode; onSetAdvertise reuses
        // whichever title stands in its success and failure toasts.
        setTitle("编辑广告");
        if (mAdvertise == null) {
            setTitle("创建广告");
        } else {
            etAdName.setText(mAdvertise.title);
            etAdLink.setText(mAdvertise.linkurl);
            ImageLoader.getInstance().displayImage(mAdvertise.coverurl, ivBanner, ImageLoadOptions.getOptions());
        }

        mTopView.setRightText("发布");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        String name = etAdName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showCustomToast("请输入名称");
            return;
        }

        String link = etAdLink.getText().toString();
        if (TextUtils.isEmpty(link)) {
            showCustomToast("请输入链接");
            return;
        }

        // Only a newly picked file counts: in edit mode the existing coverurl is shown but never
        // sent, so a banner must be picked again before saving. The checks run in order name,
        // link, banner, so only the first missing field is reported.
        if (TextUtils.isEmpty(filePath)) {
            showCustomToast("请输入Banner");
            return;
        }

        // 0 is sent when no advertise was supplied; otherwise the edited record's id goes to the
        // controller.
        long aid = mAdvertise == null ? 0 : mAdvertise.id;

        mAdvertiseController.setAdvertise(aid, name, link, new File(filePath));
    }

    @Override
    public void onSetAdvertise(boolean isSuccess, Advertise advertise, String errorMsg) {
        if (isSuccess) {
            showCustomToast("成功" + getTitle());

            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(getTitle() + "失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_banner_container:
                ArrayList<String> strs = new ArrayList<>();
                strs.add("相机");
                strs.add("相册");
                // Items are listed camera first and gallery second, matching positions 0 and 1 in
                // onPopupItemClick.
                CommonPopupListWindow popupListWindow = new CommonPopupListWindow(this,
                        v, -1, -2, strs, null, R.layout.layout_action_window_popup_list_item);
                popupListWindow.setOnPopupItemClickListener(this);
                popupListWindow.showAsDropDown(findViewById(R.id.ll_root_container));
                return;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onPopupItemClick(View v, int position) {
        switch (position) {
            case 0:
                // The path is stored before the photo exists; onActivityResult shows the image on
                // success or clears the path on cancel.
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1:
                // Goes through the dispatcher so selectPicture runs only once storage and camera
                // permissions are held.
                SetAdvertiseActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
        }
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> list) {
                // Only the first item is read, matching the single-pick request.
                filePath = list.get(0).path;
                ivBanner.setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1: photo taken with the camera
        if (resultCode != RESULT_OK) {
            // Clearing the path keeps onRightClicked from uploading a path whose photo was not
            // taken. Non-OK results for any other request code also return here without reaching
            // super.
            if (requestCode == 1) {
                filePath = null;
            }
            return;
        }

        switch (requestCode) {
            case 1:
                ivBanner.setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
