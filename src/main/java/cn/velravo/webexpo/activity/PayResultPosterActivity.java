/*
 * Shows the posters a user can share after a ticket payment: a horizontal list of posters with a
 * grid of numbered template buttons below it. initEvents asks for the event detail. Each ticket
 * pay-result update asks for posters until one has been bound. onGetEventPosters filters them by
 * type, fills the poster adapter and creates one template label per poster. bindView, the template
 * click and the share popup all use mSelectedPosterPosition to decide which poster's link, QR URL
 * or screenshot is used. The link builders read mAdmission and mPerson from the base class and
 * prefer the admission's qr over the person's.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PosterMmsTemplateActivity;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.ShortLink;
import cn.velravo.webexpo.service.ButlerService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.CircleTransformation;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PayResultPosterActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {

    @BindView(R.id.rv_poster)
    RecyclerView rvPoster;
    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;

    private BaseRecyclerViewAdapter<Poster> mPosterAdapter;
    private BaseRecyclerViewAdapter<String> mTemplateAdapter;
    /**
     * Poster position the popup actions act on; bindView overwrites it with every position it
     * binds, and a template click sets it to the clicked index.
     */
    private int mSelectedPosterPosition;
    private PosterController mPosterController = new PosterController(this, this);
    private EventController mEventController = new EventController(this, this);
    /**
     * Last poster bound by the adapter; while it is still null, updateTicketPayResult requests
     * posters again.
     */
    private Poster mPoster;
    /**
     * Starts from the event held statically by MainTabActivity and is replaced when
     * onGetEventDetail succeeds, which then rebinds all posters.
     */
    private EventItem mEventDetail = MainTabActivity.sEvent;
    /**
     * Maps each bound adapter position to that item's pay_result_root_container view; rebinding a
     * position replaces its entry.
     */
    private HashMap<Integer, View> mMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay_result_poster);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The result arrives in onGetEventDetail, which refreshes the poster list so the date and
        // address lines get filled.
        mEventController.getEventDetail(mEventId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("海报预览");
        // Each poster's type doubles as its view type, so createView picks a layout per type and
        // bindView fills whichever of these views that layout provides.
        mPosterAdapter = new BaseRecyclerViewAdapter<Poster>(this, new ArrayList<Poster>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Poster model = getItem(position);
                TextView tvDate = holder.get(R.id.tv_date);
                TextView tvAddress = holder.get(R.id.tv_address);
                TextView tvScanNotice = holder.get(R.id.tv_scan_notice);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvTitle = holder.get(R.id.tv_title);
                TextView tvCorp = holder.get(R.id.tv_corp);
                LinearLayout llPosterRoot = holder.get(R.id.ll_poster_root);
                ImageView ivQrcode = holder.get(R.id.iv_qrcode);
                ImageView ivBg = holder.get(R.id.iv_background);
                ImageView ivLogo = holder.get(R.id.iv_logo);
                ImageView ivAvatar = holder.get(R.id.iv_avatar);
                LinearLayout llQrContainer = holder.get(R.id.ll_qr_container);
                View pay_result_root_container = holder.get(R.id.pay_result_root_container);
                mMap.put(position, pay_result_root_container);

                // 注册上当前展示的位置
                mSelectedPosterPosition = position;

                // 赋值活动时间以及地点
                if (mEventDetail != null) {
                    tvDate.setText("时间:" + Utils.getDateString(mEventDetail.opentime, mEventDetail.closetime));
                    tvAddress.setText("地点:" + mEventDetail.address);
                }

                // 记录当前海报
                mPoster = model;

                // 如果海报有配置信息的扩展数据就用扩展数据
                if (!TextUtils.isEmpty(model.extdata)) {
                    // 类型16的海报按扩展数据配置布局
                    if (getItemViewType(position) == 0x10) {
                        // For type 16, extdata is PosterInfo JSON giving the tips text, the QR
                        // size in dp, the QR centre as fractions of the poster, and optionally the
                        // name's position and colour.
                        PosterInfo posterInfo = new Gson().fromJson(model.extdata, PosterInfo.class);
                        tvScanNotice.setText(posterInfo.tips.text);
                        tvScanNotice.setVisibility(View.VISIBLE);

                        // 二维码配置信息
                        int qrCodeWidth = PixelUtil.dp2px(posterInfo.qr.w);
                        ivQrcode.setMinimumWidth(qrCodeWidth);
                        ivQrcode.setMaxWidth(qrCodeWidth);
                        ivQrcode.setMinimumHeight(qrCodeWidth);
                        ivQrcode.setMaxHeight(qrCodeWidth);
                        // 获取海报宽度
                        int width = getResources().getDimensionPixelSize(R.dimen.poster_width);
                        int height = getResources().getDimensionPixelSize(R.dimen.poster_height);
                        // 因为二维码是以中心点为锚点进行偏移的，所以X轴的坐标参数减去约1/2的二维码的宽度
                        int left = (int) (width * Float.parseFloat(posterInfo.qr.cx) - (qrCodeWidth / 2.2f));
                        // 因为二维码是以中心点为锚点进行偏移的，所以Y轴的坐标参数减去约1/2的二维码的高度
                        int top = (int) (height * Float.parseFloat(posterInfo.qr.cy) - (qrCodeWidth / 2.1f));
                        LogUtil.d("dbgx top:" + top + " left:" + left);

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llQrContainer.getLayoutParams();
                        // Top always becomes the computed value; right and bottom margins keep
                        // what the layout set.
                        layoutParams.setMargins(posterInfo.qr.cx.equals(Double.valueOf(0.5d)) ? layoutParams.leftMargin : left, top, layoutParams.rightMargin, layoutParams.bottomMargin);
                        llQrContainer.setLayoutParams(layoutParams);
                        // 名称配置信息
                        if (posterInfo.name != null) {
                            // The name's horizontal centre goes to cx of the poster width and its
                            // top edge to cy of the height; getWidth is 0 until tvName has been
                            // laid out, in which case its left edge sits at cx.
                            int avatarLeftMarginDp = (int) (width * Float.parseFloat(posterInfo.name.cx)) - tvName.getWidth() / 2;
                            int avatarTopMarginDp = (int) (height * Float.parseFloat(posterInfo.name.cy));
                            // Color.parseColor accepts strings such as "#RRGGBB" and throws
                            // IllegalArgumentException for anything it cannot parse.
                            tvName.setTextColor(Color.parseColor(posterInfo.name.color));
                            tvName.setVisibility(View.VISIBLE);

                            FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                            avatarLayoutParams.setMargins(avatarLeftMarginDp, avatarTopMarginDp, avatarLayoutParams.rightMargin, avatarLayoutParams.bottomMargin);
                            tvName.setLayoutParams(avatarLayoutParams);
                        } else {
                            tvName.setVisibility(View.GONE);
                        }

                    } else {
                        // For types other than 16, extdata is plain text shown directly as the
                        // scan notice.
                        if (!TextUtils.isEmpty(model.extdata)) {
                            tvScanNotice.setText(model.extdata);
                        } else {
                            tvScanNotice.setVisibility(View.GONE);
                        }
                    }
                }

                // 背景图
                ImageLoader.getInstance().displayImage(model.bgimgurl, ivBg, getOptions(R.drawable.default_img));

                // logo
                NetworkUtils.displayPictureWithoutResize(model.logourl, R.drawable.default_img, ivLogo);

                // 默认显示的是个人头像
                if (getItemViewType(position) == 20) {
                    NetworkUtils.displayPictureWithoutResize(mPerson.avatarurl, R.drawable.ic_default_avatar, ivAvatar);
                } else {
                    displayAvatar(mPerson.avatarurl, R.drawable.default_avatar, ivAvatar);
                }


                // In exhibitor mode the "exhibitor" extra must hold the Exhibitor as JSON; booth
                // number, company logo and name then replace the person's details.
                if (getIntent().getBooleanExtra("company", false)) {
                    // 展商海报是显示展商的信息
                    Exhibitor exhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
                    if (TextUtils.isEmpty(exhibitor.boothid)) {
                        tvTitle.setText("");
                    } else {
                        tvTitle.setText("展位号: " + exhibitor.boothid);
                    }

                    Utils.setCompanyLogoAndName(exhibitor, tvName, ivAvatar);
                } else {
                    // 姓名
                    Utils.setNameView(tvName, mPerson);
                    // 称谓
                    tvTitle.setText(mPerson.title);
                    // 公司
                    tvCorp.setText(mPerson.company);
                }

                // The QR encodes getQrUrl's link for this position and is regenerated on every
                // bind.
                String url = getQrUrl(position);
                LogUtil.d("dbgxs url:" + url);
                QRCodeUtil.displayQRCode(PayResultPosterActivity.this, url, ivQrcode);
            }

            @Override
            public int getItemViewType(int position) {
                return getItem(position).type;
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                // Case labels are hex: 0x10 is type 16, 0x14 type 20 and 0x03F4 type 1020; any
                // type not listed uses the default layout.
                switch (viewType) {
                    case 0x00:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_0, parent, false);
                    case 0x01:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_1, parent, false);
                    case 0x02:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_2, parent, false);
                    case 0x03:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_3, parent, false);
                    case 0x04:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_4, parent, false);
                    case 0x05:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_5, parent, false);
                    case 0x06:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_6, parent, false);
                    case 0x07:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_7, parent, false);
                    case 0x08:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_8, parent, false);
                    case 0x09:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_9, parent, false);
                    case 0x10:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_16, parent, false);
                    case 0x14:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_20, parent, false);
                    case 0x03F4:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_1020, parent, false);
                    default:
                        return mInflater.inflate(R.layout.adapter_item_pay_result_poster_type_default, parent, false);
                }
            }
        };
        rvPoster.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPoster.setAdapter(mPosterAdapter);
        rvPoster.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // 海报模板
        mTemplateAdapter = new BaseRecyclerViewAdapter<String>(this, new ArrayList<String>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                String model = getItem(position);
                TextView tvTemplate = holder.get(R.id.tv_template);

                tvTemplate.setText(model);

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_poster_template, parent, false);
            }
        };
        mTemplateAdapter.setOnInViewClickListener(R.id.tv_template, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                // The template list holds one label per poster in the same order, so the label
                // index is also the poster index.
                rvPoster.smoothScrollToPosition(position);
                // 注册上当前展示的位置
                mSelectedPosterPosition = position;
            }
        });
        // Template buttons are laid out three per row.
        rvTemplate.setLayoutManager(new GridLayoutManager(this, 3));
        rvTemplate.setAdapter(mTemplateAdapter);

        mTopView.setRightText("分享");
        // Templates are only visible in the BUTLER app style; other styles still bind the adapter
        // but hide the list.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
            rvTemplate.setVisibility(View.GONE);
        }
    }

    /**
     * Reused for poster backgrounds; images are cached in memory and on disk, stretched to fill
     * the view, and decoded as RGB_565, which takes two bytes per pixel instead of four for
     * ARGB_8888.
     */
    public static DisplayImageOptions getOptions(int defaultImgResId) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnLoading(defaultImgResId)
                .showImageForEmptyUri(defaultImgResId)
                .showImageOnFail(defaultImgResId).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true);
        return builder.build();
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String msg) {
        if (success) {
            this.mEventDetail = event;
            // Rebinding makes bindView pick up the new date and address.
            mPosterAdapter.notifyDataSetChanged();
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String msg) {

    }

    @Override
    public void onRightClicked(View rightTxt) {
        // Item order must match the case indexes in onPopupItemClick: 0 copy link, 1 save image, 2
        // SMS, 3 WeChat.
        ArrayList<String> items = new ArrayList<>();
        items.add("拷贝链接");
        items.add("保存图片");
        items.add("短信");
        items.add("微信");
        CommonPopupListWindow listWindow = new CommonPopupListWindow(this, rightTxt, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, items, null, R.layout.layout_action_window_popup_list_item);
        listWindow.setOnPopupItemClickListener(this);
        listWindow.showAtLocation(findViewById(R.id.activity_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onPopupItemClick(View itemView, int position) {
        switch (position) {
            case 0:
                // Copies the share link of the selected poster, or an empty string when no posters
                // are loaded.
                Utility.copy(getShareUrl(mSelectedPosterPosition), this);
                showCustomToast("链接已复制");
                break;
            case 1:
                LogUtil.d("dbgxs mSelectedPosterPosition:" + mSelectedPosterPosition);
                LogUtil.d("img:" + Utility.getViewScreenshot(PayResultPosterActivity.this, rvPoster, false));
                showCustomToast("图片已保存");
                break;
            case 2:
                String messageUrl = getMessageUrl(mSelectedPosterPosition);
                // Passing mPerson makes sendMsg send to that person's cellphone instead of the
                // saved number.
                sendMsg(this, mPerson, messageUrl, null);
                break;
            case 3:
                // WeChat sharing sends a screenshot of the poster list rather than a link.
                ShareUtils.showShare(this, null, null, null, Utility.getViewScreenshot(this, rvPoster, true), true);
                break;
        }
    }

    /**
     * 使用时请为模板中的链接文本预留发送时需要被替换的部分：%URL%
     *
     * @param activity
     * @param person
     * @param url
     * @param mPromos
     */
    public static void sendMsg(final BaseActivity activity, final Person person, final String url, final Promos mPromos) {
        // Ticket, SMS template and mobile number come from preferences keyed by the current
        // profile id, so MainTabActivity.sProfile must be set; without a saved ticket the user is
        // sent to PosterMmsTemplateActivity to set the message up instead.
        Admission.Ticket ticket = new Gson().fromJson(Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(PosterMmsTemplateActivity.KEY_TICKET), Admission.Ticket.class);
        if (ticket != null) {
            String smsContent = Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(PosterMmsTemplateActivity.KEY_SMS_CONTENT);
            String phoneNumber = Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(PosterMmsTemplateActivity.KEY_MOBILE_NUMBER);
            // A given person overrides the number saved in preferences.
            if (person != null) {
                phoneNumber = person.cellphone;
            }
            final String cellphone = phoneNumber;
            if (!TextUtils.isEmpty(url)) {
                // 说明需要通过长链接获取短链接
                WebExpoApplication.retrofit.create(ButlerService.class).getShortLink("http://api.t.sina.com.cn/short_url/shorten.json", 3271760578l, url).enqueue(new retrofit2.Callback<ArrayList<ShortLink>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ShortLink>> call, Response<ArrayList<ShortLink>> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            ShortLink link = response.body().get(0);
                            String shortLink = link.url_short;
                            LogUtil.d("dbgxs short url:" + shortLink);
                            Utility.sendMessage(activity, cellphone, smsContent.replace("%URL%", shortLink));
                        } else {
                            Utility.sendMessage(activity, cellphone, smsContent.replace("%URL%", url));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ShortLink>> call, Throwable t) {
                        Utility.sendMessage(activity, cellphone, smsContent.replace("%URL%", url));
                    }
                });
            } else {
                // Without a url the saved template is sent as is, with %URL% left untouched.
                Utility.sendMessage(activity, phoneNumber, smsContent);
            }
        } else {
            Bundle bundle = new Bundle();
            // The contact travels under key_contact so the template screen can address the
            // message.
            bundle.putSerializable("key_contact", person);
            activity.startActivity(PosterMmsTemplateActivity.class, bundle);
        }
    }

    private String getMessageUrl(int position) {
        String wxUrl = mPosterAdapter.getItem(position).wxurl;
        StringBuilder stringBuilder = new StringBuilder();
        // Example: event 12 and admission qr "ab" give wxurl/event/item?id=12&qr=ab&ctype=0; an
        // admission with an empty qr falls back to u=<person qr>.
        stringBuilder.append(String.format(wxUrl + "/event/item?id=%d&", mEventId))
                .append(mAdmission != null && !TextUtils.isEmpty(mAdmission.qr) ? "qr=" + mAdmission.qr : "u=" + mPerson.qr)
                .append("&ctype=0");

        return stringBuilder.toString();
    }

    @NonNull
    private String getShareUrl(int position) {
        if (mPosterAdapter.getItemCount() == 0) {
            return "";
        }
        LogUtil.d("dbgp getShareUrl");
        LogUtil.d("dbgp updateTicketPayResult mAdmission:" + new Gson().toJson(mAdmission));
        String wxUrl = mPosterAdapter.getItem(position).wxurl;
        String url;
        if (mAdmission != null) {
            url = String.format(wxUrl + "/event/poster?id=%d&qr=%s&posterid=%d&type=%d", mEventId, mAdmission.qr, mPosterAdapter.getItem(position).id, mPosterAdapter.getItem(position).type);
        } else {
            url = String.format(wxUrl + "/event/poster?id=%d&u=%s&posterid=%d&type=%d", mEventId, mPerson.qr, mPosterAdapter.getItem(position).id, mPosterAdapter.getItem(position).type);
        }
        // 如果Intent中传了coupon，分享链接带上该coupon，否则带上门票的coupon
        String coupon = getIntent().getStringExtra("coupon");
        if (!TextUtils.isEmpty(coupon)) {
            url += "&coupon=" + coupon;
        } else if (mAdmission != null && mAdmission.getTicket() != null) {
            url += "&coupon=" + mAdmission.getTicket().coupon;
        }
        return url;
    }

    public void shareToFriends() {
        // Shares the selected poster's link with the event's full name and summary, so
        // mEventDetail must be non-null here.
        ShareUtils.showShare(this, getShareUrl(mSelectedPosterPosition), mEventDetail.fullname, mEventDetail.summary, ShareUtils.getShareLogo(this), true);
        LogUtil.d("dbg share url:" + getShareUrl(mSelectedPosterPosition));
    }

    @Override
    public void onGetEventPosters(boolean success, ArrayList<Poster> posters, String msg) {
        if (success) {
            // The list is cleared first, so each result replaces the posters instead of appending
            // to them.
            mPosterAdapter.clear();

            // 非展商海报时按类型过滤
            if (!getIntent().getBooleanExtra("is_company_poster", false)) {
                // Iterator.remove deletes during the loop without ConcurrentModificationException.
                // Types below 1000 are event posters and 1000 or more exhibitor posters; the
                // "company" extra decides which kind stays, and the "is_company_poster" extra
                // skips filtering entirely.
                for (Iterator<Poster> iter = posters.iterator(); iter.hasNext(); ) {
                    Poster next = iter.next();
                    if (getIntent().getBooleanExtra("company", false)) {
                        // 此时是展商的海报，删除活动海报
                        if (next.type < 1000) {
                            iter.remove();
                        }
                    } else {
                        // 此时是活动的海报，删除展商海报
                        if (next.type >= 1000) {
                            iter.remove();
                        }
                    }
                }
            }
            mPosterAdapter.addAllWithoutDuplicate(posters);
            ArrayList<String> tempalteName = new ArrayList<>();
            // Labels are counted from the adapter's list after addAllWithoutDuplicate, not from
            // the incoming list, so they line up with the posters actually shown; three posters
            // give 模版1, 模版2 and 模版3.
            for (int i = 0; i < mPosterAdapter.getList().size(); i++) {
                tempalteName.add("模版" + (i + 1));
            }
            mTemplateAdapter.clear();
            mTemplateAdapter.addAllWithoutDuplicate(tempalteName);
        } else {
            showCustomToast(msg);
        }
    }

    public static void displayAvatar(String url, int defaultResource, ImageView imageView) {
        // Loads the image with Picasso, resized to 100dp square and circle-cropped, showing the
        // default while loading; a null or empty url sets the default straight away.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(BaseApplication.getInstance()).load(url).resize(PixelUtil.dp2px(100), PixelUtil.dp2px(100)).transform(new CircleTransformation()).placeholder(defaultResource).into(imageView);
        } else {
            imageView.setImageResource(defaultResource);
        }
    }

    @Override
    protected void updateTicketPayResult(boolean success, Admission admission, String msg) {
        // Posters are requested after every result, successful or not, until bindView has set
        // mPoster.
        super.updateTicketPayResult(success, admission, msg);
        if (!success) {
            showCustomToast(msg);
        }
        // 请求获取海报
        if (mPoster == null) {
            mPosterController.getV2EventPoster(mEventId, mPerson.id);
        }
    }

    @Override
    public void onGetPosterShare(boolean success, PosterShare posterShare, String msg) {

    }

    /**
     * In exhibitor mode, types 2000 and above link to the exhibitor page, e.g. event 12 and
     * company 7 give wxurl/exhibitor/item?eventid=12&id=7&ctype=0, while other types link to the
     * event page. In attendee mode the event link carries qr or u and a coupon chosen as in
     * getShareUrl. Every URL ends with &ctype=0.
     */
    private String getQrUrl(int position) {
        Poster poster = mPosterAdapter.getItem(position);
        String url;
        if (getIntent().getBooleanExtra("company", false)) {
            // 如果是展商海报，那么二维码的链接应该是展商的二维码
            Exhibitor exhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            LogUtil.d("dbgx companyid:" + exhibitor.companyid);
            if (poster.type >= 2000) {
                url = String.format(poster.wxurl + "/exhibitor/item?eventid=%d&id=%d", mEventId, exhibitor.companyid);
            } else {
                url = String.format(poster.wxurl + "/event/item?id=%d", mEventId);
            }
        } else {
            String wxUrl = poster.wxurl;
            if (mAdmission != null) {
                url = String.format(wxUrl + "/event/item?id=%d&qr=%s", mEventId, mAdmission.qr);
            } else {
                url = String.format(wxUrl + "/event/item?id=%d&u=%s", mEventId, mPerson.qr);
            }
            String coupon = getIntent().getStringExtra("coupon");
            if (!TextUtils.isEmpty(coupon)) {
                url += "&coupon=" + coupon;
            } else if (mAdmission != null && mAdmission.getTicket() != null) {
                url += "&coupon=" + mAdmission.getTicket().coupon;
            }
        }
        url += "&ctype=0";
        return url;
    }
}
