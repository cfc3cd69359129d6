/*
 * Handles codes scanned at an entrance or reception desk, from the text field, a scan activity or
 * a poster link, and turns each into a check-in. handleQrCode sorts a code into a poster link, an
 * emergency number or another code; online, decodeQR and checkInEmergencyCode send it to a
 * controller, whose callbacks meet in onDecode and then check in an attendee (BUTLER style) or add
 * an exhibitor reception (ASSISTANT style). Offline scans, failures and completed check-ins all
 * pass through saveToCache, which keeps per-code counters in the local QrOffLine table and the
 * running totals mCachedCount and mCachedTime. The schedule event id is one static value shared by
 * every instance and by the static isValidTicket. Subclasses react through the allowAccess,
 * denyAccess and updateCheckInCount hooks, which are empty here.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.DateUtils;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PersonDialogInfoActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.callback.IUtilityCallback;
import cn.velravo.webexpo.butler.fragment.PdaScanFragment;
import cn.velravo.webexpo.butler.model.CheckPoint;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IEmergencyCodeCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.EmergencyCodeController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.fragment.OfflineCacheFragment;
import cn.velravo.webexpo.fragment.base.BaseQRDecodeFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.jalvonex.common.api.API;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several controller callback interfaces so that each controller can report its results
 * straight back to this fragment.
 */
