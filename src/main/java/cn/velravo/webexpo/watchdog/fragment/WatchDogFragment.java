/*
 * Shows the result of each admission scan on a scanning screen: a header with the scanned person's
 * avatar, name, title and ticket, plus a list of scanned people with the newest first. The base
 * scan fragment's onDecode and saveToCache are overridden. onDecode updates the header, moves the
 * person to the top of the list and copies in their cached scan counts. saveToCache shows a
 * forbidden icon and plays a sound when no cache record results. The bound views are used by every
 * later step.
 */
package cn.velravo.webexpo.watchdog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.widget.CircleImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Person;

public class WatchDogFragment extends BasePdaScanFragment implements View.OnClickListener {

    @BindView(R.id.fl_watchdog_container)
    LinearLayout flWatchdogContainer;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_forbidden)
    ImageView ivForbidden;

    public WatchDogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned and bound before delegating, so the bound fields exist before the base
        // class code runs.
        mView = inflater.inflate(R.layout.fragment_watchdog, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The list starts empty and is filled only by onDecode. MainTabActivity.sEvent must
        // already be set here, or reading its id throws.
        mAdapter = new PersonAdapter(mActivity, new ArrayList<Person>(),
                MainTabActivity.sEvent.id, "type_person", null, true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 拒绝入场
     */
    protected void denyAccess(){
        super.denyAccess();

        // A new player is created and started for each denial. The forbidden icon stays visible
        // until a later save or decode hides it.
        MediaPlayer.create(mActivity, R.raw.invalid_ticket).start();
        ivForbidden.setVisibility(View.VISIBLE);
    }

    /**
     * 清空扫描框并缓存扫描结果；无缓存结果时拒绝入场
     */
    @Override
    protected QrOffLine saveToCache(String originalQrCode, boolean isSuccess, boolean needAlert) {
        // The scan field is cleared first so that the next code starts from an empty field.
        if (etScanResult != null){
            etScanResult.setText("");
        }

        QrOffLine mQrOffLine = super.saveToCache(originalQrCode, isSuccess, needAlert);
        // A null record from the base class means the scan is not admitted, so the denial runs and
        // the activity shows the review-required notice. Otherwise any earlier forbidden icon is
        // removed.
        if (mQrOffLine == null){
            denyAccess();
            mActivity.updateInfo("参会需审核");
        } else {
            ivForbidden.setVisibility(View.GONE);
        }

        return mQrOffLine;
    }

    @Override
    protected void onDecode(boolean isSuccess, Person person, String message, String originalQrCode, EmergencyCode item) {
        super.onDecode(isSuccess, person, message, originalQrCode, item);
        if (isSuccess) {
            QrOffLine mQrOffLine = null;
            // Any query failure is swallowed and leaves the record null, so the cached counts
            // below are then simply not copied.
            try {
                mQrOffLine = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
                        .where(QrOffLineDao.Properties.QrCode.eq(originalQrCode)).build().unique();
            } catch (Exception ignored){}

            if (person != null){
                updatePerson(person);

                // If the list already holds a matching entry, that old instance is reused at the
                // top, so each person appears once. The header still shows the freshly decoded
                // object.
                Person mOldPerson = (Person) mAdapter.get(person);
                if (mOldPerson != null){
                    mAdapter.remove(mOldPerson);
                    person = mOldPerson;
                }

                mAdapter.getList().add(0, person);

                if (mQrOffLine != null){
                    // Cached counts overwrite the entry's values before the increment. For
                    // example, a cached total of 3 shows as 4 in non-butler styles and as 3 in the
                    // butler style.
                    person.totalScanCount = mQrOffLine.totalScanCount;
                    person.offlineScanCount = mQrOffLine.offlineScanCount;
                }

                if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER){
                    person.totalScanCount++;
                }
            }

            // This runs on every successful decode, even one without a person.
            updateCheckInCount();

            mAdapter.notifyDataSetChanged();
        } else {
            showCustomToast(message);
        }

    }

    private void updatePerson(Person mPerson){
        flWatchdogContainer.setVisibility(View.VISIBLE);
        ivForbidden.setVisibility(View.GONE);

        ImageLoader.getInstance().displayImage(mPerson.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
        tvName.setText(mPerson.realname);
        tvRank.setText(mPerson.title);

        // The info line changes only when both admission and ticket are present.
        if (mPerson.admission != null && mPerson.admission.ticket != null) {
            Admission.Ticket ticket = mPerson.admission.ticket;
            mActivity.updateInfo(ticket.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early, so the base class never sees them either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1000:
                // Request code 1000 expects a non-null Intent carrying a QR_CODE string, which is
                // passed to searchQr.
                String qrCode = data.getStringExtra("QR_CODE");
                searchQr(qrCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
