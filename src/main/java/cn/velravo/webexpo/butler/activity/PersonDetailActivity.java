/*
 * Shows one contact's details and actions for the butler flow. The screen builds on
 * RoledexDetailActivity and starts several controller requests from initEvents. Their callbacks
 * fill the target-audience and target-exhibitor labels, the note line, the creator line and the
 * admission list. The overflow menu is rebuilt by updateMenuList and dispatched by label in
 * onDropDownItemClick. Each started screen reports back through onActivityResult, which switches
 * on its request code. Admission rows open popups handled by onPopupItemClick, which shares
 * mClickedAdmission and filePath with updateAdmissionAvatar.
 */
package cn.velravo.webexpo.butler.activity;

import Decoder.BASE64Encoder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.CommonPopupListWindow;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.activity.DiscountCodeActivity;
import cn.velravo.webexpo.activity.EditAdmissionInfoActivity;
import cn.velravo.webexpo.activity.ImageBrowserActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.activity.RemoveGuestConfirmActivity;
import cn.velravo.webexpo.activity.RoledexDetailActivity;
import cn.velravo.webexpo.activity.SetTicketActivity;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.activity.WorkExperienceActivity;
import cn.velravo.webexpo.butler.adapter.AdmissionAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.controller.PotentialExhibitorController;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.controller.TagController;
import cn.velravo.webexpo.butler.dialog.ActivatePermissionActivity;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.butler.model.qualefen.Qualefen;
import cn.velravo.webexpo.butler.model.qualefen.QualefenConfig;
import cn.velravo.webexpo.butler.model.qualefen.Person;
import cn.velravo.webexpo.butler.model.qualefen.PersonId;
import cn.velravo.webexpo.butler.model.qualefen.Token;
import cn.velravo.webexpo.butler.service.PermissionService;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.dialog.ShowQrActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.service.ButlerService;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Profile;
import network.user.model.Tag;
import network.user.util.NetworkConfig;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The permissions annotation makes the library generate PersonDetailActivityPermissionsDispatcher,
 * which onPopupItemClick uses to run selectPicture only after the storage and camera permissions
 * are granted.
 */
