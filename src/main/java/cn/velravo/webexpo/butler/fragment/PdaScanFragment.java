/*
 * Drives a scan screen where codes arrive in a text field, either typed and submitted with the
 * keyboard's search action or entered by a scanner, and hands each to searchQr once the text
 * settles. Results come back through onDecode, which moves the matched person to the top of the
 * list adapter and copies scan counts from the offline QR cache. allowAccess and denyAccess add a
 * valid or invalid sound to the base class's handling. The header counts come from the inherited
 * mCachedCount and mCachedTime and are redrawn by updateCheckInCount, while paging of the
 * reception list is indexed by the current tab.
 */
package cn.velravo.webexpo.butler.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Person;

public class PdaScanFragment extends BasePdaScanFragment {

    @BindView(R.id.cb_manually)
    CheckBox cbManually;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    /**
     * Created in initViews; MediaPlayer.create returns null when creation fails, which is why
     * allowAccess and denyAccess check for null.
     */
    private MediaPlayer mValidMp;
    private MediaPlayer mInValidMp;

    /**
     * Puts eventId into the arguments bundle under the key event_id.
     */
    public static PdaScanFragment newInstance(long eventId) {
        PdaScanFragment fragment = new PdaScanFragment();
        Bundle args = new Bundle();
        args.putLong("event_id", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned before super.onCreateView, which returns the view; binding here fills
        // this class's views and, through the binding's superclass, the base class's views.
        View rootView = mView = inflater.inflate(R.layout.fragment_pda_scan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mValidMp = MediaPlayer.create(mActivity, R.raw.valid_ticket);
        mInValidMp = MediaPlayer.create(mActivity, R.raw.invalid_ticket);

        getArguments();
        // The shared event id comes from the main_event_id string resource and must be set before
        // the adapter below, which receives it.
        MainTabActivity.sEvent.id = Long.valueOf(getString(R.string.main_event_id));

        mAdapter = new PersonAdapter(mActivity, new ArrayList<>(), MainTabActivity.sEvent.id, "type_person", null, true);

        mEmergencyCodeAdapter = new BaseRecyclerViewAdapter<EmergencyCode>(mActivity, new ArrayList<EmergencyCode>()) {

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_emergency_code, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvCode = (TextView) holder.get(R.id.tv_code);
                TextView tvCount = (TextView) holder.get(R.id.tv_count);
                TextView tvTime = (TextView) holder.get(R.id.tv_time);
                EmergencyCode emCode = getItem(position);
                tvCode.setText("应急码：" + emCode.getQrcode());
                tvCount.setText("签到次数：" + emCode.chkin);
            }
        };

        updateCheckInCount();

        etScanResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                Log.d("jdoe", "afterTextChanged:" + text.toString());

                // While the manual checkbox is ticked, typing never starts a search; the user
                // submits with the keyboard's search action instead.
                if (cbManually.isChecked()) return;

                checkInput();
            }
        });

        etScanResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; empty input shows a toast and returns false
                // so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showCustomToast("请输入门禁条码");
                        return false;
                    }
                    searchQr(content);
                    Utility.hideSoftInput(mActivity);
                    handled = true;
                }
                return handled;
            }
        });
    }

    // Waits until the scanned text stops changing before searching it.
    private void checkInput() {
        // Snapshots the trimmed text and compares it 100 ms later; if a scanner is still typing,
        // the text differs and the check restarts from the new snapshot. Example: "AB" followed by
        // "ABC" within 100 ms makes the first check see a mismatch and reschedule. An empty result
        // is skipped, which covers the change caused when saveToCache clears the field.
        final String content = etScanResult.getEditableText().toString().trim();
        ((BaseActivity) mActivity).mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String result = etScanResult.getEditableText().toString().trim();
                    if (!TextUtils.equals(content, result)) {
                        checkInput();
                        return;
                    }
                    if (!TextUtils.isEmpty(result)) {
                        searchQr(result);
                    }
                }
            },100);
    }

    @Override
    protected void allowAccess() {
        super.allowAccess();
        if (mValidMp != null) {
            mValidMp.start();
        }
    }

    @Override
    protected void denyAccess() {
        super.denyAccess();
        if (mInValidMp != null) {
            mInValidMp.start();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected QrOffLine saveToCache(final String data, boolean offlineResult, boolean cacheAboveLimit) {
        if (etScanResult != null) {
            etScanResult.setText("");
        }

        QrOffLine qrOffline = super.saveToCache(data, offlineResult, cacheAboveLimit);
        if (qrOffline == null) {
            denyAccess();
        }
        return qrOffline;
    }

    /**
     * Clears the input and the displayed list, then redraws the header counts.
     */
    public void clearContent() {
        if (etScanResult != null) {
            etScanResult.setText("");
        }
        mAdapter.clear();
        updateCheckInCount();
    }

    @Override
    protected void updateCheckInCount() {
        // getString and the view need an attached fragment. The text is the people-count label
        // plus mCachedCount, a space, then the times label plus mCachedTime.
        if (isAdded() && !isDetached()) {

            ProjectLocal projectLocal = MainTabActivity.getCurrentProject();

            String tvCount = getString(R.string.attendee_people_count) + mCachedCount +
                    " " + getString(R.string.attendee_people_times) + mCachedTime;
            if (projectLocal != null) {
                tvTotalCount.setText(tvCount);
            } else {
                tvTotalCount.setText(tvCount);
            }
        }
    }

    @Override
    protected void onDecode(boolean success, Person person, String tip, String result, EmergencyCode emergencyCode) {
        super.onDecode(success, person, tip, result, emergencyCode);

        if (success) {
            // Looks up the stored offline record for this code; a failed query leaves it null, so
            // counts are not copied.
            QrOffLine qrOffline = null;
            try {
                qrOffline = GreenDaoManager.getInstance().getQrOfflineDao()
                        .queryBuilder().where(QrOffLineDao.Properties.QrCode.eq(result)).build().unique();
            } catch (Exception e) {
            }

            if (person != null) {

                // A person already in the list is swapped for its existing instance, so it is
                // moved to the top instead of being added twice.
                Person existedPerson = (Person) mAdapter.get(person);
                if (existedPerson != null) {
                    mAdapter.remove(existedPerson);
                    person = existedPerson;
                }
                mAdapter.getList().add(0, person);
                // Stored offline counts overwrite the in-memory ones; outside the BUTLER style the
                // total then gets one added for this scan, e.g. a stored total of 3 shows as 4.
                if (qrOffline != null) {
                    person.totalScanCount = qrOffline.totalScanCount;
                    person.offlineScanCount = qrOffline.offlineScanCount;
                }
                if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
                    person.totalScanCount++;
                }
            }

            updateCheckInCount();
            mAdapter.notifyDataSetChanged();

        } else {
            // On failure only the tip is shown; the list and counts stay unchanged.
            showCustomToast(tip);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Refresh calls resetLoadState before requesting; onLoadMore requests without it.
        resetLoadState();

        getExhibitorReceptionList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        getExhibitorReceptionList();
    }

    private void getExhibitorReceptionList() {
        // The page number is read from mPageArray at the current tab position.
        mExhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id,
                MainTabActivity.sCompanyId,
                mPageArray[mCurrentTabPosition]);
    }

    public void updateAssistantGuestList() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
