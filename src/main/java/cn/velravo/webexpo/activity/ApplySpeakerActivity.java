/*
 * Collects a speaker application and submits it for an event. Text fields are prefilled from
 * MainTabActivity.sProfile. The two summaries are edited in ModifyInfoActivity and come back
 * through onActivityResult. The photo comes from the camera or from the image picker, and its
 * location is kept in filePath, which both setAvatar and the submit check read. On submit the
 * required fields are checked, and AttendeeController.applyAttendee is called. Its answer arrives
 * in onApplyAttendee, which closes the screen only on success.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ApplySpeakerActivity extends WebExpoActivity implements CommonPopupListWindow.OnPopupItemClickListener, IAttendeeCallback {
    /**
     * Request codes for the two summary editors; onActivityResult uses them to decide which
     * summary view receives the returned text.
     */
    private static final int ACTIVITY_REQUEST_MODIFY_CHINESE_SUMMARY = 700;
    private static final int ACTIVITY_REQUEST_MODIFY_ENGLISH_SUMMARY = 701;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ll_avatar_container)
    LinearLayout llAvatarContainer;
    @BindView(R.id.tv_chinese_summary)
    TextView tvChineseSummary;
    @BindView(R.id.fl_chinese_summary_container)
    FrameLayout flChineseSummaryContainer;
    @BindView(R.id.tv_english_summary)
    TextView tvEnglishSummary;
    @BindView(R.id.fl_english_summary_container)
    FrameLayout flEnglishSummaryContainer;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Receives this activity both as context and as the IAttendeeCallback, so the controller's
     * answer to applyAttendee arrives in onApplyAttendee below.
     */
    private AttendeeController mAttendeeController = new AttendeeController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_speaker);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("申请成为演讲嘉宾");

        // Name and cellphone are always copied, even when empty; the optional fields are copied
        // only when non-empty, so an empty profile value leaves whatever the layout shows.
        etName.setText(MainTabActivity.sProfile.realname);
        etCellphone.setText(MainTabActivity.sProfile.cellphone);
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.firstname)) {
            etFirstName.setText(MainTabActivity.sProfile.firstname);
        }
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.lastname)) {
            etLastName.setText(MainTabActivity.sProfile.lastname);
        }
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.email)) {
            etEmail.setText(MainTabActivity.sProfile.email);
        }
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.title)) {
            etTitle.setText(MainTabActivity.sProfile.title);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click; only the summary branches fill it, with the editor's title and
        // the current text so editing starts from what is already shown.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The container and its text view share a case so that tapping anywhere on the row
            // opens the same editor.
            case R.id.fl_chinese_summary_container:
            case R.id.tv_chinese_summary:
                bundle.putString("title", "简介");
                bundle.putString("content", tvChineseSummary.getText().toString());
                startActivityForResult(ModifyInfoActivity.class, bundle, ACTIVITY_REQUEST_MODIFY_CHINESE_SUMMARY);
                break;
            case R.id.fl_english_summary_container:
            case R.id.tv_english_summary:
                bundle.putString("title", "Summary");
                bundle.putString("content", tvEnglishSummary.getText().toString());
                startActivityForResult(ModifyInfoActivity.class, bundle, ACTIVITY_REQUEST_MODIFY_ENGLISH_SUMMARY);
                break;
            case R.id.ll_avatar_container:
                ArrayList<String> items = new ArrayList<>();
                items.add("相机");
                items.add("相册");
                // Position 0 (camera) and position 1 (album) in this list are what
                // onPopupItemClick switches on, so reordering the items changes the behaviour.
                CommonPopupListWindow popupWindow = new CommonPopupListWindow(this, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null, R.layout.layout_action_window_popup_list_item);
                popupWindow.setOnPopupItemClickListener(this);
                popupWindow.showAsDropDown(findViewById(R.id.ll_root_container));
                // On one manufacturer only, the main tab activity's permission request is also
                // triggered when the photo menu opens.
                if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi")) {
                    MainTabActivity.sInstance.requestPermissions();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Checks run in order: name, cellphone, email, title, photo, Chinese summary; the
            // first empty one shows its toast and stops the submit. First name, last name and
            // English summary are optional.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showCustomToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etCellphone.getText().toString())) {
                    showCustomToast("请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showCustomToast("请输入Email");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showCustomToast("请输入职位");
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    showCustomToast("请输入嘉宾照片");
                    return;
                }
                if (TextUtils.isEmpty(tvChineseSummary.getText().toString())) {
                    showCustomToast("请输入中文简介");
                    return;
                }
                // MainTabActivity.sEvent.id is evaluated as the default even when the intent
                // carries event_id, so sEvent must be set whenever this runs.
                long eventId = getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id);
                // The last name argument is first and last joined by a space, so "Ada" and an
                // empty last name give "Ada ". The value 1 is passed unchanged, and filePath is
                // the photo already checked above.
                mAttendeeController.applyAttendee(eventId, etName.getText().toString(), etCellphone.getText().toString(), etTitle.getText().toString(), etEmail.getText().toString(), etFirstName.getText().toString() + " " + etLastName.getText().toString(), tvChineseSummary.getText().toString(), tvEnglishSummary.getText().toString(), 1, filePath);
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    @Override
    public void onPopupItemClick(View view, int position) {
        switch (position) {
            case 0:
                // The camera path is stored right away, before any image exists; onActivityResult
                // with request code 1 later loads it into the avatar.
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1:
                // Goes through the permission dispatcher so selectPicture runs only once storage
                // and camera permissions are held.
                ApplySpeakerActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Called only through ApplySpeakerActivityPermissionsDispatcher, after both listed permissions
     * are granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        final AndroidImagePicker picker = AndroidImagePicker.getInstance();
        picker.pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // pickSingle is asked for one image, so only the first item is read; its path
                // replaces any earlier camera path.
                filePath = items.get(0).path;
                setAvatar();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before any case runs, so data is non-null in the
        // branches that read it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera result: the file named by filePath now exists, so the avatar is redrawn from
            // it.
            case 1:
                setAvatar();
                break;
            case ACTIVITY_REQUEST_MODIFY_CHINESE_SUMMARY:
                // The editor returns its text under the "result" extra.
                tvChineseSummary.setText(data.getStringExtra("result"));
                break;
            case ACTIVITY_REQUEST_MODIFY_ENGLISH_SUMMARY:
                tvEnglishSummary.setText(data.getStringExtra("result"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void setAvatar() {
        // Decodes the image at filePath and shows it; both the camera and the picker flow call
        // this after filePath is set.
        ivAvatar.setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String message) {
        // On success RESULT_OK lets the caller know an application was made before the screen
        // closes; on failure the screen stays open with the server message.
        if (success) {
            setResult(RESULT_OK);
            showCustomToast("成功申请演讲嘉宾");
            finish();
        } else {
            showCustomToast(message);
        }
    }

    /**
     * The rest of IAttendeeCallback is required by the interface; this screen only calls
     * applyAttendee, so these stay empty.
     */
    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendees, Pagination pagination, String message) {
    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {
    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int type, long userId, int status, String message) {

    }

    @Override
    public void onCheckInAttendee(boolean b, Person person, String s, String s1) {
    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> items, String message) {
    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {
    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendees, String message) {
    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendees, String message) {
    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendees, String message) {
    }
}