@RuntimePermissions
public class PersonDetailActivity extends RoledexDetailActivity implements IPotentialExhibitorCallback,
        IPotentialPersonCallback, IAttendeeCallback, INoteCallback, ITagCallback, IPersonCallback, IEventCallback, IAdmissionCallback, ICompanyCallback, IExhibitorCallback, CommonDropDownWindow.OnDropDownItemClickListener, CommonPopupListWindow.OnPopupItemClickListener {

    /**
     * These label strings also serve as state: onClick reads a button's current text and compares
     * it with them to choose between add and remove, so the callbacks must set exactly these
     * values.
     */
    private static final String ADD_POTENTIAL_PERSON = "添加到目标观众";
    private static final String REMOVE_POTENTIAL_PERSON = "移出目标观众";
    private static final String ADD_SIGN_UP_PERSON = "添加到注册观众";
    private static final String REMOVE_SIGN_UP_PERSON = "移出注册观众";
    public static final String ADD_POTENTIAL_EXHIBITOR = "添加到目标展商";
    public static final String REMOVE_POTENTIAL_EXHIBITOR = "移除目标展商";
    /**
     * Request code for the business-card image browser; its result stores or re-links the card
     * through the user company.
     */
    private static final int REQUEST_CODE_BUSINESS_CARD_EDIT = 300;
    /**
     * onActivityResult matches this request with the literal 778, so the constant and that case
     * must change together.
     */
    public static final int REQUEST_CODE_ACTIVTE_PERMISSION = 778;
    @BindView(R.id.ll_add_extno)
    LinearLayout llAddExtno;
    @BindView(R.id.tv_extno)
    TextView tvExtno;
    @BindView(R.id.tv_printer)
    TextView tvPrinter;

    private PotentialExhibitorController mPotentialExhibitorController = new PotentialExhibitorController(this, this);
    private PotentialPersonController mPotentialPersonController = new PotentialPersonController(this, this);
    private AttendeeController mAttendeeController = new AttendeeController(this, this);
    private NoteController mNoteController = new NoteController(this, this);
    private PersonController mPersonController = new PersonController(this, this);
    private CompanyController mCompanyController = new CompanyController(this, this);
    private ExhibitorController mExhibitorController = new ExhibitorController(this, this);
    private EventController mEventController = new EventController(this, this);
    private TagController mTagController = new TagController(this, this);
    private RoledexController mRoledexController = new RoledexController(this, this);

    /**
     * Both ids start at the shared current event and are reset in initViews; mAttendeeEventId is
     * later replaced by the first event returned for the person.
     */
    private long mEventId = MainTabActivity.sEvent.id;
    private long mAttendeeEventId = MainTabActivity.sEvent.id;
    private AdmissionController mAdmissionController = new AdmissionController(this, this);
    private BaseRecyclerViewAdapter<Admission> mAdmissionAdapter;
    /**
     * Labels for the overflow menu, cleared and refilled by updateMenuList and handed to a new
     * drop-down on every right-button tap.
     */
    private ArrayList<String> mMenuList = new ArrayList<>();
    private CommonDropDownWindow mDropDownWindow;
    /**
     * Set when adding a target exhibitor has to first find or create the company; onSetUserCompany
     * checks it to finish the add once the company is linked, then clears it.
     */
    private boolean mAddingToPotentialExhibitor;
    /**
     * Last admission row tapped; the popup actions and updateAdmissionAvatar read it.
     */
    private Admission mClickedAdmission;
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);
    private PermissionService mPermissionService = WebExpoApplication.retrofit.create(PermissionService.class);
    /**
     * First non-empty certificate number among the loaded admissions, passed to the ticket screen.
     */
    private String mCertNo;
    private AdmissionService mAdmissionService = WebExpoApplication.retrofit.create(AdmissionService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contact_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("客户信息");
        // An explicit event_id of -1 is treated the same as a missing extra and falls back to the
        // shared current event.
        mEventId = getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id);
        if (mEventId == -1) {
            mEventId = MainTabActivity.sEvent.id;
        }
        // Starts equal to mEventId until onGetUserAttendeeList picks the person's first event.
        mAttendeeEventId = mEventId;
        llFunctionsContainer.setVisibility(View.GONE);
        llButlerContainer.setVisibility(View.VISIBLE);
        // The event list container is shown only in style 2; other styles keep it in its default
        // state.
        if (FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2) {
            llAttendEventContainer.setVisibility(View.VISIBLE);
        }
        // Shows the last chosen printer's sn, if one is stored, so the label matches before any
        // printer is picked here.
        if (Utils.getPrinter() != null) {
            tvPrinter.setText("打印机:" + Utils.getPrinter().sn);
        }
        // Starts empty; rows arrive through onGetAdmissionList.
        mAdmissionAdapter = new AdmissionAdapter(this, mPerson, new ArrayList(), MainTabActivity.sEvent);
        // In style 2 a row tap opens a four-entry popup whose positions 0 to 3 map to the cases of
        // onPopupItemClick. In other styles it shows the QR code directly unless the admission's
        // status is 1.
        mAdmissionAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener<Admission>() {
            @Override
            public void onClick(View v, View anchor, Integer position, Admission admission) {
                LogUtil.d("zhengpeter event:" + new Gson().toJson(admission));
                mClickedAdmission = admission;
                Bundle bundle = new Bundle();
                if (FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2) {
                    ArrayList<String> menuItems = new ArrayList<>();
                    menuItems.add("查看二维码");
                    menuItems.add("更新证件头像");
                    menuItems.add("编辑证件信息");
                    menuItems.add("重发确认短信");

                    // The tag tells onPopupItemClick that the admission menu opened, not the
                    // picture chooser.
                    anchor.setTag(R.id.root_container, "admission");
                    CommonPopupListWindow popupListWindow = new CommonPopupListWindow(PersonDetailActivity.this,
                            anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, menuItems, null, R.layout.layout_action_window_popup_list_item);
                    popupListWindow.setOnPopupItemClickListener(PersonDetailActivity.this);
                    popupListWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                } else {
                    if (admission.status != 1) {
                        bundle.putString("qr_code", admission.qr);
                        startActivity(ShowQrActivity.class, bundle);
                    }
                }
            }
        });

        // The face-sync icon opens a one-entry popup; choosing it downloads the row's avatar and
        // uploads it through uploadFace.
        mAdmissionAdapter.setOnInViewClickListener(R.id.iv_face_sync, new BaseRecyclerViewAdapter.OnInternalClickListener<Admission>() {
            @Override
            public void onClick(View v, View anchor, Integer position, Admission admission) {
                ArrayList<String> menuItems = new ArrayList<>();
                menuItems.add("豹小秘");

                anchor.setTag(R.id.root_container, "face_upload");
                CommonPopupListWindow popupListWindow = new CommonPopupListWindow(PersonDetailActivity.this,
                        anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, menuItems, null, R.layout.layout_action_window_popup_list_item);
                popupListWindow.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View anchorView, int position) {
                        if (position == 0) {
                            // Picasso's get() loads synchronously, so the download and save run on
                            // a separate thread instead of the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = Picasso.with(PersonDetailActivity.this).load(admission.avatarurl).get();
                                        uploadFace(admission, saveBitmap(bitmap));
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    }
                });
                popupListWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                // The token is requested while the popup shows, and only if none is cached yet;
                // the upload does not wait for it.
                if (WebExpoApplication.sBaoToken == null) {
                    getFaceToken();
                }
            }
        });
        lvAttendEventList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvAttendEventList.setAdapter(mAdmissionAdapter);
        mTopView.setRightBackground(R.drawable.more_search);
        // Tags are shown only when the person has at least one; otherwise the label keeps its
        // layout text.
        if (mPerson != null && mPerson.tags != null && mPerson.tags.size() > 0) {
            tvTag.setText(Html.fromHtml("标签   <font color='#3a93f4'>" + Utils.getTags(mPerson.tags) + "</font>"));
        }
    }

    /**
     * Turns each file into one multipart part under the field face_content_1, typed image/png.
     * Returns null for a null or empty list, so a list with one file yields exactly one part.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        if (null == files || files.size() == 0) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody;
            requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("face_content_1", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Sends the saved avatar plus a JSON Person built from the admission's name, email and phone
     * to the face service's addPerson. A ret of 0 in the body counts as success, and any other
     * body shows the failure toast.
     */
    private void uploadFace(Admission admission, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        Person person = new Person();
        String.valueOf(admission.uid);
        person.full_name = admission.realname;
        person.email = admission.email;
        person.mobile = admission.cellphone;
        try {
            LogUtil.d("baoxiaomi addPerson");
            QualefenConfig.sFaceService.addPerson(QualefenConfig.getQueryMap(), new Gson().toJson(person), parts).enqueue(new retrofit2.Callback<Qualefen<PersonId>>() {

                @Override
                public void onResponse(Call<Qualefen<PersonId>> call, Response<Qualefen<PersonId>> response) {
                    if (response.body() != null && response.body().ret == 0) {
                        showCustomToast("成功上传头像");
                    } else {
                        showCustomToast("上传头像失败");
                    }
                }

                @Override
                public void onFailure(Call<Qualefen<PersonId>> call, Throwable t) {
                    // A transport failure fetches a new token, so a later attempt can use it.
                    getFaceToken();
                }
            });
        } catch (Exception e) {
            LogUtil.d("baoxiaomi exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Requests a client-credential token and caches its access_token in
     * WebExpoApplication.sBaoToken, which the face-sync click checks. A null body leaves the
     * cached value unchanged.
     */
    private void getFaceToken() {
        QualefenConfig.sFaceService.getToken(QualefenConfig.getQueryMap(), "client_credential"
                , "YOUR_CLIENT_SECRET").enqueue(new retrofit2.Callback<Qualefen<Token>>() {
            @Override
            public void onResponse(Call<Qualefen<Token>> call, Response<Qualefen<Token>> response) {
                if (response.body() != null) {
                    WebExpoApplication.sBaoToken = response.body().data.access_token;
                }
            }

            @Override
            public void onFailure(Call<Qualefen<Token>> call, Throwable t) {
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the .butler folder under external storage and
     * returns that file. The directory is created on first use.
     */
    private File saveBitmap(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), ".butler");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, for example 1700000000000.jpeg, so two
        // saves in the same millisecond target the same file.
        String fileName = System.currentTimeMillis() + ".jpeg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Downloads the admission's avatar URL with a GET request and a 5-second connect timeout,
     * buffers the whole body in memory and returns it Base64-encoded. Returns null if the
     * connection or the read throws.
     */
    public String encodeImageToBase64(Admission admission) {
        URL url = null;
        InputStream is = null;
        ByteArrayOutputStream outStream = null;
        HttpURLConnection httpUrl = null;
        try {
            url = new URL(admission.avatarurl);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("URL:" + e.getMessage());
        }
        System.out.println("图片的路径为:" + url.toString());
        try {
            httpUrl = (HttpURLConnection) url.openConnection();
            httpUrl.setRequestMethod("GET");
            httpUrl.setConnectTimeout(5 * 1000);
            is = httpUrl.getInputStream();
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reads 1024-byte chunks until read returns -1; a 2500-byte image takes three reads of
            // 1024, 1024 and 452 bytes.
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            // 对字节数组Base64编码
            byte[] data = outStream.toByteArray();
            BASE64Encoder encoder = new BASE64Encoder();
            String image2 = encoder.encode(data);// 返回Base64编码过的字节数组字符串
            System.out.println("网络文件[{}]编码成base64字符串:[{}]" + url.toString() + image2);
            return image2;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("图片上传失败,请联系客服:" + e.getMessage());
        }
        return null;
    }

    /**
     * Applies only to the pro butler flavor. Access starts from the super-manager flag and is
     * granted outright when the person is the logged-in profile or its cuid equals its id. Without
     * access, phone and email are masked and the business card is hidden, then the server's list
     * of authorised people is checked for the current profile.
     */
    private void checkPersonPermission() {
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PRO) {

            //判断第一个的权限
            mIsActivated = MainTabActivity.sInstance.mIsSuperManager;
            //判断第二个的权限.
            if (mPerson.id == MainTabActivity.sProfile.id || mPerson.cuid == mPerson.id) {
                mIsActivated = true;
            }
            if (mIsActivated) {
                updateMenuList();
            } else {
                // Both the phone and the email pass through getSecretPhone for masking.
                tvMobile.setText(Utility.getSecretPhone(mPerson.cellphone));
                llBusinessCardContainer.setVisibility(View.GONE);
                tvEmail.setText(Utility.getSecretPhone(mPerson.email));
                if (mPerson != null) {
                    mPermissionService.getServices(NetworkConfig.getQueryMap(), mPerson.id).enqueue(new retrofit2.Callback<ListResult<network.user.model.Person>>() {

                        @Override
                        public void onResponse(Call<ListResult<network.user.model.Person>> call, Response<ListResult<network.user.model.Person>> response) {
                            if (response != null) {
                                List<network.user.model.Person> authedPerson = response.body().list;
                                if (authedPerson != null) {
                                    for (network.user.model.Person person : authedPerson) {
                                        // Access is granted only when the current profile's id
                                        // appears in the returned list; the first match rebuilds
                                        // the menu and stops the loop.
                                        if (person.id == MainTabActivity.sProfile.id) {
                                            mIsActivated = true;
                                            updateMenuList();
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ListResult<network.user.model.Person>> call, Throwable t) {

                        }
                    });
                }
            }

        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // A zero id falls back to uid; this must run before the requests below, because all of
        // them key on mPerson.id.
        if (mPerson.id == 0) {
            mPerson.id = mPerson.uid;
        }
        tvExtno.setText(mPerson.extno);
        // These requests run in parallel, and each callback updates only its own label, so their
        // order here does not matter.
        mPotentialPersonController.judgePotentialPerson(mEventId, mPerson.id);
        mPotentialExhibitorController.judgePotentialExhibitor(mEventId, mPerson.id);
        mNoteController.getNoteList(0, 1, 0, mPerson.id);
        LogUtil.d("peteruid:" + mPerson.uid + " id:" + mPerson.id);
        // The attendee-event result chains into loading admissions, in onGetUserAttendeeList.
        mAttendeeController.getUserAttendeeList(mEventId, mPerson.id);
        // Fetches the record for cuid; because its id differs from mPerson.id, onGetPersonDetail
        // uses it only to fill the creator name and time.
        if (mPerson.cuid != 0) {
            mPersonController.getPersonDetail(mPerson.cuid);
        }
        // The menu is built now so the right button works before the asynchronous permission check
        // finishes; checkPersonPermission may rebuild it.
        updateMenuList();
        checkPersonPermission();
    }

    /**
     * Rebuilds the menu from scratch. In the pro flavor it adds "share" when activated, which also
     * unmasks the contact fields, or "activate" when not. Eight fixed entries always follow, so a
     * pro list has nine entries and other flavors have eight.
     */
    private void updateMenuList() {
        showBusinessCard();
        mMenuList.clear();
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PRO) {
            if (mIsActivated) {
                mMenuList.add("分享客户");
                tvMobile.setText(mPerson.cellphone);
                tvEmail.setText(mPerson.email);
                showBusinessCard();
            } else {
                mMenuList.add("激活");
            }

        }
        mMenuList.add("编辑信息");
        mMenuList.add("工作经历");
        mMenuList.add("折扣码");
        mMenuList.add("个人海报");
        mMenuList.add("复制到");
        mMenuList.add("移出客户");
        mMenuList.add("添加到任务");
        mMenuList.add("添加到重要嘉宾");
    }

    /**
     * Routes detail lookups requested by the base class to this activity's controller, so their
     * results reach onGetPersonDetail here.
     */
    @Override
    protected void getPersonDetail(long accountId) {
        mPersonController.getPersonDetail(accountId);
    }

    /**
     * Dispatches on the label text rather than the position, so entries can be reordered in
     * updateMenuList but their text must match these cases.
     */
    @Override
    public void onDropDownItemClick(int position, String text) {
        Bundle bundle;
        switch (text) {
            case "工作人员":
                bundle = new Bundle();
                break;
            case "展商产品":
                bundle = new Bundle();
                break;
            case "添加到重要嘉宾":
                // Adds the person as an attendee of the current event, passing null and the role
                // value 20 as given.
                mAttendeeController.addAttendee(mEventId, mPerson.id, null, 20);
                break;
            case "编辑信息":
                // Calls the superclass's right-click handler directly, because this class
                // overrides onRightClicked to open the menu instead.
                super.onRightClicked(null);
                break;
            case "复制到":
                bundle = new Bundle();
                bundle.putBoolean("is_selecting", true);
                bundle.putString("title", "复制到社群");
                // Request 301 returns the chosen organization, and the person is then cloned into
                // it.
                startActivityForResult(SwitchProjectActivity.class, bundle, 301);
                break;
            case "折扣码":
                bundle = new Bundle();
                bundle.putSerializable("key_contact", mPerson);
                startActivity(DiscountCodeActivity.class, bundle);
                break;
            case "个人海报":
                bundle = new Bundle();
                // The poster uses the person's own admission first, then the first listed
                // admission; with neither, no admission extra is sent.
                if (mPerson.admission != null) {
                    bundle.putString("admission", new Gson().toJson(mPerson.admission));
                } else if (mAdmissionAdapter.getItemCount() > 0) {
                    bundle.putString("admission", new Gson().toJson(mAdmissionAdapter.getItem(0)));
                }
                bundle.putSerializable("person", mPerson);
                bundle.putString("title", "海报预览");
                startActivity(PayResultPosterActivity.class, bundle);
                break;
            case "工作经历":
                bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(mPerson));
                startActivity(WorkExperienceActivity.class, bundle);
                break;
            case "移除目标展商":
                break;
            case "添加到任务":
                bundle = new Bundle();
                bundle.putBoolean("is_selecting", true);
                startActivityForResult(TaskActivity.class, bundle, 607);
                break;
            case "移出客户":
                bundle = new Bundle();
                bundle.putSerializable("person", mPerson);
                startActivity(RemoveGuestConfirmActivity.class, bundle);
                break;
            case "分享客户":
                // A person with no company id takes it from the linked user company before being
                // shared.
                if(mPerson.companyid==0&&mUserCompany!=null){
                    mPerson.companyid=mUserCompany.companyid;
                }

                bundle = new Bundle();
                bundle.putSerializable("person", mPerson);
                // onActivityResult has no case for 9001, so that result goes to the superclass's
                // default handling.
                startActivityForResult(SelectStaffActivity.class, bundle, 9001);
                break;
            case "激活":
                startActivityForResult(ActivatePermissionActivity.class, REQUEST_CODE_ACTIVTE_PERMISSION);
                break;
        }
    }

    /**
     * A new drop-down is built on each tap from the current mMenuList, so entries added since the
     * last tap appear.
     */
    @Override
    public void onRightClicked(View view) {
        mDropDownWindow = new CommonDropDownWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mMenuList, null);
        mDropDownWindow.setOnDropDownItemClickListener(this);
        mDropDownWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Most cases below start their screen with this shared bundle holding the person.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_contact", mPerson);
        switch (view.getId()) {
            case R.id.tv_memo:
                bundle.putString("memo", mPerson.memo);
                startActivityForResult(MemoActivity.class, bundle, 590);
                break;
            case R.id.iv_business_card:
                Intent intent = new Intent(this, ImageBrowserActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                // The linked user company's card takes priority over the person's own card URL.
                if (mUserCompany != null) {
                    urls.add(mUserCompany.bizcardurl);
                } else {
                    urls.add(mPerson.bizcardurl);
                }
                intent.putExtra("name", Utils.getName(mPerson));
                intent.putStringArrayListExtra("photos", urls);
                startActivityForResult(intent, REQUEST_CODE_BUSINESS_CARD_EDIT);
                break;
            case R.id.tv_tag:
                startActivityForResult(TagActivity.class, bundle, 809);
                break;
            case R.id.tv_note:
                startActivityForResult(NoteActivity.class, bundle, 2300);
                break;
            case R.id.ll_add_extno:
                Utils.startQRScan(this);
                break;
            case R.id.tv_set_ticket:
                bundle.putLong("eventid", mAttendeeEventId);
                LogUtil.d("zzj persondetailactivty eventid:" + mEventId + " mAttendeeEventId:" + mAttendeeEventId);
                bundle.putString("cert_no", mCertNo);
                startActivityForResult(SetTicketActivity.class, bundle, 601);
                break;
            case R.id.ll_set_printer:
                setPrinter();
                break;
            case R.id.tv_add_to_target_exhibitor:
                // The action is chosen from the label, which onJudgePotentialExhibitor and the add
                // and delete callbacks keep in sync.
                switch (tvAddToTargetExhibitor.getText().toString()) {
                    case "添加到目标展商":
                        mAddingToPotentialExhibitor = true;
                        // Without a user company, searchCompany leads through onSearchCompany or
                        // onCreateCompany to setUserCompany, and onSetUserCompany then resumes the
                        // add because the flag is set.
                        if (mUserCompany != null) {
                            mPotentialExhibitorController.addPotentialExhibitor(mEventId, mPerson.id, mUserCompany.companyid);
                        } else {
                            mCompanyController.searchCompany(mPerson.company);
                        }
                        break;
                    case "移除目标展商":
                        // Deletes with a company id of 0L, as given.
                        mPotentialExhibitorController.deletePotentialExhibitor(mEventId, mPerson.id, 0L);
                        break;
                }
                break;
            case R.id.tv_add_to_target_audience:
                switch (tvAddToTargetAudience.getText().toString()) {
                    case ADD_POTENTIAL_PERSON:
                        mPotentialPersonController.addPotentialPerson(mEventId, mPerson.id);
                        break;
                    case REMOVE_POTENTIAL_PERSON:
                        mPotentialPersonController.deletePotentialPerson(mEventId, mPerson.id);
                        break;
                }
                break;
            case R.id.ll_add_sign_up_audience:
                switch (tvAddToSignUpAudience.getText().toString()) {
                    case ADD_SIGN_UP_PERSON:
                        // Registers for one event, serialized as a JSON array; event id 42 becomes
                        // "[42]".
                        List<Long> ids = new ArrayList<Long>();
                        ids.add(mEventId);
                        mAdmissionController.registerAdmission(mPerson.id, new Gson().toJson(ids), 0);
                        break;
                    case REMOVE_SIGN_UP_PERSON:
                        // A successful removal closes the screen in onDeleteUserAttendee.
                        mAttendeeController.deleteAttendee(mEventId, mPerson.id);
                        break;
                }
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * Opens the printer list for selection; request 124 refreshes the printer label.
     */
    private void setPrinter() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selecting", true);
        startActivityForResult(PrinterListActivity.class, bundle, 124);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped before the switch, including results meant for the
        // superclass.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Uses the filePath that the camera or picker branch stored.
            case 1:
                updateAdmissionAvatar();
                break;
            // Request 123 reopens the printer picker.
            case 123:
                setPrinter();
                break;
            case 124:
                if (Utils.getPrinter() != null) {
                    tvPrinter.setText("打印机:" + Utils.getPrinter().sn);
                }
                break;
            // The ticket screen returns the new admission, which is appended and followed by a
            // menu rebuild.
            case 601:
                Admission admission = (Admission) data.getSerializableExtra("result");
                mAdmissionAdapter.add(admission);
                updateMenuList();
                break;
            case 607:
                // The chosen task comes back as JSON. Its id and the person's id create a to-do,
                // and a null body shows the server's error text instead.
                Task task = new Gson().fromJson(data.getStringExtra("result"), Task.class);
                mTaskService.addTaskTodo(NetworkConfig.getQueryMap(), task.id, mPerson.id).enqueue(new retrofit2.Callback<ToDo>() {
                    @Override
                    public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                        if (response.body() != null) {
                            showCustomToast("导入完成");
                        } else {
                            try {
                                showCustomToast(response.errorBody().string());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ToDo> call, Throwable t) {

                    }
                });
                break;
            case 778:
                String phoneOrEmail = data.getStringExtra("result");
                // The entered value must exactly equal the person's email or cellphone, compared
                // null-safely, before access is shared; entering the stored cellphone passes, and
                // any other value shows the error toast.
                if (!TextUtils.equals(phoneOrEmail, mPerson.email) && !TextUtils.equals(phoneOrEmail, mPerson.cellphone)) {
                    showCustomToast("您输入的数据有误！");
                    return;
                }
                // Shares this one person with the logged-in profile, each id sent as a one-element
                // string array, with mode 1 as given.
                String[] profileIds = {MainTabActivity.sProfile.id + ""};
                String[] personIds = {mPerson.id + ""};
                mPermissionService.shareTo(NetworkConfig.getQueryMap(), personIds, profileIds, 1).enqueue(new retrofit2.Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        if (response.body() != null) {
                            showCustomToast("客户权限已激活");
                            tvMobile.setText(mPerson.cellphone);
                            tvEmail.setText(mPerson.email);
                            showBusinessCard();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {

                    }
                });
                break;
            case REQUEST_CODE_BUSINESS_CARD_EDIT:
                // With a linked company, the new card value is stored and the company record is
                // saved again; style 2 also sends the person's uid. Without one, the company is
                // first found or created through searchCompany.
                if (mUserCompany != null) {
                    mUserCompany.filebizcard = data.getStringExtra("result");
                    RequestParams params = UserCompanyController.getCompanyParams(mUserCompany);
                    if (FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2) {
                        params.put("uid", mPerson.id);
                    }
                    new UserCompanyController(this, this).setUserCompany(mUserCompany.id, params);
                } else {
                    mCompanyController.searchCompany(mPerson.company);
                }
                LogUtil.d("bzcard:" + mPerson.filebizcard);
                break;
            // Request 113 reloads both the person and their companies.
            case 113:
                mPersonController.getPersonDetail(mPerson.id);
                mUserCompanyController.getUserCompanyList(mPerson.id);
                break;
            // The note screen returns the latest summary, shown the same way as in onGetNoteList.
            case 2300:
                String result = data.getStringExtra("result");
                tvNote.setText(Html.fromHtml("记录   <font color='#3a93f4'>" + result + "</font>"));
                break;
            case 809:
                // mPerson is cleared after the request is sent; because the reply arrives later,
                // onGetPersonDetail then takes its null branch and accepts the reloaded record as
                // the main person.
                mPersonController.getPersonDetail(mPerson.id);
                mPerson = null;
                break;
            case 1000:
                // The scanned text from request 1000 is decoded by a new QRController.
                String qrCode = data.getStringExtra("QR_CODE");
                new QRController(this, this).decode(qrCode);
                break;
            case 590:
                // The memo screen returns the whole updated person, which replaces mPerson before
                // the UI refresh.
                mPerson = (network.user.model.Person) data.getSerializableExtra("result");
                updatePersonUI();
                break;
            // Request 459 reloads admissions after an edit, for the event chosen in
            // onGetUserAttendeeList.
            case 459:
                mAdmissionController.getAdmissionList(0, mAttendeeEventId, mPerson.id);
                break;
            case 125:
                // Request 125 returns an admission as JSON; it is deleted by id, and the list is
                // reloaded only when the reply has a body.
                Admission admission1 = new Gson().fromJson(data.getStringExtra("admission"), Admission.class);

                mAdmissionService.deleteAdmission(admission1.id, NetworkConfig.getQueryMap()).enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null) {
                            mAdmissionController.getAdmissionList(0, mAttendeeEventId, mPerson.id);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
                break;
            case 301:
                // Clones the person into the chosen organization's id; success names the
                // organization by its abbrname.
                Organization organization = (Organization) data.getSerializableExtra("result");

                WebExpoApplication.retrofit.create(ButlerService.class).cloneToUid(NetworkConfig.getQueryMap(), mPerson.id,
                        organization.id).enqueue(new retrofit2.Callback<network.user.model.Person>() {
                    @Override
                    public void onResponse(Call<network.user.model.Person> call, Response<network.user.model.Person> response) {
                        if (response.body() != null) {
                            showCustomToast("已成功复制到社群:" + organization.abbrname);
                        } else {
                            WebExpoApplication.toastErrorMsg(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<network.user.model.Person> call, Throwable t) {

                    }
                });
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAddExhibitorReception(boolean success, String status, network.user.model.Person accountId, String errorMsg) {

    }

    @Override
    public void onJudgePotentialPerson(boolean success, int status, String errorMsg) {
        // A non-zero status means the person is already a target audience member, so the button
        // offers removal.
        if (success) {
            if (status != 0) {
                tvAddToTargetAudience.setText(REMOVE_POTENTIAL_PERSON);
            } else {
                tvAddToTargetAudience.setText(ADD_POTENTIAL_PERSON);
            }
        }
    }

    @Override
    public void onJudgePotentialExhibitor(boolean success, int status, String errorMsg) {
        // Same rule for exhibitors: a non-zero status switches the label to removal.
        if (success) {
            if (status != 0) {
                tvAddToTargetExhibitor.setText(REMOVE_POTENTIAL_EXHIBITOR);
            } else {
                tvAddToTargetExhibitor.setText(ADD_POTENTIAL_EXHIBITOR);
            }
        }
    }

    @Override
    public void onAddPotentialExhibitor(boolean success, Exhibitor potential, String errorMsg) {
        if (success) {
            showCustomToast("成功添加到目标展商");
            tvAddToTargetExhibitor.setText(REMOVE_POTENTIAL_EXHIBITOR);
            // Also records the person as a contact for the company, passing -1 and "contactor" as
            // given. This needs mUserCompany, which every path into addPotentialExhibitor has set.
            mExhibitorController.setExhibitorContact(-1, mEventId, mUserCompany.companyid, mPerson.id, "contactor");
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onDeletePotentialExhibitor(boolean success, String errorMsg) {
        if (success) {
            showCustomToast("成功移除目标展商");
            tvAddToTargetExhibitor.setText(ADD_POTENTIAL_EXHIBITOR);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onApplyExhibitor(boolean success, Exhibitor exhibitor, String errorMsg) {

    }

    @Override
    public void onAddPotentialPerson(boolean success, Profile person, String errorMsg) {
        if (success) {
            showCustomToast("成功添加到目标观众");
            tvAddToTargetAudience.setText(REMOVE_POTENTIAL_PERSON);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onDeletePotentialPerson(boolean success, String errorMsg) {
        if (success) {
            showCustomToast("成功移除目标观众");
            tvAddToTargetAudience.setText(ADD_POTENTIAL_PERSON);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onAddAttendee(boolean success, Attendee person, String errorMsg) {
        if (success) {
            showCustomToast("已添加");
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onDeleteUserAttendee(boolean success, String errorMsg) {
        // A successful removal from registered attendees closes the screen.
        if (success) {
            showCustomToast("成功移出注册观众");
            finish();
        } else {
            showCustomToast(errorMsg);
        }
    }

    /**
     * Moves the poster entry to the end of the menu, or drops it, based on the row count. It stays
     * only when at least one admission exists and either the show_poster extra is set or style 2
     * is active.
     */
    private void updatePosterMenu() {
        mMenuList.remove("个人海报");
        if (mAdmissionAdapter.getItemCount() > 0 && (getIntent().getBooleanExtra("show_poster", false) || FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2)) {
            mMenuList.add("个人海报");
        }
    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> data, String errorMsg) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> data, String errorMsg) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> data, String errorMsg) {

    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> data, Pagination pagination, int flag, long eventAuth, int role, String errorMsg) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String errorMsg) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee data, String errorMsg) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> data, String errorMsg) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission admission, String errorMsg) {

        // Only a toast follows; the admission list is not reloaded here.
        if (success) {
            showCustomToast("成功添加到注册观众");
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onCreateAdmission(boolean success, Admission admission, String errorMsg) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String errorMsg) {

    }

    @Override
    public void onCheckInAttendee(boolean success, network.user.model.Person user, String eventData, String errorMsg) {

    }

    @Override
    public void onGetNoteList(boolean success, ArrayList<Note> data, Pagination pagination, String errorMsg) {
        // Shows the summary of the first note returned; an empty list leaves the label unchanged.
        if (success && data.size() > 0) {
            tvNote.setText(Html.fromHtml("记录   <font color='#3a93f4'>" + data.get(0).summary + "</font>"));
        }
    }

    @Override
    public void onPostNote(boolean success, String errorMsg) {

    }

    @Override
    public void onSetPersonTags(boolean success, String errorMsg) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> data, String errorMsg) {
        LogUtil.d("zhengpeter onGetEventList" + success);
        if (success) {
            LogUtil.d("zhengpeter onGetEventList size:" + data.size());

            // Uses the person's first event; with no events, or on failure, the id keeps its
            // earlier value.
            if (data.size() > 0) {
                mAttendeeEventId = data.get(0).id;

            }
        }
        // Admissions are always loaded after this callback, whatever the outcome, for the chosen
        // or the earlier event.
        mAdmissionController.getAdmissionList(0, mAttendeeEventId, mPerson.id);
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetExhibitorContactList(boolean success, ArrayList<network.user.model.Person> data, String errorMsg) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean success, String errorMsg) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<network.user.model.Person> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onParticipantEvent(boolean success, String errorMsg) {

    }

    @Override
    public void onSetCompany(boolean success, Company data, String errorMsg) {

    }

    @Override
    public void onCreateCompany(boolean success, Company company, String errorMsg) {
        // A newly created company is linked to the person as a new user company, using id 0.
        if (success) {
            new UserCompanyController(this, this).setUserCompany(0, UserCompanyController.getCompanyParams(company, mPerson));
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> data, String keyword, String errorMsg) {
        if (success) {
            // The first match is linked; an empty result creates a company named by the search
            // keyword, and onCreateCompany then links it.
            if (data != null && data.size() > 0) {
                Company company = data.get(0);
                new UserCompanyController(this, this).setUserCompany(0, UserCompanyController.getCompanyParams(company, mPerson));
            } else {
                mCompanyController.createCompany(keyword);
            }
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetCompanyDetail(boolean success, Company data, String errorMsg) {

    }

    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> data, String errorMsg) {

    }

    @Override
    public void onSetUserCompany(boolean success, UserCompany data, String errorMsg) {
        if (success) {
            mUserCompany = data;
            LogUtil.d("mUserCompany.bizcardurl:" + mUserCompany.bizcardurl);
            // Resumes an add started from onClick, then clears the flag so a later company save
            // only refreshes the card.
            if (mAddingToPotentialExhibitor) {
                mPotentialExhibitorController.addPotentialExhibitor(mEventId, mPerson.id, mUserCompany.companyid);
                mAddingToPotentialExhibitor = false;
            } else {
                showBusinessCard();
            }
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onSetExhibitorContact(boolean success, String errorMsg) {
        if (!success) {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetPersonTags(boolean success, ArrayList<Tag> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem data, String errorMsg) {

    }

    @Override
    public void onPublishEvent(boolean success, String errorMsg) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean data, String errorMsg) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem data, String errorMsg) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> data, String errorMsg) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean data, String errorMsg) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile data, String errorMsg) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onSetPerson(boolean success, network.user.model.Person data, String errorMsg) {

    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex data, String errorMsg) {

    }

    @Override
    public void onGetPotentialPersonList(boolean success, ArrayList<PotentialPerson> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onFeedback(boolean success, String errorMsg) {

    }

    @Override
    public void onGetPotentialExhibitorList(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> data, String errorMsg) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissions, Pagination pagination, String errorMsg) {
        LogUtil.d("zhengzjpp onGetAdmissionList total:" + pagination.total);
        // Rows are replaced only when the call succeeds with at least one admission; otherwise the
        // current rows stay.
        if (success&&admissions.size() > 0) {
            mAdmissionAdapter.clear();
            mAdmissionAdapter.addAllWithoutDuplicate(admissions);
        } else {
            showCustomToast(errorMsg);
        }
        // The sign-up button's label follows the rows now shown: any row offers removal, and none
        // offers adding.
        if (mAdmissionAdapter.getItemCount() > 0) {
            tvAddToSignUpAudience.setText(REMOVE_SIGN_UP_PERSON);
        } else {
            tvAddToSignUpAudience.setText(ADD_SIGN_UP_PERSON);
        }
        // Keeps the first non-empty certificate number in list order; if none has one, mCertNo
        // keeps its earlier value.
        for (Admission admission : mAdmissionAdapter.getList()) {
            if (!TextUtils.isEmpty(admission.certno)) {
                mCertNo = admission.certno;
                break;
            }
        }
        updateMenuList();
    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission admission, String errorMsg) {
        // On success the updated admission is returned as JSON and the screen closes.
        if (success) {
            showCustomToast("凭证头像已更新");
            Intent intent = new Intent();
            intent.putExtra("result", new Gson().toJson(
                    admission));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showCustomToast("凭证头像更新失败");
        }
    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetPersonDetail(boolean success, network.user.model.Person data, String errorMsg) {
        if (success) {
            if (mPerson != null)
                LogUtil.d(" zhengppp mPerson.id:" + mPerson.id + " person.id:" + data.id);
            // A reply is taken as the main person when mPerson is null or the ids match. Any other
            // reply is the creator, used only to fill the creator name, preferring realname, and
            // the creation time.
            if (mPerson == null || mPerson.id == data.id) {
                LogUtil.d("zhengpp mPerson is:" + new Gson().toJson(data));
                mPerson = data;
                checkPersonPermission();
                updatePersonUI();

                // When the person's cuid differs from its own id, the creator is fetched; its
                // reply comes back through the else branch.
                if (data.cuid != data.id) {
                    new PersonController(this, this).getPersonDetail(mPerson.cuid);
                }
            } else {
                LogUtil.d("zhengpp mPerson is not null:" + new Gson().toJson(data));
                if (!TextUtils.isEmpty(data.realname)) {
                    tvCreator.setText(data.realname + " 创建");
                } else if (!TextUtils.isEmpty(data.fullname)){
                    tvCreator.setText(data.fullname + " 创建");
                }
                tvCreateTime.setText(Utils.getTime(data.ctime));
            }
        }
    }

    /**
     * Any refresh pushed through updateInfo reloads the admission list for the chosen event.
     */
    @Override
    public <T> void updateInfo(T data) {
        mAdmissionController.getAdmissionList(0, mAttendeeEventId, mPerson.id);
    }


    @Override
    public void onEmergencyCodeDecode(boolean success, String errorMsg, String qrCode, EmergencyCode emergencyCode) {
        super.onEmergencyCodeDecode(success, errorMsg, qrCode, emergencyCode);
        // After the base handling, the scanned code is used to add the person to the shared
        // current event, not to mEventId.
        mAttendeeController.addAttendee(MainTabActivity.sEvent.id, mPerson.id, qrCode);
    }

    /**
     * Handles two popups, told apart by the anchor's tag. The admission menu uses positions 0 to
     * 3: QR code, picture chooser, edit and resend text. The two-entry picture chooser uses 0 for
     * the camera and 1 for the album.
     */
    @Override
    public void onPopupItemClick(View anchorView, int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // The tag is read with toString, so the anchor must have been tagged by one of the
                // popups before this runs.
                if (TextUtils.equals(anchorView.getTag(R.id.root_container).toString(), "admission")) {
                    Intent intent = new Intent(this, AdmissionQRCodeActivity.class);
                    LogUtil.d("zhengzj qrcode:" + mPerson.qr);
                    intent.putExtra("qrcode", String.valueOf(mPerson.qr));
                    intent.putExtra("key_contact", mPerson);
                    intent.putExtra("title", "二维码");
                    intent.putExtra("summary", "入场凭证, 换取胸卡");
                    intent.putExtra("admission", new Gson().toJson(mClickedAdmission));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                } else {
                    // The camera result path is kept in filePath for updateAdmissionAvatar.
                    filePath = PhotoUtils.takePicture(this);
                }
                break;
            case 1:
                if (TextUtils.equals(anchorView.getTag(R.id.root_container).toString(), "admission")) {
                    ArrayList<String> menuItems = new ArrayList<>();
                    menuItems.add("相机");
                    menuItems.add("相册");

                    // Retagging the anchor sends the nested chooser's clicks to the camera and
                    // album branches.
                    anchorView.setTag(R.id.root_container, "picture");
                    CommonPopupListWindow popupListWindow = new CommonPopupListWindow(this,
                            anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, menuItems, null, R.layout.layout_action_window_popup_list_item);
                    popupListWindow.setOnPopupItemClickListener(this);
                    popupListWindow.showAtLocation(findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
                } else {
                    // The generated dispatcher checks the storage and camera permissions and then
                    // calls selectPicture.
                    PersonDetailActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                }
                break;
            case 2:
                bundle.putString("admission", new Gson().toJson(mClickedAdmission));
                startActivityForResult(EditAdmissionInfoActivity.class, bundle, 459);
                break;
            case 3:
                // Resends the notice text for the tapped admission; only HTTP 200 counts as
                // success, and the loading dialog closes on both paths.
                Call<BaseResponse> call = mAdmissionService.resendNoticeSms(mClickedAdmission.id, NetworkConfig.getQueryMap());
                showLoadingDialog();
                call.enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.code() == 200) {
                            showCustomToast("成功重发确认短信");
                        } else {
                            showCustomToast("重发确认短信失败");
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showCustomToast("重发确认短信失败.");
                        dismissLoadingDialog();
                    }
                });
                break;
        }
    }

    /**
     * Opens the single-image picker; the first picked item's path becomes filePath, and the avatar
     * update starts at once.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                filePath = items.get(0).path;
                updateAdmissionAvatar();
            }
        });
    }

    /**
     * Does nothing when no picture path is set. Otherwise it uploads the file together with the
     * tapped admission's existing name, phone, company, title and email, and the result arrives in
     * onUpdatePersonAdmission.
     */
    private void updateAdmissionAvatar() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        mAdmissionController.updatePersonAdmission(mClickedAdmission.id, file, mClickedAdmission.realname, mClickedAdmission.cellphone,
                mClickedAdmission.company, mClickedAdmission.title, mClickedAdmission.email);
    }

}
