/*
 * Shows the user's personal QR card for an event, together with poster share statistics and
 * account balance, and lets the user save the card as an image or go on to generate a poster. The
 * event comes from the "event" extra, or MainTabActivity.sEvent when that extra is absent; mPerson
 * comes from BaseQRCodeActivity. initViews fills the card from intent extras and mPerson.
 * initEvents then asks PosterController for current share counts, and onGetPosterShare writes
 * these over the values first read from the "poster" extra. A non-empty "title" extra turns the
 * top bar's right view into a save button.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Admission;

public class AdmissionQRCodeActivity extends BaseQRCodeActivity implements IPosterCallback {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_company_and_title)
    TextView tvCompanyAndTitle;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_generate_poster)
    TextView tvGeneratePoster;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_qr_container)
    LinearLayout llQrContainer;
    @BindView(R.id.ll_poster_container)
    LinearLayout llPosterContainer;

    /**
     * Built at field initialization with this activity as both context and callback; its results
     * arrive in the IPosterCallback methods.
     */
    private PosterController mPosterController = new PosterController(this, this);
    private EventItem mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_admission_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String eventJson = getIntent().getStringExtra("event");
        mEvent = new Gson().fromJson(eventJson, EventItem.class);
        // When the "event" extra is absent Gson yields null, so the shared event from
        // MainTabActivity is used instead.
        if (mEvent == null) mEvent = MainTabActivity.sEvent;
        LogUtil.d("devlogs mEvent qrcode:" + new Gson().toJson(mEvent));

        String title = getIntent().getStringExtra("title");
        // Without a title the default heading is used; with one, the right view becomes a
        // white-text save button padded by 6dp converted to pixels.
        if (TextUtils.isEmpty(title)) {
            setTitle("我的二维码");
        } else {
            setTitle(title);
            mTopView.getRightView().setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
            mTopView.setRightText("保存");
            mTopView.getRightView().setTextColor(0xFFFFFFFF);
            int padding = PixelUtil.dp2px(6);
            mTopView.getRightView().setPadding(padding, padding, padding, padding);
        }

        displayAvatar();
        // realname is preferred, with fullname as the fallback when realname is null or empty.
        if (!TextUtils.isEmpty(mPerson.realname)) {
            name.setText(mPerson.realname);
        } else{
            name.setText(mPerson.fullname);
        }
        tvCompanyAndTitle.setText(mPerson.company + " " + mPerson.title);

        String summary = getIntent().getStringExtra("summary");
        if (!TextUtils.isEmpty(summary)) {
            tvSummary.setText(summary);
        }
        // Without an event, the event details, the poster section and the generate button are all
        // hidden, and initEvents skips the share-count request.
        if (mEvent != null) {
            tvEventName.setText(mEvent.abbrname);
            tvDate.setText(Utils.getDateString(mEvent.opentime, mEvent.closetime));
            tvAddress.setText(mEvent.address);
        } else {
            tvEventName.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            findViewById(R.id.ll_poster_container).setVisibility(View.GONE);
            tvGeneratePoster.setVisibility(View.GONE);
        }

        String admissionJson = getIntent().getStringExtra("admission");
        if (!TextUtils.isEmpty(admissionJson)) {
            Admission admission = new Gson().fromJson(admissionJson, Admission.class);
            // The certificate number is passed through Utility.getSecretCertNo and appended on a
            // new line below the summary.
            if (!TextUtils.isEmpty(admission.certno)) {
                tvSummary.append("\n" + Utility.getSecretCertNo(admission.certno));
            }
        }

        String posterStr = getIntent().getStringExtra("poster");
        // Starting share and read counts come from the "poster" extra; onGetPosterShare later
        // replaces them with fresh values.
        if (posterStr != null) {
            LogUtil.d("devlog poster:" + posterStr);
            PosterShare posterShare = new Gson().fromJson(posterStr, PosterShare.class);
            if (posterShare != null) {
                tvShareNum.setText("转发数：" + posterShare.sharenum);
                tvReadNum.setText("阅读数：" + posterShare.readnum);
            }
        }
        if (mPerson != null) {
            // balance is divided by 100 as a float before formatting, e.g. 12345 becomes 123.45.
            tvAccountNum.setText("账户余额：" + Utility.formatDouble2(mPerson.balance/100.f));
        }
    }

    @Override
    public void onRightClicked(View view) {
        // The right view acts as a save button only when initViews gave it the save label, so that
        // label doubles as the mode flag.
        if (TextUtils.equals("保存", mTopView.getRightView().getText().toString())) {
            // The QR container is captured as an image file; the gallery save and the confirmation
            // happen only when a path comes back.
            String imagePath = Utility.getViewScreenshot(this, findViewById(R.id.ll_qr_container));
            if (!TextUtils.isEmpty(imagePath)) {
                PhotoUtils.saveImgToGallery(imagePath);
                ConfirmActivity.startActivity(this, "成功保存到手机！");
            }
        }
    }

    /**
     * The single-poster and poster-list callbacks take no action on this screen.
     */
    @Override
    public void onGetEventPoster(boolean ok, Poster eventPoster, String msg) { }

    @Override
    public void onGetEventPosters(boolean ok, ArrayList<Poster> posterList, String msg) { }

    @Override
    public void onGetPosterShare(boolean ok, PosterShare posterShare, String msg) {
        // On success all three labels are refreshed; the balance is recomputed from mPerson, not
        // taken from the response.
        if (ok) {
            tvShareNum.setText("转发数：" + posterShare.sharenum);
            tvReadNum.setText("阅读数：" + posterShare.readnum);
            tvAccountNum.setText("账户余额：" + Utility.formatDouble2(mPerson.balance/100.f));
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_generate_poster) {
            // The poster screen gets the event id only when an event exists, plus the person, the
            // raw admission JSON and a delay of 0.
            Bundle bundle = new Bundle();
            if (mEvent != null) {
                bundle.putLong("eventid", mEvent.id);
            }
            bundle.putSerializable("person", mPerson);
            bundle.putString("admission", getIntent().getStringExtra("admission"));
            bundle.putInt("delay", 0);
            startActivity(PayResultPosterActivity.class, bundle);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Loads mPerson's avatar into the avatar view through the shared image loader with the common
     * display options.
     */
    private void displayAvatar() {
        ImageLoader.getInstance().displayImage(mPerson.avatarurl, avatar, ImageLoadOptions.getOptions());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (mEvent != null) {
            // Requests share counts for this event and user; the reply lands in onGetPosterShare.
            mPosterController.getPosterShareCount(mEvent.id, mPerson.id);
        }
    }
}
