/*
 * Shows locally cached offline QR sign-in records and uploads them one at a time. uploadAll picks
 * the next record that needs sending and hands its code to handleQrCode. The result comes back
 * through saveToCache, whose finally block calls uploadAll again, so the upload runs as a callback
 * chain rather than a loop. The static mScanFailedQRList collects records that failed in the
 * current run, so needUpload skips them and the chain ends. Records are read in batches; a batch
 * of exactly 800 means another batch is fetched once the current one is finished.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.event.LogoutEvent;
import cn.velravo.webexpo.util.Utils;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.jalvonex.common.api.API;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfflineCacheFragment extends BasePdaScanFragment implements View.OnClickListener {

    @BindView(R.id.lv_cache)
    ListView lvCache;
    @BindView(R.id.tv_total_cache_count)
    TextView tvTotalCacheCount;
    @BindView(R.id.btn_upload_all)
    Button btnUploadAll;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.tv_uploaded)
    TextView tvUploaded;
    @BindView(R.id.tv_wait_upload)
    TextView tvWaitUpload;
    @BindView(R.id.tv_upload_failed)
    TextView tvUploadFailed;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    /**
     * The current batch from Utils.getCachedQRList; the adapter displays this same list.
     */
    private List<QrOffLine> mCachedQRList;
    private BaseListAdapter<QrOffLine> mQrOffLineAdapter;
    private int mTotalOfflineCount;
    /**
     * True while the last fetched batch was full, meaning more cached records may remain.
     */
    private boolean mContinueFetch = true;
    /**
     * Static and shared with needUpload; it holds each failed record once per upload run and is
     * cleared when a new run starts.
     */
    public static ArrayList<QrOffLine> mScanFailedQRList = new ArrayList<QrOffLine>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_offline_cache, container, false);
        // The layout is inflated and its @BindView fields are bound here, before the base
        // onCreateView is delegated to and its result returned.
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mCachedQRList = Utils.getCachedQRList();
        // 取满一批时还需继续取下一批
        if (mCachedQRList.size() == 800) {
            mContinueFetch = true;
        } else {
            mContinueFetch = false;
        }

        mQrOffLineAdapter = new BaseListAdapter<QrOffLine>(mActivity, mCachedQRList) {

            @Override
            public int getCount() {
                // At most 50 rows are displayed; with 120 cached records, only the first 50
                // appear.
                return list.size() <= 50 ? list.size() : 50;
            }

            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_offline_qr, parent, false);
                }

                QrOffLine offLineModel = getItem(position);
                TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_name);
                TextView tvTotalNum = (TextView) ViewHolder.get(view, R.id.tv_total_scan_count);
                TextView tvOfflineNum = (TextView) ViewHolder.get(view, R.id.tv_offline_scan_count);
                TextView tvFailNum = (TextView) ViewHolder.get(view, R.id.tv_offline_scan_failed_count);
                tvName.setText("签到码:" + offLineModel.qrCode);
                tvTotalNum.setText("总签到次数:" + offLineModel.totalScanCount);
                tvOfflineNum.setText("离线签到次数:" + offLineModel.offlineScanCount);
                tvFailNum.setText("签到失败次数:" + offLineModel.failedCount);

                return view;
            }
        };
        lvCache.setAdapter(mQrOffLineAdapter);

        updateTotalCount();

        mTotalOfflineCount = Utils.getOfflineScanCount();
        // The header count comes from Utils.getOfflineScanCount rather than from the loaded batch,
        // and saveToCache decrements it one scan at a time.
        tvTotalCacheCount.setText(mTotalOfflineCount + getString(R.string.waiting_upload_qr));
    }

    /**
     * A record's uploaded scans are total − (failed + offline). For total 5, failed 1, offline 2,
     * it counts as an uploaded person with 2 uploaded, 2 waiting and 1 failed scans. If the
     * difference is 0 or less, the record counts under waiting and/or failed instead, possibly
     * both.
     */
    private void updateTotalCount() {
        int uploaded = 0;
        int uploadedTime = 0;
        int waitUpload = 0;
        int waitUploadTime = 0;
        int failed = 0;
        int failedTime = 0;
        for (QrOffLine qrOffLine : mCachedQRList) {
            if (qrOffLine.totalScanCount - (qrOffLine.failedCount + qrOffLine.offlineScanCount) > 0) {
                uploaded++;
            } else {
                if (qrOffLine.offlineScanCount > 0) {
                    waitUpload++;
                }
                if (qrOffLine.failedCount > 0) {
                    failed++;
                }
            }

            uploadedTime += qrOffLine.totalScanCount - (qrOffLine.failedCount + qrOffLine.offlineScanCount);
            waitUploadTime += qrOffLine.offlineScanCount;
            failedTime += qrOffLine.failedCount;
        }

        // The labels can be null once the view is gone, because this also runs from saveToCache
        // callbacks.
        if (tvUploaded != null) {
            tvUploaded.setText("人数：" + uploaded + "\n人次：" + uploadedTime);
        }

        if (tvWaitUpload != null) {
            tvWaitUpload.setText("人数：" + waitUpload + "\n人次：" + waitUploadTime);
        }

        if (tvUploadFailed != null) {
            tvUploadFailed.setText("人数：" + failed + "\n人次：" + failedTime);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btnUploadAll.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_upload_all) {
            if (!API.checkNet(mActivity) || !Utils.hasSignedIn()) {
                // Missing sign-in is checked before missing network; the user is offered the
                // sign-in screen instead of a network message.
                if (!Utils.hasSignedIn()) {
                    // 没有登录就到登录界面进行自动登录
                    ConfirmActivity.startActivity(OfflineCacheFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    showCustomToast("请先连接网络");
                }
            } else {
                // Clearing last run's failures lets every record be retried in this run.
                mScanFailedQRList.clear();
                uploadAll();
            }
        }
    }

    private void uploadAll() {
        if (!API.checkNet(mActivity)) {
            showCustomToast("请检查网络链接");
            return;
        }

        // 每次只上传一条，结果回调 saveToCache 后再继续
        for (QrOffLine model : mCachedQRList) {
            if (needUpload(model)) {
                if (model.offlineScanCount > 0) {
                    // One pending scan is counted off before the code is sent. The method then
                    // returns, and saveToCache calls it again with the result.
                    model.offlineScanCount--;
                }
                handleQrCode(model.qrCode);
                LogUtil.d("peterzj need upload:" + model.qrCode);
                return;
            } else {
                LogUtil.d("peterzj not need upload:" + model.qrCode);
            }
        }

        if (mContinueFetch) {
            LogUtil.d("zhengzjs mContinueFetch");
            // Once the batch is exhausted and it was full, the next batch is loaded into the list
            // and adapter, and processing resumes from there.
            mCachedQRList = Utils.getCachedQRList();
            if (mCachedQRList.size() == 800) {
                mContinueFetch = true;
            } else {
                mContinueFetch = false;
            }

            mQrOffLineAdapter.clear();
            mQrOffLineAdapter.addAll(mCachedQRList);

            uploadAll();
            return;
        }

        LogUtil.d("zhengzjs uploadAll done");
        // The count shown is the number of distinct failed records, since each record is added
        // only once.
        ConfirmActivity.startActivity(mActivity, "批量上传完毕, 失败次数:" + mScanFailedQRList.size());
    }


    public static boolean needUpload(QrOffLine model) {

        LogUtil.d("peterzj model:" + model.qrCode + " failedlist:" + new Gson().toJson(mScanFailedQRList));
        if (model.offlineScanCount > 0) {
            // Records that already failed in this run are skipped; otherwise the chain would
            // resend them forever. The lookup relies on QrOffLine equality.
            if (!mScanFailedQRList.contains(model)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, including for request codes other than 200, which then
        // never reach the base handler.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 200:
                // 跳转到登录界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_show_main", true);
                startActivity(SignInActivity.class, bundle);

                // 通知其他页面退出
                EventBus.getDefault().post(new LogoutEvent());
                PdaScanActivity.sInstance.finish();
                PdaScanActivity.sInstance = null;
                mActivity.finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onInvlideDecode(String qrCode, String codeSource) {
        super.onInvlideDecode(qrCode, codeSource);
        // An invalid decode is stored as a local failure under codeSource.
        saveToCache(codeSource, false, true);
    }

    @Override
    protected QrOffLine saveToCache(String qrcode, boolean recognise, boolean isLocalFailed) {
        LogUtil.d("zhengzjs saveToCache:" + qrcode);
        QrOffLine qrOffLine = super.saveToCache(qrcode, recognise, isLocalFailed);

        try {
            // With no record from the base class, the stored row is loaded from the database and
            // treated as a local failure.
            if (qrOffLine == null) {
                qrOffLine = queryDb(qrcode);
                isLocalFailed = true;
            }
            if (isLocalFailed) {
                if (qrOffLine != null && !mScanFailedQRList.contains(qrOffLine)) {
                    LogUtil.d("peterzj mScanFailedQRList model:" + qrOffLine.qrCode);
                    mScanFailedQRList.add(qrOffLine);
                }
            } else if (!recognise) {
                // A scan that is not recognised is taken off the total, and the header counter
                // drops by one with it.
                if (qrOffLine.totalScanCount > 0) {
                    qrOffLine.totalScanCount--;
                    if (tvTotalCacheCount != null) {
                        mTotalOfflineCount--;
                        tvTotalCacheCount.setText(mTotalOfflineCount + getString(R.string.waiting_upload_qr));
                    }
                }
            }
        } finally {
            // The finally block keeps the upload chain going even when handling this result
            // throws. The next upload starts before the list is redrawn and this record is written
            // back through GreenDao.
            uploadAll();

            mQrOffLineAdapter.notifyDataSetChanged();
            updateTotalCount();

            if (qrOffLine != null) {
                GreenDaoManager.getInstance().getQrOfflineDao().update(qrOffLine);
            }
        }

        return qrOffLine;
    }
}
