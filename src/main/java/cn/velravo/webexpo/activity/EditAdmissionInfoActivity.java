/*
 * Lets the user edit an admission record passed in as JSON, optionally with a new picture, and
 * sends the change to the server through AdmissionController. initViews parses the "admission"
 * extra into mAdmission and fills the form. The pop-up list leads either to the camera or, after a
 * permission check, to the image picker; both leave a path in filePath. Pressing the right top-bar
 * button validates the form and calls updatePersonAdmission. Its answer arrives in
 * onUpdatePersonAdmission, which hands the updated record back to the caller as JSON and closes
 * the screen.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class EditAdmissionInfoActivity extends WebExpoActivity implements CommonPopupListWindow.OnPopupItemClickListener, IAdmissionCallback {

    public static final int REQUEST_CODE_EDIT_ADMISSION_INFO = 0x1cb;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;
    @BindView(R.id.et_identify)
    EditText etIdentify;
    @BindView(R.id.ll_identify_container)
    LinearLayout llIdentifyContainer;

    private AdmissionService mAdmissionService = WebExpoApplication.retrofit.create(AdmissionService.class);
    /**
     * The activity is passed in both arguments; since it implements IAdmissionCallback, update
     * results come back through onUpdatePersonAdmission below.
     */
    private AdmissionController mAdmissionController = new AdmissionController(this, this);
    /**
     * Record being edited; its id goes out with every update, so initViews must have set it before
     * a save.
     */
    private Admission mAdmission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_admission_info);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("编辑证件信息");
        mTopView.setRightText("保存");

        // The caller must put the record as JSON under "admission"; without it Gson returns null
        // and the setText calls below throw.
        mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"), Admission.class);

        etName.setText(mAdmission.realname);
        etCellphone.setText(mAdmission.cellphone);
        etCompany.setText(mAdmission.company);
        etTitle.setText(mAdmission.title);
        etEmail.setText(mAdmission.email);
        etIdentify.setText(mAdmission.certno);

        // Avatar is loaded from the stored URL at 100dp, converted to pixels for the current
        // screen density.
        Utils.displayAvatar(this, ivAvatar, mAdmission.avatarurl, PixelUtil.dp2px(100.0F));
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onPopupItemClick(View content, int position) {
        // Position 0 is the camera entry and position 1 the gallery entry; any other position is
        // ignored.
        switch (position) {
            case 0:
                // Camera
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1:
                // Gallery
                EditAdmissionInfoActivityPermissionsDispatcher.selectPictureWithPermissionCheck(EditAdmissionInfoActivity.this);
                break;
            default:
                break;
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker imagePicker = AndroidImagePicker.getInstance();
        imagePicker.pickSingle(EditAdmissionInfoActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // Takes the first selected item's path, replacing any earlier camera path, so the
                // next save uploads this image.
                filePath = items.get(0).path;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result with request code 1 drops filePath, so a cancelled capture is not
        // uploaded. Other non-OK results return without touching it, and super only sees
        // successful results.
        if (resultCode != RESULT_OK) {
            if (requestCode == 1) {
                filePath = null;
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightClicked(View View) {
        String name = etName.getText().toString();
        String cellphone = etCellphone.getText().toString();
        String company = etCompany.getText().toString();
        String title = etTitle.getText().toString();
        String email = etEmail.getText().toString();
        // Name, cellphone, company and title are checked in that order, and the first empty one
        // stops the save with a toast; email and identity number may be empty.
        if (TextUtils.isEmpty(name)) {
            showCustomToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(cellphone)) {
            showCustomToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            showCustomToast("请输入公司");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showCustomToast("请输入职位");
            return;
        }

        // With no picture chosen the controller receives null as the file, e.g. filePath "" or
        // null gives file null.
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        mAdmissionController.updatePersonAdmission(mAdmission.id,
                file,
                name,
                cellphone,
                company,
                title,
                email,
                etIdentify.getText().toString());
    }

    /**
     * Create, register, ticket registration and list results belong to the shared callback
     * interface; this screen only starts updates, so these stay empty.
     */
    @Override
    public void onCreateAdmission(boolean isSuccess, Admission admission, String errorMessage) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean isSuccess, Admission admission, String errorMessage) {
        // On success the server's record goes back to the caller as JSON under "result" with
        // RESULT_OK. On failure the screen stays open, so the form can be saved again.
        if (isSuccess) {
            showCustomToast("凭证已更新");
            Intent data = new Intent();
            data.putExtra("result", new Gson().toJson(admission));
            setResult(RESULT_OK, data);
            finish();
        } else {
            showCustomToast("凭证更新失败");
        }
    }

    @Override
    public void onRegisterAdmission(boolean isSuccess, Admission admission, String errorMessage) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean isSuccess, Admission admission, String errorMessage) {

    }

    @Override
    public void onGetAdmissionList(boolean isSuccess, List<Admission> admissions, Pagination pagination, String errorMessage) {

    }
}
