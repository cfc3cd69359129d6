/*
 * Scanning home screen for the watch-dog flavor. It loads the default event into the shared static
 * MainTabActivity.sEvent and shows its name, place and dates, along with counts of all scans and
 * offline scans. Scanning is handed to CaptureActivity. A confirmed upload walks the cached
 * offline QR list and feeds each pending code to the embedded WatchDogFragment, then reports how
 * many failed. The counts label is refreshed on resume, after the upload summary closes, and on
 * each updateInfo.
 */
package cn.velravo.webexpo.watchdog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.fragment.OfflineCacheFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;
import cn.velravo.webexpo.watchdog.fragment.WatchDogFragment;

import com.jalvonex.common.api.API;

import java.util.List;

public class WatchDogActivity extends BaseEventActivity {

    @BindView(R.id.tv_event_name)
    TextView tvEventName;

    @BindView(R.id.tv_event_date)
    TextView tvEventDate;

    @BindView(R.id.tv_event_location)
    TextView tvEventLocation;

    @BindView(R.id.tv_start_scan)
    TextView tvStartScan;

    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;

    /**
     * Set only in initViews, so uploadAll relies on initViews having run.
     */
    private WatchDogFragment mWatchDogFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_watchdog);
    }

    @Override
    protected void initViews() {
        super.initViews();
        requestPermissions();
        mTopView.mNavigationLayout.setVisibility(View.GONE);


        mWatchDogFragment = (WatchDogFragment) getSupportFragmentManager().findFragmentById(R.id.f_watch_dog);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The shared event's id is overwritten with the default before the request, so other code
        // reading MainTabActivity.sEvent sees this id too.
        MainTabActivity.sEvent.id = PdaScanActivity.DEFAULT_MAIN_EVENT_ID;
        // This activity is the callback, so the reply lands in onGetEventDetail.
        EventController eventController = new EventController(this, this);
        eventController.getEventDetail(MainTabActivity.sEvent.id);
    }

    @Override
    protected void onResume() {
        super.onResume();

        tvScanResult.setText("Total: " + Utils.getTotalScanCount() + " offline: " + Utils.getOfflineScanCount());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.tv_start_scan:
                startActivityForResult(CaptureActivity.class, 1000);
                break;
            case R.id.tv_scan_result:
                ConfirmActivity.startActivity(this, "上传离线数据？", "确定", "取消");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private static final int REQUEST_CODE_UPLOAD_DONE = 1999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK return here, before the switch, so super never receives
        // them either.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 200://开始批量上传
                List<QrOffLine> qrOffLines = Utils.getCachedQRList();
                // Only a read of exactly 800 cached entries makes uploadAll read the cache again
                // after its pass.
                uploadAll(qrOffLines.size() == 800, qrOffLines);
                break;
            case REQUEST_CODE_UPLOAD_DONE:
                tvScanResult.setText("Total: " + Utils.getTotalScanCount() + " offline: " + Utils.getOfflineScanCount());
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When offline it only shows a toast. Otherwise each entry that needUpload accepts goes to the
     * fragment's handleQrCode. With mContinueFetch set, it re-reads the cache and calls itself, so
     * it stops only when a read returns a size other than 800. For example, reads of 800 and then
     * 120 give two passes and one summary. The summary is opened with REQUEST_CODE_UPLOAD_DONE,
     * and its OK result refreshes the counts.
     */
    private void uploadAll(boolean mContinueFetch, List<QrOffLine> qrOffLines) {
        if (!API.checkNet(this)) {
            showCustomToast("请检查网络链接");
            return;
        }
        for (QrOffLine qrOffLine : qrOffLines) {
            if (OfflineCacheFragment.needUpload(qrOffLine)) {
                mWatchDogFragment.handleQrCode(qrOffLine.qrCode);
                LogUtil.d("qrsync handleQrCode");
            }

        }
        if (mContinueFetch) {
            LogUtil.d("qrsync mContinueFetch");
            List<QrOffLine> fetchList = Utils.getCachedQRList();
            uploadAll(fetchList.size() == 800, fetchList);
        } else {
            LogUtil.d("qrsync uploadAll done");
            ConfirmActivity.startActivity(this, "批量上传完毕, 失败次数:" + OfflineCacheFragment.mScanFailedQRList.size(), REQUEST_CODE_UPLOAD_DONE);
        }
    }

    @Override
    public <T> void updateInfo(T data) {
        super.updateInfo(data);
        tvScanResult.setText("Total: " + Utils.getTotalScanCount() + " offline: " + Utils.getOfflineScanCount());
    }

    @Override
    public void onGetEventDetail(final boolean success, EventItem eventItem, String errorInfo) {
        if (success) {
            // The whole shared event object is replaced before the labels are filled; a failed
            // fetch leaves the labels unchanged.
            MainTabActivity.sEvent = eventItem;

            tvEventName.setText(MainTabActivity.sEvent.fullname);
            tvEventLocation.setText(MainTabActivity.sEvent.address);
            tvEventDate.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));
        }
    }

    @Override
    public void onGetEventList(boolean success, EventBean eventBean, String errorInfo) {

    }
}