public class BasePdaScanFragment extends BaseQRDecodeFragment implements
        IAttendeeCallback, IUtilityCallback,
        IExhibitorCallback, IEmergencyCodeCallback {

    /**
     * Optional input field; searchQr clears it and takes focus back after every submission so the
     * next scan lands in it.
     */
    @Nullable
    @BindView(R.id.et_scan_result)
    public EditText etScanResult;

    protected BaseRecyclerViewAdapter<EmergencyCode> mEmergencyCodeAdapter;
    /**
     * These controllers are built during field initialisation, so they receive whatever mActivity
     * holds when the fragment object is constructed.
     */
    protected AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
    protected ExhibitorController mExhibitorController = new ExhibitorController(mActivity, this);
    /**
     * In-memory list of cached scan rows; initViews replaces it with the stored list, and
     * saveToCache appends any row it does not already hold.
     */
    protected List<QrOffLine> mCachedQRList = new ArrayList<>();

    private EmergencyCodeController mEmergencyCodeController = new EmergencyCodeController(mActivity, this);

    /**
     * When true, decodeQR and checkInEmergencyCode skip the network even if it is available and
     * queue the code in the local table.
     */
    public boolean mIsOffline;
    /**
     * Number of rows in the local table: recounted by updateInfo and raised by one each time
     * saveToCache inserts a row.
     */
    protected int mCachedCount;
    /**
     * Sum of totalScanCount over all rows; saveToCache raises it by one on every call that does
     * not return early.
     */
    protected int mCachedTime;

    /**
     * Static, so one value is shared by all instances; sEvent.id and then the saved "schedule"
     * preference overwrite it, and isValidTicket rejects -1.
     */
    private static long mScheduleEventId = PdaScanActivity.DEFAULT_MAIN_EVENT_ID;

    @Override
    protected void initViews() {
        super.initViews();

        // In offline mode the company id comes from preferences, with 0 when none is saved.
        if (mIsOffline) {
            MainTabActivity.sCompanyId = Preferences.getInstance().getLong("company_id", 0L);
        }

        // 获取本地存储
        mCachedQRList = Utils.getCachedQRList();

        // An id of -1 means no event is selected, so the previous value is kept.
        if (MainTabActivity.sEvent.id != -1L) {
            mScheduleEventId = MainTabActivity.sEvent.id;
        }
    }

    /**
     * Rebuilds both counters from the database instead of trusting the running values; for
     * example, two rows with totalScanCount 2 and 3 give mCachedCount 2 and mCachedTime 5. The
     * hook is called afterwards so it sees the new totals.
     */
    @Override
    public void updateInfo() {
        super.updateInfo();

        updateScheduleEventId();

        List<QrOffLine> qrList = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
                .build().list();
        mCachedCount = qrList.size();
        mCachedTime = 0;
        for (QrOffLine qr : qrList) {
            mCachedTime += qr.totalScanCount;
        }
        updateCheckInCount();
    }

    /**
     * Static so that the static isValidTicket can refresh the id. The saved schedule is applied
     * second, so when it holds an id other than -1 it wins over sEvent.id.
     */
    private static void updateScheduleEventId() {
        if (MainTabActivity.sEvent.id != -1L) {
            mScheduleEventId = MainTabActivity.sEvent.id;
        }

        // The preference store is per user name, so each logged-in user keeps their own schedule
        // choice.
        String scheduleEventStr = Preferences.getInstance(Utils.getUserName()).getString("schedule");
        if (!TextUtils.isEmpty(scheduleEventStr)) {
            EventItem scheduleEvent = new Gson().fromJson(scheduleEventStr, EventItem.class);
            if (scheduleEvent.id != -1L) {
                mScheduleEventId = scheduleEvent.id;
            }
        }
    }

    /**
     * Sets HttpRequest.BASE_URL before any request starts. An empty or null input only clears the
     * field; any other input is trimmed before handling.
     */
    public void searchQr(String qr) {
        if (etScanResult != null) {
            etScanResult.setText("");
            etScanResult.requestFocus();
        }
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();

        if (!TextUtils.isEmpty(qr)) {
            handleQrCode(qr.trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are dropped here without reaching the superclass handler.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // Request 1000 returns the text of a camera scan under the "QR_CODE" extra.
            case 1000: {//扫码
                String scanResult = data.getStringExtra("QR_CODE");
                LogUtil.d("peter scanResult:" + scanResult);
                handleQrCode(scanResult);
                break;
            }
            // Request 455 belongs to the dialogs that checkinEmergencyCode opens; confirming one
            // starts the next scan straight away.
            case 455:
                Utils.startQRScan(this);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void handleQrCode(String code) {
        LogUtil.d("handleQrCode:" + code);
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (code != null && code.contains("?u=")) {
            String[] strs = code.split("\\?u=");
            code = strs[1];
        }
        if (isPoster(code)) {
            Poster poster = getQRCodeFromPosterUrl(code);
            if (poster == null) {
                showCustomToast("您的海报是无效的");
                return;
            }
            decodeQR(poster.qr);
        } else if (Utils.isEmergencyNo(code)) {
            LogUtil.d("peter isEmergencyNo:" + code);
            checkInEmergencyCode(code);
        } else {
            LogUtil.d("peter decodeQR:" + code);
            decodeQR(code);
        }
    }

    /**
     * Only checks the fixed prefix; null gives false.
     */
    public static boolean isGmicQrCode(String qr) {
        return qr != null && qr.startsWith("GWCBeijing");
    }

    /**
     * Prefixed codes are first swapped for the admission's own qr through the admission service,
     * and an empty response body is recorded as a failed scan. Online, codes of 60 or more
     * characters are read as Base64 holding '|'-separated fields whose first field is checked in
     * as an emergency code; if decoding throws, the raw string is used. Shorter codes go to
     * QRController, which reports through onPersonDecode, onUserDecode, onEmergencyCodeDecode or
     * onInvlideDecode.
     */
    private void decodeQR(String qr) {
        if (API.checkNet(mActivity) && !mIsOffline) {
            if (isGmicQrCode(qr)) {
                WebExpoApplication.retrofit.create(AdmissionService.class)
                        .getExtAdmission(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, qr)
                        .enqueue(new Callback<Admission>() {
                            @Override
                            public void onResponse(Call<Admission> call, Response<Admission> response) {
                                Admission admission = response.body();
                                if (admission != null) {
                                    new QRController(mActivity, BasePdaScanFragment.this).decode(admission.qr, showProgressBar());
                                } else {
                                    saveToCache(qr, false, true);
                                }
                            }

                            @Override
                            public void onFailure(Call<Admission> call, Throwable t) {

                            }
                        });
            } else {
                if (qr != null && qr.length() >= 60) {
                    try {
                        String decodeStr = new String(Base64.decode(qr, Base64.DEFAULT));
                        LogUtil.d("zheng decode content:" + decodeStr + " length:" + decodeStr.length());
                        LogUtil.d("splite:" + new Gson().toJson(decodeStr.split("\\|")));
                        String code = decodeStr.split("\\|")[0];
                        checkInEmergencyCode(code);
                    } catch (Exception e) {
                        checkInEmergencyCode(qr);
                    }
                } else {
                    new QRController(mActivity, this).decode(qr, showProgressBar());
                }
            }
        } else {
            // success=true counts this as an offline scan in the row's offlineScanCount.
            saveToCache(qr, true, false);
            showCustomToast("已将本条码加入离线队列");
        }
    }

    /**
     * ASSISTANT style checks in against the main event and company. BUTLER style opens access
     * before the server answers and checks in against the schedule event, sending checkpoint -1
     * when no checkpoint is saved. Any other style does nothing while online.
     */
    protected void checkInEmergencyCode(String code) {
        if (API.checkNet(mActivity) && !mIsOffline) {
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                mEmergencyCodeController.checkinReceptionEmergencyCode(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId, code);
            } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                allowAccess();
                CheckPoint checkPoint = new Gson().fromJson(Preferences.getInstance(Utils.getUserName()).getString("key_check_point_obj"), CheckPoint.class);
                long checkpointId = checkPoint != null ? checkPoint.id : -1;
                mEmergencyCodeController.checkinGuardEmergencyCode(mScheduleEventId, code, checkpointId);
            }
        } else {
            saveToCache(code, true, false);
            showCustomToast("已将本条码加入离线队列");
        }
    }

    private Poster getQRCodeFromPosterUrl(String qr) {
        if (TextUtils.isEmpty(qr) || !isPoster(qr)) {
            return null;
        }

        Poster poster = null;
        String[] params = qr.split("&");
        for (String param : params) {
            if (param.contains("/event/item?id=")) {
                if (poster == null) {
                    poster = new Poster();
                }
                poster.eventid = Long.valueOf(param.split("=")[1]);
            } else if (param.contains("qr=")) {
                if (poster == null) {
                    poster = new Poster();
                }
                poster.qr = param.split("=")[1];
            }
        }
        return poster;
    }

    private boolean isPoster(String qr) {
        // 判断是否含有海报中获取到的字符串
        return !TextUtils.isEmpty(qr) && qr.contains("/event/item?id=");
    }

    /**
     * The progress bar is shown for every flavor except EXHIBITION_BUTLER_PDA, and even there for
     * OfflineCacheFragment.
     */
    private boolean showProgressBar() {
        return Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA || this instanceof OfflineCacheFragment;
    }

    /**
     * Access is granted before any server call. An admission with status -2 is activated first,
     * and the check-in is sent only from the activation response; every other status is checked in
     * at once.
     */
    private void checkinAttendee(final String qr, final Person person) {
        allowAccess();

        CheckPoint checkPoint = new Gson().fromJson(Preferences.getInstance(Utils.getUserName()).getString("key_check_point_obj"), CheckPoint.class);
        if (person.admission != null && person.admission.status == -2) {
            // 激活
            mActivity.showLoadingDialog();
            WebExpoApplication.retrofit.create(cn.velravo.webexpo.butler.service.AdmissionService.class)
                    .activateAdmission(NetworkConfig.getQueryMap(), person.admission.id)
                    .enqueue(new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                            mActivity.dismissLoadingDialog();
                            // checkPoint is read before the request starts and captured here, so
                            // the checkpoint at scan time is used even if the preference changes
                            // meanwhile.
                            mAttendeeController.checkinAttendee(mScheduleEventId, person, qr, checkPoint != null ? checkPoint.id : -1, showProgressBar());
                        }

                        @Override
                        public void onFailure(Call<ResponseResult> call, Throwable t) {
                            showCustomToast("激活凭证失败");
                        }
                    });
        } else {
            mAttendeeController.checkinAttendee(mScheduleEventId, person, qr, checkPoint != null ? checkPoint.id : -1, showProgressBar());
        }
    }

    /**
     * An exhibitor ticket has ticketno 0 and lists the main event id (sEvent.id), not the schedule
     * id, among its event ids.
     */
    public static boolean isExhibitorTicket(Person person) {
        LogUtil.d("zheng admission.eventids:" + new Gson().toJson(person.admission.eventids) + " sEvent.id:" + MainTabActivity.sEvent.id);
        return person.admission != null && person.admission.ticketno == 0 && person.admission.eventids != null && person.admission.eventids.contains(MainTabActivity.sEvent.id);
    }

    /**
     * Refreshes the shared schedule id, then refuses when it is -1, with a toast. Exhibitor
     * tickets pass regardless of status. Any other admission must list the schedule id; status 0
     * then passes, and status 1 passes only under the BIGDATA flavor on that one schedule event,
     * when the ticket id matches or the earlier check-in time is today. Every other case gives
     * false.
     */
    public static boolean isValidTicket(Person person) {
        LogUtil.d("zhengzj isValidTicket");
        updateScheduleEventId();

        if (mScheduleEventId == -1) {
            BaseApplication.showCustomToast("请选择您的日程");
            LogUtil.d("zhengzj 请选择您的日程");
            return false;
        }
        if (isExhibitorTicket(person)) {
            LogUtil.d("zhengzj isExhibitorTicket");
            return true;
        }
        LogUtil.d("zhengzj scheduleEvent.id:" + mScheduleEventId + " admission eventIds:" + new Gson().toJson(person.admission.eventids));
        if (person.admission.eventids == null || person.admission.eventids.size() == 0 || !person.admission.eventids.contains(mScheduleEventId)) {
            LogUtil.d("zhengzj false");
            return false;
        } else {
            LogUtil.d("zhengzj person.admission.status:" + person.admission.status);
            switch (person.admission.status) {
                case 0: {
                    LogUtil.d("zhengzj true 0");
                    return true;
                }
                case 1: {
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA && mScheduleEventId == 1440859047) {
                        if (person.admission.ticketid == 1463799998) {
                            LogUtil.d("zhengzj true 11");
                            return true;
                        }
                        if (Utility.isToday(person.admission.chkintime)) {
                            LogUtil.d("zhengzj true 22");
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        LogUtil.d("zhengzj final false");
        return false;
    }

    /**
     * Each sound helper creates a fresh MediaPlayer from the application context for its raw
     * resource and starts playback at once.
     */
    protected static void playForumTicketSound() {
        MediaPlayer mp = MediaPlayer.create(WebExpoApplication.getInstance(), R.raw.forum_ticket);
        mp.start();
    }

    protected static void playInvalidTicketSound() {
        MediaPlayer mp = MediaPlayer.create(WebExpoApplication.getInstance(), R.raw.invalid_ticket);
        mp.start();
    }

    protected static void playInviteTicketSound() {
        MediaPlayer mp = MediaPlayer.create(WebExpoApplication.getInstance(), R.raw.invite_ticket);
        mp.start();
    }

    protected static void playMultidayTicketSound() {
        MediaPlayer mp = MediaPlayer.create(WebExpoApplication.getInstance(), R.raw.multiday_ticket);
        mp.start();
    }

    protected static void playTageskarteSound() {
        MediaPlayer mp = MediaPlayer.create(WebExpoApplication.getInstance(), R.raw.tageskarte);
        mp.start();
    }

    /**
     * Shared end of the decode callbacks. On failure the message is shown and the code is recorded
     * as failed. ASSISTANT style takes the person from the emergency code when there is one, adds
     * a reception when a person is known, and otherwise retries the code as an emergency code.
     * BUTLER style sends emergency codes to the guard check-in and everything else to
     * checkinAttendee.
     */
    protected void onDecode(boolean success, Person person, String message, String qr, EmergencyCode emergencyCode) {
        LogUtil.d("zheng person:" + new Gson().toJson(person));
        if (success) {
            switch (Constants.APP_STYLE_2) {
                case ASSISTANT: {
                    if (emergencyCode != null) {
                        person = emergencyCode.person;
                    }
                    if (person != null) {
                        mExhibitorController.addExhibitorReception(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId, person, qr, showProgressBar());
                    } else {
                        checkInEmergencyCode(qr);
                    }
                    break;
                }
                case BUTLER: {
                    LogUtil.d("peter onDecode checkinAttendee");
                    if (emergencyCode != null) {
                        checkInEmergencyCode(qr);
                    } else {
                        checkinAttendee(qr, person);
                    }
                    break;
                }
            }
        } else {
            showCustomToast(message);
            saveToCache(qr, false, true);
            LogUtil.d("zhengpter fail decode");
        }
    }

    @Override
    public void onUid2PersonId(boolean success, long uid, String personId, Person person, String message) {

    }

    @Override
    public void onPersonDecode(boolean success, Person person, String message, String qr) {
        onDecode(success, person, message, qr, null);
    }

    /**
     * Profile is passed where a Person is expected, so a decoded user takes the same path as a
     * decoded person.
     */
    @Override
    public void onUserDecode(boolean success, Profile user, String message, String qr) {
        onDecode(success, user, message, qr, null);
    }

    @Override
    public void onEmergencyCodeDecode(boolean success, String message, String qr, EmergencyCode emergencyCode) {
        LogUtil.d("peter onEmergencyCodeDecode:" + success);

        // No person is passed; in ASSISTANT style onDecode takes the person from emergencyCode
        // instead.
        onDecode(success, null, message, qr, emergencyCode);
    }

    /**
     * An invalid code is refused and shown, but saveToCache is not called, so it leaves no row.
     */
    @Override
    public void onInvlideDecode(String message, String qr) {
        super.onInvlideDecode(message, qr);
        LogUtil.d("zheng peter onInvlideDecode");
        denyAccess();
        showCustomToast(message);
    }

    /**
     * Success records the code with both flags false, which resets its failedCount, and shows only
     * this person, preferring realname over fullname. Failure records a failed scan and refuses
     * access, unless the message contains "凭证已失效"; a null message also skips the refusal. PDA
     * mode, or a missing person or admission, shows the server message; otherwise the toast gives
     * the name and check-in count.
     */
    @Override
    public void onCheckInAttendee(boolean success, Person person, String qr, String message) {
        if (success) {
            saveToCache(qr, false, false);

            if (person != null) {
                if (TextUtils.isEmpty(person.realname)) {
                    showCustomToast(person.fullname + " 已成功签到");
                } else {
                    showCustomToast(person.realname + " 已成功签到");
                }

                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.addWithoutDuplicate(person);
                    LogUtil.d("zhengzj remove and add person1");
                }
            } else {
                showCustomToast("签到成功");
            }
        } else {
            if (mAdapter != null && person != null) {
                mAdapter.clear();
                mAdapter.addWithoutDuplicate(person);
                LogUtil.d("zhengzj remove and add person2");
            }
            LogUtil.d("zhengss error");
            saveToCache(qr, false, true);
            if (message != null && !message.contains("凭证已失效")) {
                denyAccess();
            }
            if (Utils.isPdaMode() || person == null || person.admission == null) {
                showCustomToast(message);
            } else {
                showCustomToast(person.admission.realname + " 已签到" + person.admission.chkin + "次");
            }
        }
    }

    /**
     * True only when the main event is the default main event, the schedule is that same event,
     * this is a PdaScanFragment and the flag passed in is true.
     */
    public boolean isExhibitionAccessControl(boolean success) {
        return MainTabActivity.sEvent.id == PdaScanActivity.DEFAULT_MAIN_EVENT_ID && mScheduleEventId == MainTabActivity.sEvent.id
                && this instanceof PdaScanFragment && success;
    }

    /**
     * greenDAO's unique() throws when several rows match, and any such exception is logged and
     * turned into null, so saveToCache then inserts another row.
     */
    protected QrOffLine queryDb(String qr) {
        QrOffLine offLine = null;
        try {
            offLine = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
                    .where(QrOffLineDao.Properties.QrCode.eq(qr))
                    .build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offLine;
    }

    /**
     * Flags: success marks an offline-queued scan, isFail a failed one, and both false a completed
     * online check-in. A new code gets a row, inserted before the counters change and then
     * updated. In the exhibition access-control mode, a repeated offline scan of a non-emergency
     * code returns null and changes nothing.
     */
    protected QrOffLine saveToCache(String qr, boolean success, boolean isFail) {
        QrOffLine offLine = queryDb(qr);
        if (offLine == null) {
            offLine = new QrOffLine(null, qr, DateUtils.getDateTimeByMillisecond(System.currentTimeMillis()));
            GreenDaoManager.getInstance().getQrOfflineDao().insert(offLine);
            mCachedCount++;
        } else {
            if (!Utils.isEmergencyNo(qr) && isExhibitionAccessControl(success)) {
                return null;
            }
        }
        if (!mCachedQRList.contains(offLine)) {
            mCachedQRList.add(offLine);
        }
        // Example: a row with totalScanCount 2 and failedCount 1, called with both flags false,
        // ends with totalScanCount 3 and failedCount 0, and mCachedTime rises by one.
        offLine.totalScanCount++;
        if (success) {
            offLine.offlineScanCount++;
        }
        if (isFail) {
            offLine.failedCount++;
        }
        mCachedTime++;
        if (!isFail && !success) {
            offLine.failedCount = 0;
        }
        GreenDaoManager.getInstance().getQrOfflineDao().update(offLine);

        // The hook runs and the activity is told to refresh only after the row is saved, so both
        // see the new counts.
        updateCheckInCount();
        mActivity.updateInfo("");
        return offLine;
    }

    /**
     * The guard and reception callbacks have the same shape: success goes on to
     * checkinEmergencyCode, and failure shows the message and records a failed scan.
     */
    @Override
    public void onCheckinGuardEmergencyCode(boolean success, Person person, String code, String message) {
        if (success) {
            checkinEmergencyCode(code, person);
        } else {
            showCustomToast(message);
            saveToCache(code, false, true);
        }
    }

    @Override
    public void onCheckinReceptionEmergencyCode(boolean success, Person person, String code, String message) {
        if (success) {
            checkinEmergencyCode(code, person);
        } else {
            showCustomToast(message);
            saveToCache(code, false, true);
        }
    }

    /**
     * With no person, a toast is shown, plus a confirm dialog in ASSISTANT style; with a person,
     * the person dialog opens. Both use request 455, so confirming restarts scanning through
     * onActivityResult. The code is then recorded as a completed check-in.
     */
    private void checkinEmergencyCode(String code, Person person) {
        if (person == null) {
            showCustomToast("应急码已签到");
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                ConfirmActivity.startActivity(this, "此码为应急码，已保存，客户数据将延迟提供，请勿担心。\nEmergency code! Data has been saved, we will provide the customer data later.", "继续", "返回", 455);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("person", person);
            startActivityForResult(PersonDialogInfoActivity.class, bundle, 455);
        }
        saveToCache(code, false, false);

        switch (Constants.APP_STYLE_2) {
            case ASSISTANT: {
                onRefresh();
                break;
            }
            case BUTLER: {
                // Removing and then adding the person moves them to the end of the list, with no
                // duplicate left behind.
                if (mAdapter != null && person != null) {
                    mAdapter.remove(person);
                    mAdapter.add(person);
                }
                break;
            }
        }
    }

    /**
     * Success shows the received person, reloads the list and records the code; failure shows the
     * message and records a failed scan.
     */
    @Override
    public void onAddExhibitorReception(boolean success, String qr, Person person, String message) {
        if (success) {
            showCustomToast("成功接待客户 " + Utils.getPersonName(person));
            onRefresh();
            saveToCache(qr, false, false);
        } else {
            // try cache
            showCustomToast(message);
            saveToCache(qr, false, true);
        }
    }

    /**
     * Loading is marked finished before anything else, even on failure. New people are merged
     * without duplicates; a null pagination or next of -1 marks the list fully loaded, and
     * otherwise the next page is stored for the current tab.
     */
    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> persons, Pagination pagination, String message) {
        onLoadfinished();

        if (success) {
            if (mAdapter == null) {
                return;
            }
            LogUtil.d("zhengpp mAdapter count:" + mAdapter.getItemCount());
            try {
                mAdapter.addAllWithoutDuplicate(persons);
                LogUtil.d("zhengpp mAdapter size:" + mAdapter.getItemCount());

                // 初始化分页相关数据
                if (pagination == null || pagination.next == -1) {
                    isHasLoadedAll = true;
                } else {
                    mPageArray[mCurrentTabPosition] = pagination.next;
                }
            } finally {
                // Runs in finally, so the empty-list text is updated even if merging throws.
                if (tvNoContent != null) {
                    if (mAdapter.getItemCount() == 0) {
                        tvNoContent.setVisibility(View.VISIBLE);
                        tvNoContent.setText("暂无相关数据");
                    } else {
                        tvNoContent.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            showCustomToast(message);
        }
    }

    /**
     * This override and those that follow, up to onCheckinEmergencyCode, have empty bodies, so
     * their callbacks have no effect in this class.
     */
    @Override
    public void onGetExhibitorContactList(boolean success, ArrayList<Person> persons, String message) {

    }

    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int filterType, long companyId, int scheduleId, String message) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendees, Pagination pagination, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendees, String message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendees, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendees, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean success, Exhibitor exhibitor, String message) {

    }

    @Override
    public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> events, String message) {

    }

    @Override
    public void onSetExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onCheckinEmergencyCode(boolean success, Person person, String code, String message) {

    }

    /**
     * Called before BUTLER check-ins are sent to the server; empty here, so it acts only where a
     * subclass overrides it.
     */
    protected void allowAccess() {

    }

    /**
     * Called for invalid codes and for most failed check-ins; empty here unless a subclass
     * overrides it.
     */
    protected void denyAccess() {

    }

    /**
     * Called after the counters change in updateInfo and saveToCache, so an override can show the
     * new totals.
     */
    protected void updateCheckInCount() {

    }
}
